/*
 * Binds seventeen views of LoginActivity's layout into its fields with ButterKnife helpers. Clicks
 * on seven of them go to LoginActivity.onClick through debouncing listeners. The constructor looks
 * up each id under the given root view and throws if a required view is missing or of the wrong
 * type. It keeps every clickable view so that unbind can remove its listener. unbind nulls the
 * target's fields, detaches the listeners and drops its own view references; calling it a second
 * time throws IllegalStateException.
 */
package com.bravorix.yitui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravorix.yitui.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The Activity whose fields are filled. unbind sets this to null, which is how a second unbind
   * is detected.
   */
  private LoginActivity target;

  /**
   * This and the six fields below are kept only so unbind can remove the click listener set on
   * each view.
   */
  private View viewLoginLoginBtn;

  private View viewLoginRegistBtn;

  private View viewForgetPassword;

  private View viewLoginBtn;

  private View viewRegistCodeGet;

  private View viewRegistBtn;

  private View viewUnBingDeviceBtn;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole Activity
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.login_login_btn, "field 'loginLoginBtn' and method 'onClick'");
    // castView checks the found view against TextView and throws if it is another type.
    target.loginLoginBtn = Utils.castView(view, R.id.login_login_btn, "field 'loginLoginBtn'", TextView.class);
    viewLoginLoginBtn = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick. Every
    // clickable view forwards to the same onClick, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_regist_btn, "field 'loginRegistBtn' and method 'onClick'");
    target.loginRegistBtn = Utils.castView(view, R.id.login_regist_btn, "field 'loginRegistBtn'", TextView.class);
    viewLoginRegistBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View, with no type check and no listener.
    target.loginLine = Utils.findRequiredView(source, R.id.login_line, "field 'loginLine'");
    // findRequiredViewAsType does the lookup and the type check in one step; it is used for views
    // that get no listener.
    target.loginYhmEdit = Utils.findRequiredViewAsType(source, R.id.login_yhm_edit, "field 'loginYhmEdit'", EditText.class);
    target.loginMmEdit = Utils.findRequiredViewAsType(source, R.id.login_mm_edit, "field 'loginMmEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onClick'");
    target.forgetPassword = Utils.castView(view, R.id.forget_password, "field 'forgetPassword'", TextView.class);
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.registLine = Utils.findRequiredView(source, R.id.regist_line, "field 'registLine'");
    target.registPhoneEdit = Utils.findRequiredViewAsType(source, R.id.regist_phone_edit, "field 'registPhoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.regist_code_get, "field 'registCodeGet' and method 'onClick'");
    target.registCodeGet = Utils.castView(view, R.id.regist_code_get, "field 'registCodeGet'", TextView.class);
    viewRegistCodeGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.registCodeEdit = Utils.findRequiredViewAsType(source, R.id.regist_code_edit, "field 'registCodeEdit'", EditText.class);
    target.registMmEdit = Utils.findRequiredViewAsType(source, R.id.regist_mm_edit, "field 'registMmEdit'", EditText.class);
    target.registYqrEdit = Utils.findRequiredViewAsType(source, R.id.regist_yqr_edit, "field 'registYqrEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.regist_btn, "field 'registBtn' and method 'onClick'");
    target.registBtn = Utils.castView(view, R.id.regist_btn, "field 'registBtn'", Button.class);
    viewRegistBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginFrame = Utils.findRequiredViewAsType(source, R.id.login_frame, "field 'loginFrame'", FrameLayout.class);
    target.registFrame = Utils.findRequiredViewAsType(source, R.id.regist_frame, "field 'registFrame'", FrameLayout.class);
    // The layout id is un_bing_device_btn while the target field is unBindDeviceView, so renaming
    // either side means changing this line and the matching line in unbind.
    view = Utils.findRequiredView(source, R.id.un_bing_device_btn, "field 'unBindDeviceView' and method 'onClick'");
    target.unBindDeviceView = Utils.castView(view, R.id.un_bing_device_btn, "field 'unBindDeviceView'", TextView.class);
    viewUnBingDeviceBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind, since the target and the view references are already null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the Activity no longer holds these views after unbind.
    target.loginLoginBtn = null;
    target.loginRegistBtn = null;
    target.loginLine = null;
    target.loginYhmEdit = null;
    target.loginMmEdit = null;
    target.forgetPassword = null;
    target.loginBtn = null;
    target.registLine = null;
    target.registPhoneEdit = null;
    target.registCodeGet = null;
    target.registCodeEdit = null;
    target.registMmEdit = null;
    target.registYqrEdit = null;
    target.registBtn = null;
    target.loginFrame = null;
    target.registFrame = null;
    target.unBindDeviceView = null;

    // Each listener is removed before its reference is dropped, so the view stops calling back
    // into the target.
    viewLoginLoginBtn.setOnClickListener(null);
    viewLoginLoginBtn = null;
    viewLoginRegistBtn.setOnClickListener(null);
    viewLoginRegistBtn = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewRegistCodeGet.setOnClickListener(null);
    viewRegistCodeGet = null;
    viewRegistBtn.setOnClickListener(null);
    viewRegistBtn = null;
    viewUnBingDeviceBtn.setOnClickListener(null);
    viewUnBingDeviceBtn = null;
  }
}
