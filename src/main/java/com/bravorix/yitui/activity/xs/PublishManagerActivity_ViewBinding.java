/*
 * Binds PublishManagerActivity's back image, title, list, refresh layout and publish image from a
 * root view, routing taps on the back image and the publish image to its onClick. Those two views
 * are kept so unbind can remove their listeners; unbind nulls all five fields and throws if called
 * twice.
 */
package com.bravorix.yitui.activity.xs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravorix.yitui.R;

public class PublishManagerActivity_ViewBinding implements Unbinder {
  private PublishManagerActivity target;

  /**
   * Holds the back image so unbind can remove its listener.
   */
  private View view2131231091;

  /**
   * Holds the publish image so unbind can remove its listener.
   */
  private View view2131231179;

  public PublishManagerActivity_ViewBinding(PublishManagerActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PublishManagerActivity_ViewBinding(final PublishManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    view2131231091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    // Required lookups throw if the id is missing or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.publish_task, "field 'publishTask' and method 'onClick'");
    target.publishTask = Utils.castView(view, R.id.publish_task, "field 'publishTask'", ImageView.class);
    view2131231179 = view;
    // Both clickable views call the same target.onClick, passing the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PublishManagerActivity target = this.target;
    // A second call throws because target is nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.titleView = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.publishTask = null;

    view2131231091.setOnClickListener(null);
    view2131231091 = null;
    view2131231179.setOnClickListener(null);
    view2131231179 = null;
  }
}
