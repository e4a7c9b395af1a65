/*
 * Wires TaskDetailActivity's layout to its fields with Butter Knife's Utils helpers and sends
 * clicks on thirteen views to the activity's single onClick method. The constructor looks up each
 * view in the source tree by resource id, casts it to the declared widget type and stores it in
 * the activity. For each clickable view it also keeps the View and attaches a debouncing listener.
 * unbind reverses all of this: it nulls every activity field and detaches every listener.
 * Construction must happen once the layout is in place, and unbind may run only once per instance.
 */
package com.bravorix.yitui.activity.task;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravorix.yitui.R;

/**
 * Holds the activity and the clickable views so that unbind can later detach exactly the listeners
 * the constructor attached.
 */
public class TaskDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which clears it and uses that null as the sign that
   * bindings are already gone.
   */
  private TaskDetailActivity target;

  /**
   * Only views that get a click listener are kept here, one field each; plain display views need
   * no reference after binding because nothing must be undone on them.
   */
  private View backImgView;
  private View getOneOrderView;
  private View reEditBtnView;
  private View getMoreOrderView;
  private View topBtnView;
  private View addNumBtnView;
  private View pauseBtnView;
  private View cancelTaskBtnView;
  private View expeditedBtnView;
  private View restoreView;
  private View toGoOpenVipView;
  private View cancelBtnView;
  private View uploadImgView;

  /**
   * Searches the window's decor view, so the activity's content must already be set; a required id
   * missing from the tree makes findRequiredView throw IllegalStateException, with the description
   * string in its message.
   */
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it and calls back into it.
   */
  public TaskDetailActivity_ViewBinding(final TaskDetailActivity target, View source) {
    this.target = target;

    // Scratch slot reused for each clickable view. The view is found untyped, cast into the
    // activity field, saved in its own field here, and only then given its listener.
    View view;
    // The quoted description names the field and method, and is used only to build the error
    // message when the id is absent or the cast fails.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // A debouncing listener drops a second click that arrives before the first one has been handed
    // off, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener in this class forwards to the same onClick with the clicked view. The
        // activity must tell sources apart by id; for example, a tap on pause_btn arrives as a
        // view whose getId() equals R.id.pause_btn.
        target.onClick(clicked);
      }
    });
    // findRequiredViewAsType combines lookup and cast in one call, which is enough for views that
    // take no listener.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", ImageView.class);
    target.vipTypeView = Utils.findRequiredViewAsType(source, R.id.vip_type_view, "field 'vipTypeView'", ImageView.class);
    target.nickNameView = Utils.findRequiredViewAsType(source, R.id.nickNameView, "field 'nickNameView'", TextView.class);
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1'", TextView.class);
    target.tag2 = Utils.findRequiredViewAsType(source, R.id.tag2, "field 'tag2'", TextView.class);
    target.moneyView = Utils.findRequiredViewAsType(source, R.id.moneyView, "field 'moneyView'", TextView.class);
    target.taskTimeView = Utils.findRequiredViewAsType(source, R.id.task_time_view, "field 'taskTimeView'", TextView.class);
    target.taskShengyuView = Utils.findRequiredViewAsType(source, R.id.task_shengyu_view, "field 'taskShengyuView'", TextView.class);
    target.publishTime = Utils.findRequiredViewAsType(source, R.id.publish_time, "field 'publishTime'", TextView.class);
    target.verityTime = Utils.findRequiredViewAsType(source, R.id.verityTime, "field 'verityTime'", TextView.class);
    target.takingCondition = Utils.findRequiredViewAsType(source, R.id.takingCondition, "field 'takingCondition'", TextView.class);
    target.noPassIssue = Utils.findRequiredViewAsType(source, R.id.no_pass_issue, "field 'noPassIssue'", TextView.class);
    target.noPassIssueLayout = Utils.findRequiredViewAsType(source, R.id.not_pass_issue_layout, "field 'noPassIssueLayout'", LinearLayout.class);
    // Only the RecyclerView widget is bound here; its adapter and layout manager are not set in
    // this class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // From here the clickable buttons follow the same four steps as backImg: find, cast to Button,
    // remember the view, attach the listener.
    view = Utils.findRequiredView(source, R.id.get_one_order, "field 'getOneOrder' and method 'onClick'");
    target.getOneOrder = Utils.castView(view, R.id.get_one_order, "field 'getOneOrder'", Button.class);
    getOneOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_edit_btn, "field 'reEditBtn' and method 'onClick'");
    target.reEditBtn = Utils.castView(view, R.id.re_edit_btn, "field 'reEditBtn'", Button.class);
    reEditBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_more_order, "field 'getMoreOrder' and method 'onClick'");
    target.getMoreOrder = Utils.castView(view, R.id.get_more_order, "field 'getMoreOrder'", Button.class);
    getMoreOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_btn, "field 'topBtn' and method 'onClick'");
    target.topBtn = Utils.castView(view, R.id.top_btn, "field 'topBtn'", Button.class);
    topBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_num_btn, "field 'addNumBtn' and method 'onClick'");
    target.addNumBtn = Utils.castView(view, R.id.add_num_btn, "field 'addNumBtn'", Button.class);
    addNumBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pause_btn, "field 'pauseBtn' and method 'onClick'");
    target.pauseBtn = Utils.castView(view, R.id.pause_btn, "field 'pauseBtn'", Button.class);
    pauseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The id cancel_task_btn binds to cancelTaskBtn, while cancel_btn (bound further down) goes to
    // cancelBtn. The two are separate buttons, and onClick has to distinguish them by id.
    view = Utils.findRequiredView(source, R.id.cancel_task_btn, "field 'cancelTaskBtn' and method 'onClick'");
    target.cancelTaskBtn = Utils.castView(view, R.id.cancel_task_btn, "field 'cancelTaskBtn'", Button.class);
    cancelTaskBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.expedited_btn, "field 'expeditedBtn' and method 'onClick'");
    target.expeditedBtn = Utils.castView(view, R.id.expedited_btn, "field 'expeditedBtn'", Button.class);
    expeditedBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Bound by lookup only, without a listener, so none of these views appears in the cleanup list
    // in unbind.
    target.taskShuoming = Utils.findRequiredViewAsType(source, R.id.task_shuoming, "field 'taskShuoming'", TextView.class);
    target.otherTaskFrame = Utils.findRequiredViewAsType(source, R.id.other_task_frame, "field 'otherTaskFrame'", FrameLayout.class);
    target.cantTakeFrame = Utils.findRequiredViewAsType(source, R.id.cant_take_frame, "field 'cantTakeFrame'", FrameLayout.class);
    target.ownTaskNoPassFrame = Utils.findRequiredViewAsType(source, R.id.own_task_no_pass_frame, "field 'ownTaskNoPassFrame'", FrameLayout.class);
    target.ownTaskPassFrame = Utils.findRequiredViewAsType(source, R.id.own_task_pass_frame, "field 'ownTaskPassFrame'", FrameLayout.class);
    target.noTaskFrame = Utils.findRequiredViewAsType(source, R.id.no_task_frame, "field 'noTaskFrame'", FrameLayout.class);
    target.restoreFrame = Utils.findRequiredViewAsType(source, R.id.restore_frame, "field 'restoreFrame'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.restore, "field 'restore' and method 'onClick'");
    target.restore = Utils.castView(view, R.id.restore, "field 'restore'", Button.class);
    restoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.yufuGzText = Utils.findRequiredViewAsType(source, R.id.yufu_gz_text, "field 'yufuGzText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_go_open_vip, "field 'toGoOpenVip' and method 'onClick'");
    // Unlike the others, this clickable view is cast to LinearLayout rather than Button; any View
    // can carry a click listener, so it still reaches onClick.
    target.toGoOpenVip = Utils.castView(view, R.id.to_go_open_vip, "field 'toGoOpenVip'", LinearLayout.class);
    toGoOpenVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.imgFrame = Utils.findRequiredViewAsType(source, R.id.img_frame, "field 'imgFrame'", FrameLayout.class);
    target.timeFrame = Utils.findRequiredViewAsType(source, R.id.time_frame, "field 'timeFrame'", FrameLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.otherToTaskFrame = Utils.findRequiredViewAsType(source, R.id.other_to_task_frame, "field 'otherToTaskFrame'", FrameLayout.class);
    // Bound late in the constructor, but it is cleared in unbind just like the earlier buttons;
    // each clickable view needs an entry in both places.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onClick'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_img, "field 'uploadImg' and method 'onClick'");
    target.uploadImg = Utils.castView(view, R.id.upload_img, "field 'uploadImg'", Button.class);
    uploadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Last fields bound; a view added to the activity needs a matching line here and a matching
    // null assignment in unbind, or it keeps its reference after unbinding.
    target.vipMoney1 = Utils.findRequiredViewAsType(source, R.id.vip_money_1, "field 'vipMoney1'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
    target.supportDevice = Utils.findRequiredViewAsType(source, R.id.supportDevice, "field 'supportDevice'", TextView.class);
    target.topTimeViewLayout = Utils.findRequiredViewAsType(source, R.id.top_time_view_layout, "field 'topTimeViewLayout'", LinearLayout.class);
    target.topTimeView = Utils.findRequiredViewAsType(source, R.id.top_time_view, "field 'topTimeView'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied into a local before it is cleared, so the rest of the method can still
    // reach the activity's fields.
    TaskDetailActivity target = this.target;
    // A second call throws instead of doing nothing, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a failure later in this method still leaves the instance marked
    // as unbound.
    this.target = null;

    // Each bound field is set back to null, so code in the activity that touches these views after
    // unbind will hit a NullPointerException.
    target.backImg = null;
    target.titleView = null;
    target.headerView = null;
    target.vipTypeView = null;
    target.nickNameView = null;
    target.tag1 = null;
    target.tag2 = null;
    target.moneyView = null;
    target.taskTimeView = null;
    target.taskShengyuView = null;
    target.publishTime = null;
    target.verityTime = null;
    target.takingCondition = null;
    target.noPassIssue = null;
    target.noPassIssueLayout = null;
    target.recyclerView = null;
    target.getOneOrder = null;
    target.reEditBtn = null;
    target.getMoreOrder = null;
    target.topBtn = null;
    target.addNumBtn = null;
    target.pauseBtn = null;
    target.cancelTaskBtn = null;
    target.expeditedBtn = null;
    target.taskShuoming = null;
    target.otherTaskFrame = null;
    target.cantTakeFrame = null;
    target.ownTaskNoPassFrame = null;
    target.ownTaskPassFrame = null;
    target.noTaskFrame = null;
    target.restoreFrame = null;
    target.restore = null;
    target.yufuGzText = null;
    target.toGoOpenVip = null;
    target.imgFrame = null;
    target.timeFrame = null;
    target.img = null;
    target.otherToTaskFrame = null;
    target.cancelBtn = null;
    target.uploadImg = null;
    target.vipMoney1 = null;
    target.timeView = null;
    target.supportDevice = null;
    target.topTimeViewLayout = null;
    target.topTimeView = null;

    // Each listener holds the activity through its captured target, so removing it cuts the link
    // from the view back to the activity; the saved View is then dropped as well.
    backImgView.setOnClickListener(null);
    backImgView = null;
    getOneOrderView.setOnClickListener(null);
    getOneOrderView = null;
    reEditBtnView.setOnClickListener(null);
    reEditBtnView = null;
    getMoreOrderView.setOnClickListener(null);
    getMoreOrderView = null;
    topBtnView.setOnClickListener(null);
    topBtnView = null;
    addNumBtnView.setOnClickListener(null);
    addNumBtnView = null;
    pauseBtnView.setOnClickListener(null);
    pauseBtnView = null;
    cancelTaskBtnView.setOnClickListener(null);
    cancelTaskBtnView = null;
    expeditedBtnView.setOnClickListener(null);
    expeditedBtnView = null;
    restoreView.setOnClickListener(null);
    restoreView = null;
    toGoOpenVipView.setOnClickListener(null);
    toGoOpenVipView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    // The list mirrors the thirteen clickable views bound in the constructor, in the same order; a
    // view that is bound there but missing here keeps its listener.
    uploadImgView.setOnClickListener(null);
    uploadImgView = null;
  }
}
