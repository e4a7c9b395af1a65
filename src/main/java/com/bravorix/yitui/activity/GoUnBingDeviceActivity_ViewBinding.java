/*
 * Connects the views of GoUnBingDeviceActivity's layout to its fields, sends its four clickable
 * views to its onClick, and undoes both in unbind. The constructor looks up each id in the source
 * view, casts it, and keeps each clickable view in its own field so that unbind can later remove
 * that view's listener. unbind may run only once: it clears the target reference first, so a
 * second call throws.
 */
package com.bravorix.yitui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravorix.yitui.R;

public class GoUnBingDeviceActivity_ViewBinding implements Unbinder {
  private GoUnBingDeviceActivity target;

  /**
   * Each of these four fields holds one clickable view (code link, cancel, unbind, back), kept so
   * unbind can detach its listener.
   */
  private View view7f080361;

  private View view7f0800c2;

  private View view7f080493;

  private View view7f080081;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content view can
   * be found.
   */
  public GoUnBingDeviceActivity_ViewBinding(GoUnBingDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoUnBingDeviceActivity_ViewBinding(final GoUnBingDeviceActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once when the id is absent from the layout or the view has
    // another type, and the error message names the field.
    target.registPhoneEdit = Utils.findRequiredViewAsType(source, R.id.regist_phone_edit, "field 'registPhoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.regist_code_get, "field 'registCodeGet' and method 'onClick'");
    target.registCodeGet = Utils.castView(view, R.id.regist_code_get, "field 'registCodeGet'", TextView.class);
    view7f080361 = view;
    // DebouncingOnClickListener filters clicks before onClick sees them, and onClick then applies
    // ClickUtil.isClickAllowed on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.registCodeEdit = Utils.findRequiredViewAsType(source, R.id.regist_code_edit, "field 'registCodeEdit'", EditText.class);
    // Cancel, unbind and back are wired the same way as the code link above, all to the single
    // onClick that switches on the view id.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onClick'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
    view7f0800c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.unding_btn, "field 'undingBtn' and method 'onClick'");
    target.undingBtn = Utils.castView(view, R.id.unding_btn, "field 'undingBtn'", Button.class);
    view7f080493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_img_, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img_, "field 'backImg'", ImageView.class);
    view7f080081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoUnBingDeviceActivity target = this.target;
    // target marks a live binding. Nulling it before anything else makes a repeated unbind fail
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registPhoneEdit = null;
    target.registCodeGet = null;
    target.registCodeEdit = null;
    target.cancelBtn = null;
    target.undingBtn = null;
    target.progressBar = null;
    target.titleView = null;
    target.backImg = null;

    // Removing the listeners drops the anonymous listener objects, each of which holds a reference
    // to the activity.
    view7f080361.setOnClickListener(null);
    view7f080361 = null;
    view7f0800c2.setOnClickListener(null);
    view7f0800c2 = null;
    view7f080493.setOnClickListener(null);
    view7f080493 = null;
    view7f080081.setOnClickListener(null);
    view7f080081 = null;
  }
}
