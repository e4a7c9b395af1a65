/*
 * Binds MoneySetActivity's view fields from a root view and routes taps on the back image, finish
 * button and previous-step button to its onClick through DebouncingOnClickListener. The three
 * clickable views are kept in fields so unbind can detach their listeners; unbind clears every
 * field it set and can run only once.
 */
package com.bravorix.yitui.activity.xs;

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

public class MoneySetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MoneySetActivity target;

  /**
   * Holds the finish button so unbind can remove its listener.
   */
  private View view2131230848;

  /**
   * Holds the back image so unbind can remove its listener.
   */
  private View view2131231091;

  /**
   * Holds the previous-step button so unbind can remove its listener.
   */
  private View view2131231537;

  /**
   * Uses the window's decor view as the lookup root, so it must run after setContentView.
   */
  public MoneySetActivity_ViewBinding(MoneySetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoneySetActivity_ViewBinding(final MoneySetActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type, so a layout
    // without these views fails at bind time.
    target.priceView = Utils.findRequiredViewAsType(source, R.id.priceView, "field 'priceView'", EditText.class);
    target.numView = Utils.findRequiredViewAsType(source, R.id.numView, "field 'numView'", EditText.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amountView, "field 'amountView'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    view2131231091 = view;
    // The debouncing listener ignores taps that follow too closely, before onClick applies its own
    // ClickUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.finish_btn, "field 'finishBtn' and method 'onClick'");
    target.finishBtn = Utils.castView(view, R.id.finish_btn, "field 'finishBtn'", Button.class);
    view2131230848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_xs_firtbtn, "field 'lastBtn' and method 'onClick'");
    target.lastBtn = Utils.castView(view, R.id.publish_xs_firtbtn, "field 'lastBtn'", Button.class);
    view2131231537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MoneySetActivity target = this.target;
    // A second call throws because target is nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceView = null;
    target.numView = null;
    target.amountView = null;
    target.checkbox = null;
    target.backImg = null;
    target.titleView = null;
    target.finishBtn = null;
    target.lastBtn = null;

    // Listeners are detached so the views no longer call back into the activity.
    view2131231091.setOnClickListener(null);
    view2131231091 = null;
    view2131230848.setOnClickListener(null);
    view2131230848 = null;
    view2131231537.setOnClickListener(null);
    view2131231537 = null;
  }
}
