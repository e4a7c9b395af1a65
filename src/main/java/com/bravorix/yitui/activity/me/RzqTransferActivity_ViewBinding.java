/*
 * Binds six views of RzqTransferActivity's layout into its fields. The back image and the submit
 * button forward clicks to RzqTransferActivity.onClick through debouncing listeners. The title and
 * the three EditTexts (phoneEdit, exchangePwd and transferNum) are bound with no listener. unbind
 * nulls all six fields, detaches both listeners, and throws IllegalStateException if it is called
 * twice.
 */
package com.bravorix.yitui.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravorix.yitui.R;

public class RzqTransferActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the bindings as cleared.
   */
  private RzqTransferActivity target;

  private View viewBackImg;

  private View viewSubmitBtn;

  public RzqTransferActivity_ViewBinding(RzqTransferActivity target) {
    // Uses the decor view as the root, so ids are found anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  public RzqTransferActivity_ViewBinding(final RzqTransferActivity target, View source) {
    this.target = target;

    View view;
    // Throws if back_img is missing; castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    // The EditText ids are camelCase and must match the layout exactly.
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
    target.exchangePwd = Utils.findRequiredViewAsType(source, R.id.exchangePwd, "field 'exchangePwd'", EditText.class);
    target.transferNum = Utils.findRequiredViewAsType(source, R.id.transferNum, "field 'transferNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
    viewSubmitBtn = view;
    // Both clickable views call the same onClick with the view that was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RzqTransferActivity target = this.target;
    // Stops a second unbind from running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.titleView = null;
    target.phoneEdit = null;
    target.exchangePwd = null;
    target.transferNum = null;
    target.submitBtn = null;

    // Listeners are removed before the view references are dropped, so clicks stop reaching the
    // target.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}
