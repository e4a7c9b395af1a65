/*
 * Connects AddAddressActivity's fields to its layout. The constructor looks up nine views under
 * the source view and assigns them to the activity. Three of them, tv_city, save_btn and back_img,
 * get debouncing listeners that all call the same onClick(View) with the tapped view, and onClick
 * then switches on that view's id. unbind nulls every field and removes the three listeners, and
 * calling it a second time throws.
 */
package com.bravorix.yitui.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravorix.yitui.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  /**
   * The three clickable views are kept here only so that unbind can remove their listeners.
   */
  private View tvCityView;

  private View saveBtnView;

  private View backImgView;

  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // selectAddress is bound as a field but gets no click listener.
    target.selectAddress = Utils.findRequiredViewAsType(source, R.id.select_address, "field 'selectAddress'", RelativeLayout.class);
    // The view is found as a plain View for its listener and then cast for the TextView field.
    // Either step throws if the id is missing or the type does not match.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so that onClick can branch on its id.
        target.onClick(p0);
      }
    });
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", EditText.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", EditText.class);
    target.detailAddressView = Utils.findRequiredViewAsType(source, R.id.detail_address_view, "field 'detailAddressView'", EditText.class);
    target.defaultSwitch = Utils.findRequiredViewAsType(source, R.id.default_switch, "field 'defaultSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", TextView.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind fails because the target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectAddress = null;
    target.tvCity = null;
    target.nameView = null;
    target.phoneView = null;
    target.detailAddressView = null;
    target.defaultSwitch = null;
    target.saveBtn = null;
    target.titleView = null;
    target.backImg = null;

    // Removing the listeners drops each view's reference to the activity.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
