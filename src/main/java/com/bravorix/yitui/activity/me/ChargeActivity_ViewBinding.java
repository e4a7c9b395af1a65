/*
 * Connects ChargeActivity's fields to views in its layout and sends clicks on back_img, xieyi_view
 * and charge_btn to the activity's single onClick. The constructor finds and casts each view. Each
 * clickable view is also stored here so that unbind() can remove its listener after nulling the
 * activity's fields. A second unbind() throws.
 */
package com.bravorix.yitui.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravorix.yitui.R;

public class ChargeActivity_ViewBinding implements Unbinder {
  private ChargeActivity target;

  private View view7f080080;

  private View view7f0804c8;

  private View view7f0800dc;

  public ChargeActivity_ViewBinding(ChargeActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public ChargeActivity_ViewBinding(final ChargeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws, with the description naming the field and method.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    view7f080080 = view;
    // Each of the three listeners calls the same target.onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.xieyi_view, "field 'xieyiView' and method 'onClick'");
    target.xieyiView = Utils.castView(view, R.id.xieyi_view, "field 'xieyiView'", TextView.class);
    view7f0804c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_btn, "field 'chargeBtn' and method 'onClick'");
    target.chargeBtn = Utils.castView(view, R.id.charge_btn, "field 'chargeBtn'", Button.class);
    view7f0800dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChargeActivity target = this.target;
    // Failing fast here makes a repeated unbind visible instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.titleView = null;
    target.editText = null;
    target.checkbox = null;
    target.xieyiView = null;
    target.chargeBtn = null;

    // Removing the listeners releases the anonymous listeners, each of which holds a reference to
    // the activity.
    view7f080080.setOnClickListener(null);
    view7f080080 = null;
    view7f0804c8.setOnClickListener(null);
    view7f0804c8 = null;
    view7f0800dc.setOnClickListener(null);
    view7f0800dc = null;
  }
}
