/*
 * Connects IdentityAuthActivity to its layout. The constructor finds the back image and the two
 * buttons, casts them into the activity's fields, and attaches debounced listeners that forward
 * every tap to the activity's single onClick. unbind reverses all of this and may be called only
 * once.
 */
package com.bravorix.yitui.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravorix.yitui.R;

public class IdentityAuthActivity_ViewBinding implements Unbinder {
  private IdentityAuthActivity target;

  private View backImgView;

  private View cardAuthBtnView;

  private View faceAuthBtnView;

  public IdentityAuthActivity_ViewBinding(IdentityAuthActivity target) {
    // Uses the window's decor view as the root to search, which requires setContentView to have
    // run already.
    this(target, target.getWindow().getDecorView());
  }

  public IdentityAuthActivity_ViewBinding(final IdentityAuthActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error raised when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a quick double tap on the card button sends one status request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_auth_btn, "field 'cardAuthBtn' and method 'onClick'");
    target.cardAuthBtn = Utils.castView(view, R.id.card_auth_btn, "field 'cardAuthBtn'", Button.class);
    cardAuthBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.face_auth_btn, "field 'faceAuthBtn' and method 'onClick'");
    target.faceAuthBtn = Utils.castView(view, R.id.face_auth_btn, "field 'faceAuthBtn'", Button.class);
    faceAuthBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    IdentityAuthActivity target = this.target;
    // target is cleared first, so a second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.cardAuthBtn = null;
    target.faceAuthBtn = null;

    // Removing the listeners stops the views from keeping references to the activity through this
    // binding.
    backImgView.setOnClickListener(null);
    backImgView = null;
    cardAuthBtnView.setOnClickListener(null);
    cardAuthBtnView = null;
    faceAuthBtnView.setOnClickListener(null);
    faceAuthBtnView = null;
  }
}
