/*
 * Binds seven views of AuthActivity's layout into its fields. Clicks on five of them go to
 * AuthActivity.onClick through debouncing listeners: the submit button, the back image and the
 * three card images. The two EditTexts get fields only. unbind nulls all seven fields and detaches
 * the five listeners, and it throws IllegalStateException if it is called again.
 */
package com.bravorix.yitui.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravorix.yitui.R;

public class AuthActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a later unbind call checks it to refuse a second run.
   */
  private AuthActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View viewSubmitBtn;

  private View viewCardFrontImg;

  private View viewCardBackImg;

  private View viewBackImg;

  private View viewHandCardImg;

  public AuthActivity_ViewBinding(AuthActivity target) {
    // Uses the decor view as the root, so ids are looked up across the whole Activity window.
    this(target, target.getWindow().getDecorView());
  }

  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the submitBtn id is missing from the layout; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
    viewSubmitBtn = view;
    // All five listeners call the same onClick with the clicked view, so the Activity tells them
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardFrontImg, "field 'cardFrontImg' and method 'onClick'");
    target.cardFrontImg = Utils.castView(view, R.id.cardFrontImg, "field 'cardFrontImg'", ImageView.class);
    viewCardFrontImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardBackImg, "field 'cardBackImg' and method 'onClick'");
    target.cardBackImg = Utils.castView(view, R.id.cardBackImg, "field 'cardBackImg'", ImageView.class);
    viewCardBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backImg, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.backImg, "field 'backImg'", ImageView.class);
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The EditTexts get a lookup and a type check but no listener.
    target.cardEdit = Utils.findRequiredViewAsType(source, R.id.cardEdit, "field 'cardEdit'", EditText.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.handCardImg, "field 'handCardImg' and method 'onClick'");
    target.handCardImg = Utils.castView(view, R.id.handCardImg, "field 'handCardImg'", ImageView.class);
    viewHandCardImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthActivity target = this.target;
    // A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitBtn = null;
    target.cardFrontImg = null;
    target.cardBackImg = null;
    target.backImg = null;
    target.cardEdit = null;
    target.nameEdit = null;
    target.handCardImg = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the cleared target.
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
    viewCardFrontImg.setOnClickListener(null);
    viewCardFrontImg = null;
    viewCardBackImg.setOnClickListener(null);
    viewCardBackImg = null;
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewHandCardImg.setOnClickListener(null);
    viewHandCardImg = null;
  }
}
