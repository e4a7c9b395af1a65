/*
 * Connects UploadPwdActivity's annotated fields and click handler to its layout. The two-argument
 * constructor looks up each view by id under source, stores it in the matching field of target,
 * and gives the three clickable views a DebouncingOnClickListener that forwards to target.onClick.
 * unbind reverses this: it clears the fields, removes the three listeners and drops the target, so
 * a second call throws.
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

public class UploadPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private UploadPwdActivity target;

  /**
   * The three clickable views are kept only so unbind can detach their listeners.
   */
  private View view2131230848;

  private View view2131231118;

  private View view2131231895;

  public UploadPwdActivity_ViewBinding(UploadPwdActivity target) {
    // Given only the activity, every lookup searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UploadPwdActivity_ViewBinding(final UploadPwdActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from source or the view has another type, so a
    // layout that drops one of these views fails at bind time rather than later.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", TextView.class);
    target.phoneCodeEdit = Utils.findRequiredViewAsType(source, R.id.phone_code_edit, "field 'phoneCodeEdit'", EditText.class);
    // This view is both a field and a click source, so it is found once, cast, and the same
    // instance is kept for unbind.
    view = Utils.findRequiredView(source, R.id.get_code_view, "field 'getCodeView' and method 'onClick'");
    target.getCodeView = Utils.castView(view, R.id.get_code_view, "field 'getCodeView'", TextView.class);
    view2131231118 = view;
    // All three listeners call the same onClick, which tells the views apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.pwd_edit, "field 'pwdEdit'", EditText.class);
    target.rePwdEdit = Utils.findRequiredViewAsType(source, R.id.re_pwd_edit, "field 'rePwdEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.upd_btn, "field 'updBtn' and method 'onClick'");
    target.updBtn = Utils.castView(view, R.id.upd_btn, "field 'updBtn'", Button.class);
    view2131231895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    view2131230848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadPwdActivity target = this.target;
    // A second unbind reaches this point with target already null and fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.phoneView = null;
    target.phoneCodeEdit = null;
    target.getCodeView = null;
    target.pwdEdit = null;
    target.rePwdEdit = null;
    target.updBtn = null;
    target.backImg = null;

    // Removing the listeners means the views no longer reach the activity through the captured
    // target.
    view2131231118.setOnClickListener(null);
    view2131231118 = null;
    view2131231895.setOnClickListener(null);
    view2131231895 = null;
    view2131230848.setOnClickListener(null);
    view2131230848 = null;
  }
}
