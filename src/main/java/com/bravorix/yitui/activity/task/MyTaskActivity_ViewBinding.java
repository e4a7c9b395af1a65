/*
 * Connects MyTaskActivity's view fields to views found by id under a root view. Five of these
 * views, the back image and four status layouts, get click listeners that all call target.onClick.
 * unbind clears the fields and listeners, and it can run only once.
 */
package com.bravorix.yitui.activity.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravorix.yitui.R;

public class MyTaskActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here means unbind already ran.
   */
  private MyTaskActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the target's fields
   * are cleared.
   */
  private View viewBackImg;

  private View viewNoSubmitLayout;

  private View viewSubmitLayout;

  private View viewNoPassLayout;

  private View viewPassLayout;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set on the
   * activity.
   */
  public MyTaskActivity_ViewBinding(MyTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTaskActivity_ViewBinding(final MyTaskActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws IllegalStateException with the given
    // description when the id is missing; the description names the field for that message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    viewBackImg = view;
    // All five click views forward to the same target.onClick, which has to tell them apart by
    // view id. DebouncingOnClickListener calls doClick only for clicks it does not filter as
    // repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.no_submit_layout, "field 'noSubmitLayout' and method 'onClick'");
    target.noSubmitLayout = Utils.castView(view, R.id.no_submit_layout, "field 'noSubmitLayout'", RelativeLayout.class);
    viewNoSubmitLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_layout, "field 'submitLayout' and method 'onClick'");
    target.submitLayout = Utils.castView(view, R.id.submit_layout, "field 'submitLayout'", RelativeLayout.class);
    viewSubmitLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pass_layout, "field 'passLayout' and method 'onClick'");
    target.passLayout = Utils.castView(view, R.id.pass_layout, "field 'passLayout'", RelativeLayout.class);
    viewPassLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_pass_layout, "field 'noPassLayout' and method 'onClick'");
    target.noPassLayout = Utils.castView(view, R.id.no_pass_layout, "field 'noPassLayout'", RelativeLayout.class);
    viewNoPassLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyTaskActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.backImg = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.noSubmitLayout = null;
    target.submitLayout = null;
    target.passLayout = null;
    target.noPassLayout = null;

    // Removes the listeners so the views no longer hold the anonymous listeners that refer to the
    // activity.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewNoSubmitLayout.setOnClickListener(null);
    viewNoSubmitLayout = null;
    viewSubmitLayout.setOnClickListener(null);
    viewSubmitLayout = null;
    viewNoPassLayout.setOnClickListener(null);
    viewNoPassLayout = null;
    viewPassLayout.setOnClickListener(null);
    viewPassLayout = null;
  }
}
