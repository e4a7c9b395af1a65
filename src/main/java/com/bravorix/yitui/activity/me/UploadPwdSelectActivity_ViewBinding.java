/*
 * Binds UploadPwdSelectActivity's four view fields and routes clicks on the back image and both
 * password rows to its onClick. The constructor with an explicit source looks views up under it,
 * while the activity-only constructor uses the window's decor view. unbind nulls the fields,
 * removes the three listeners and clears target, so it can run only once.
 */
package com.bravorix.yitui.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravorix.yitui.R;

public class UploadPwdSelectActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and is used to reject a second call.
   */
  private UploadPwdSelectActivity target;

  /**
   * Kept only for unbind, which detaches the listener from each of the three clickable views.
   */
  private View view2131231469;

  private View view2131231280;

  private View view2131230848;

  public UploadPwdSelectActivity_ViewBinding(UploadPwdSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadPwdSelectActivity_ViewBinding(final UploadPwdSelectActivity target, View source) {
    this.target = target;

    View view;
    // The back image is bound first here; lookup order does not matter because each one reads a
    // different id.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    view2131230848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // titleView has no click handler, so it is only looked up and typed.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_pwd_layout, "field 'payPwdLayout' and method 'onClick'");
    target.payPwdLayout = Utils.castView(view, R.id.pay_pwd_layout, "field 'payPwdLayout'", RelativeLayout.class);
    view2131231469 = view;
    // Debounced like the other two listeners and forwarded to the same onClick, which switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_pwd_layout, "field 'loginPwdLayout' and method 'onClick'");
    target.loginPwdLayout = Utils.castView(view, R.id.login_pwd_layout, "field 'loginPwdLayout'", RelativeLayout.class);
    view2131231280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadPwdSelectActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.titleView = null;
    target.payPwdLayout = null;
    target.loginPwdLayout = null;

    // Removing each listener drops its captured reference to the activity.
    view2131230848.setOnClickListener(null);
    view2131230848 = null;
    view2131231469.setOnClickListener(null);
    view2131231469 = null;
    view2131231280.setOnClickListener(null);
    view2131231280 = null;
  }
}
