/*
 * Connects MyTeamActivity's fields to the views in its layout and sends clicks on the back image
 * and the three tabs to its onClick. Each required lookup throws if the id is missing from the
 * layout, and the message names the field. unbind clears every bound field and removes the four
 * click listeners, and it can run only once.
 */
package com.bravorix.yitui.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravorix.yitui.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyTeamActivity_ViewBinding implements Unbinder {
  private MyTeamActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View backImgView;
  private View tab1TextView;
  private View tab2TextView;
  private View tab3TextView;

  /**
   * Searches the activity's decor view, so it must run after setContentView or the required
   * lookups throw.
   */
  public MyTeamActivity_ViewBinding(MyTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTeamActivity_ViewBinding(final MyTeamActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    // castView throws with the field name if the view found is not an ImageView.
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, before
    // target.onClick sees it. This comes on top of ClickUtil.isClickAllowed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Fields with no click handler use one call that both finds the view and checks its type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", CircleImageView.class);
    target.nickNameView = Utils.findRequiredViewAsType(source, R.id.nick_name_view, "field 'nickNameView'", TextView.class);
    target.teamNumberView = Utils.findRequiredViewAsType(source, R.id.team_number_view, "field 'teamNumberView'", TextView.class);
    target.hydView = Utils.findRequiredViewAsType(source, R.id.hyd_view, "field 'hydView'", TextView.class);
    target.yxztView = Utils.findRequiredViewAsType(source, R.id.yxzt_view, "field 'yxztView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab1_text, "field 'tab1Text' and method 'onClick'");
    target.tab1Text = Utils.castView(view, R.id.tab1_text, "field 'tab1Text'", TextView.class);
    tab1TextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The tab underlines are plain Views, so no type check is needed.
    target.tab1Line = Utils.findRequiredView(source, R.id.tab1_line, "field 'tab1Line'");
    view = Utils.findRequiredView(source, R.id.tab2_text, "field 'tab2Text' and method 'onClick'");
    target.tab2Text = Utils.castView(view, R.id.tab2_text, "field 'tab2Text'", TextView.class);
    tab2TextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tab2Line = Utils.findRequiredView(source, R.id.tab2_line, "field 'tab2Line'");
    view = Utils.findRequiredView(source, R.id.tab3_text, "field 'tab3Text' and method 'onClick'");
    target.tab3Text = Utils.castView(view, R.id.tab3_text, "field 'tab3Text'", TextView.class);
    tab3TextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tab3Line = Utils.findRequiredView(source, R.id.tab3_line, "field 'tab3Line'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.yqhydText = Utils.findRequiredViewAsType(source, R.id.yqhyd_text, "field 'yqhydText'", TextView.class);
  }

  @Override
  public void unbind() {
    MyTeamActivity target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's hold on its views.
    target.backImg = null;
    target.titleView = null;
    target.headerView = null;
    target.nickNameView = null;
    target.teamNumberView = null;
    target.hydView = null;
    target.yxztView = null;
    target.tab1Text = null;
    target.tab1Line = null;
    target.tab2Text = null;
    target.tab2Line = null;
    target.tab3Text = null;
    target.tab3Line = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.yqhydText = null;

    // Listeners are removed before the references go, so the views no longer call back into the
    // activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    tab1TextView.setOnClickListener(null);
    tab1TextView = null;
    tab2TextView.setOnClickListener(null);
    tab2TextView = null;
    tab3TextView.setOnClickListener(null);
    tab3TextView = null;
  }
}
