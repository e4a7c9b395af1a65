/*
 * Connects UploadTaskImgActivity's seventeen view fields to views found by id under a root view.
 * Seven of these views get click listeners that all call target.onClick: the back image, three
 * step images, the previous and next buttons, and the add-image view. The other ten are only found
 * and assigned. unbind nulls every field, removes the seven listeners, and throws if it is called
 * a second time.
 */
package com.bravorix.yitui.activity.task;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravorix.yitui.R;

public class UploadTaskImgActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which uses that null to reject a repeat call.
   */
  private UploadTaskImgActivity target;

  /**
   * Each view-prefixed field holds a clickable view only so unbind can remove its listener later.
   */
  private View viewBackImg;

  private View viewLastBtn;

  private View viewNextBtn;

  private View viewStepImg1;

  private View viewStepImg2;

  private View viewStepImg3;

  private View viewAddImgOne;

  public UploadTaskImgActivity_ViewBinding(UploadTaskImgActivity target) {
    // Searches under the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UploadTaskImgActivity_ViewBinding(final UploadTaskImgActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found first as plain Views, then cast with castView, which throws if the
    // view is not the expected type. The description names both the field and onClick so a missing
    // id can be traced.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four text views are only assigned and get no listener.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.moneyView = Utils.findRequiredViewAsType(source, R.id.money_view, "field 'moneyView'", TextView.class);
    target.titleViewText = Utils.findRequiredViewAsType(source, R.id.title_view_text, "field 'titleViewText'", TextView.class);
    target.stepNumberView = Utils.findRequiredViewAsType(source, R.id.step_number_view, "field 'stepNumberView'", TextView.class);
    // All three step images go to the same onClick, so the activity has to tell them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.step_img_1, "field 'stepImg1' and method 'onClick'");
    target.stepImg1 = Utils.castView(view, R.id.step_img_1, "field 'stepImg1'", ImageView.class);
    viewStepImg1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.step_img_2, "field 'stepImg2' and method 'onClick'");
    target.stepImg2 = Utils.castView(view, R.id.step_img_2, "field 'stepImg2'", ImageView.class);
    viewStepImg2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.step_img_3, "field 'stepImg3' and method 'onClick'");
    target.stepImg3 = Utils.castView(view, R.id.step_img_3, "field 'stepImg3'", ImageView.class);
    viewStepImg3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three order-number text views are assigned without listeners.
    target.orderNumberView = Utils.findRequiredViewAsType(source, R.id.order_number_view, "field 'orderNumberView'", TextView.class);
    target.orderNumberView1 = Utils.findRequiredViewAsType(source, R.id.order_number_view_1, "field 'orderNumberView1'", TextView.class);
    target.orderNumberView2 = Utils.findRequiredViewAsType(source, R.id.order_number_view_2, "field 'orderNumberView2'", TextView.class);
    // The previous and next buttons share onClick with the step images and the back image.
    view = Utils.findRequiredView(source, R.id.last_btn, "field 'lastBtn' and method 'onClick'");
    target.lastBtn = Utils.castView(view, R.id.last_btn, "field 'lastBtn'", Button.class);
    viewLastBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    viewNextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Two separate RecyclerViews are bound by different ids, recyclerView and
    // add_step_recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.addStepRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_step_recyclerView, "field 'addStepRecyclerView'", RecyclerView.class);
    // addImgOne is the seventh and last view with a listener.
    view = Utils.findRequiredView(source, R.id.add_img_one, "field 'addImgOne' and method 'onClick'");
    target.addImgOne = Utils.castView(view, R.id.add_img_one, "field 'addImgOne'", ImageView.class);
    viewAddImgOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderNumLayout = Utils.findRequiredViewAsType(source, R.id.order_num_layout, "field 'orderNumLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UploadTaskImgActivity target = this.target;
    // Throws IllegalStateException on a repeat call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.titleView = null;
    target.moneyView = null;
    target.titleViewText = null;
    target.stepNumberView = null;
    target.stepImg1 = null;
    target.stepImg2 = null;
    target.stepImg3 = null;
    target.orderNumberView = null;
    target.orderNumberView1 = null;
    target.orderNumberView2 = null;
    target.lastBtn = null;
    target.nextBtn = null;
    target.recyclerView = null;
    target.addStepRecyclerView = null;
    target.addImgOne = null;
    target.orderNumLayout = null;

    // Clears the listeners on all seven stored views, then drops those references.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewLastBtn.setOnClickListener(null);
    viewLastBtn = null;
    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;
    viewStepImg1.setOnClickListener(null);
    viewStepImg1 = null;
    viewStepImg2.setOnClickListener(null);
    viewStepImg2 = null;
    viewStepImg3.setOnClickListener(null);
    viewStepImg3 = null;
    viewAddImgOne.setOnClickListener(null);
    viewAddImgOne = null;
  }
}
