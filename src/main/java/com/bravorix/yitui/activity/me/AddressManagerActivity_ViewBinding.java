/*
 * Binds the address-manager screen's layout to its activity. The constructor looks up four views
 * by id and stores them on the target, failing if any is absent. Clicks on the add-address and
 * back views are routed to the target's single onClick through debouncing listeners. unbind
 * reverses all of this and may run only once per binding.
 */
package com.bravorix.yitui.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravorix.yitui.R;

public class AddressManagerActivity_ViewBinding implements Unbinder {
  private AddressManagerActivity target;

  private View addressBtnView;

  private View backImgView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public AddressManagerActivity_ViewBinding(AddressManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressManagerActivity_ViewBinding(final AddressManagerActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_address_btn, "field 'addressBtn' and method 'onClick'");
    target.addressBtn = Utils.castView(view, R.id.add_address_btn, "field 'addressBtn'", Button.class);
    addressBtnView = view;
    // Both clickable views share the target's onClick, which tells them apart by the view passed
    // in; the debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Taking the target into a local and nulling the field first makes a second call throw rather
    // than touch cleared views.
    AddressManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.addressBtn = null;
    target.titleView = null;
    target.backImg = null;

    addressBtnView.setOnClickListener(null);
    addressBtnView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
