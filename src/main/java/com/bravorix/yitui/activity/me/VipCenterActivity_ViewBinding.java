/*
 * Binds the layout views of a VIP center screen into fields of VipCenterActivity and sends clicks
 * on fourteen of them to the activity's single onClick method. The constructor does every lookup
 * at once against a root view. Each clickable view is also stored in a private field of this
 * class, so that unbind can later detach its listener. unbind undoes this once: it clears every
 * view field on the activity, then removes each listener and drops the stored references. A second
 * call to unbind throws.
 */
package com.bravorix.yitui.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravorix.yitui.R;

public class VipCenterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields receive the views; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private VipCenterActivity target;

  /**
   * Each of these holds the same view as the matching activity field, kept here so unbind can
   * still reach it after the activity field has been nulled.
   */
  private View blackBtnClickView;
  private View blueBtnClickView;
  private View goldBtnClickView;
  private View goUpgradeClickView;
  private View backImgClickView;
  private View xxCloseClickView;
  private View blackMoneyLayoutClickView;
  private View blueMoneyLayoutClickView;
  private View goldMoneyLayoutClickView;
  private View oneBtnClickView;
  private View twoBtnClickView;
  private View threeBtnClickView;
  private View payTypeClickView;
  private View openVipBtnClickView;

  /**
   * Uses the window's decor view as the search root, so this overload finds the layout views only
   * if it runs after the activity has set its content view.
   */
  public VipCenterActivity_ViewBinding(VipCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id below must exist in source with a matching type; otherwise the Butter Knife Utils
   * calls throw partway through, and the fields assigned before that point stay set.
   */
  public VipCenterActivity_ViewBinding(final VipCenterActivity target, View source) {
    this.target = target;

    // Reused variable: each clickable view is found once as a plain View, then cast for the
    // activity field and kept as the view that owns the listener.
    View view;
    // Views without a click handler are found and cast in one step; the quoted description is used
    // only in the exception message when the lookup fails.
    target.blackRecyclerView = Utils.findRequiredViewAsType(source, R.id.black_recyclerView, "field 'blackRecyclerView'", RecyclerView.class);
    target.blueRecyclerView = Utils.findRequiredViewAsType(source, R.id.blue_recyclerView, "field 'blueRecyclerView'", RecyclerView.class);
    target.goldRecyclerView = Utils.findRequiredViewAsType(source, R.id.gold_recyclerView, "field 'goldRecyclerView'", RecyclerView.class);
    // For clickable views the lookup and the cast are separate, so the uncast View can also be
    // stored and given a listener; the same four steps repeat for every clickable view below.
    view = Utils.findRequiredView(source, R.id.black_btn, "field 'blackBtn' and method 'onClick'");
    target.blackBtn = Utils.castView(view, R.id.black_btn, "field 'blackBtn'", Button.class);
    blackBtnClickView = view;
    // DebouncingOnClickListener drops any further click, on this or another debounced view, that
    // arrives before it re-enables itself on the main thread, so a fast double tap calls onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every handler passes the clicked view itself, so target.onClick has to tell the fourteen
        // sources apart, for example by v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.blue_btn, "field 'blueBtn' and method 'onClick'");
    target.blueBtn = Utils.castView(view, R.id.blue_btn, "field 'blueBtn'", Button.class);
    blueBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gold_btn, "field 'goldBtn' and method 'onClick'");
    target.goldBtn = Utils.castView(view, R.id.gold_btn, "field 'goldBtn'", Button.class);
    goldBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vipLevelView = Utils.findRequiredViewAsType(source, R.id.vip_level_view, "field 'vipLevelView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_upgrade, "field 'goUpgrade' and method 'onClick'");
    target.goUpgrade = Utils.castView(view, R.id.go_upgrade, "field 'goUpgrade'", RelativeLayout.class);
    goUpgradeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xx_close, "field 'xxClose' and method 'onClick'");
    target.xxClose = Utils.castView(view, R.id.xx_close, "field 'xxClose'", ImageView.class);
    xxCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field frameLayout is bound to the id fragment, so the field name and the layout id
    // differ here.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'frameLayout'", FrameLayout.class);
    target.blackPrice = Utils.findRequiredViewAsType(source, R.id.black_price, "field 'blackPrice'", TextView.class);
    target.bluePrice = Utils.findRequiredViewAsType(source, R.id.blue_price, "field 'bluePrice'", TextView.class);
    target.goldPrice = Utils.findRequiredViewAsType(source, R.id.gold_price, "field 'goldPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.black_money_layout, "field 'blackMoneyLayout' and method 'onClick'");
    target.blackMoneyLayout = Utils.castView(view, R.id.black_money_layout, "field 'blackMoneyLayout'", LinearLayout.class);
    blackMoneyLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.blue_money_layout, "field 'blueMoneyLayout' and method 'onClick'");
    target.blueMoneyLayout = Utils.castView(view, R.id.blue_money_layout, "field 'blueMoneyLayout'", LinearLayout.class);
    blueMoneyLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gold_money_layout, "field 'goldMoneyLayout' and method 'onClick'");
    target.goldMoneyLayout = Utils.castView(view, R.id.gold_money_layout, "field 'goldMoneyLayout'", LinearLayout.class);
    goldMoneyLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_btn, "field 'oneBtn' and method 'onClick'");
    target.oneBtn = Utils.castView(view, R.id.one_btn, "field 'oneBtn'", Button.class);
    oneBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.two_btn, "field 'twoBtn' and method 'onClick'");
    target.twoBtn = Utils.castView(view, R.id.two_btn, "field 'twoBtn'", Button.class);
    twoBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_btn, "field 'threeBtn' and method 'onClick'");
    target.threeBtn = Utils.castView(view, R.id.three_btn, "field 'threeBtn'", Button.class);
    threeBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name payTypeBtn differs from the id pay_type and from the stored click view
    // payTypeClickView, and the view is cast to a LinearLayout, not a Button.
    view = Utils.findRequiredView(source, R.id.pay_type, "field 'payTypeBtn' and method 'onClick'");
    target.payTypeBtn = Utils.castView(view, R.id.pay_type, "field 'payTypeBtn'", LinearLayout.class);
    payTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.goBtnCardType = Utils.findRequiredViewAsType(source, R.id.go_btn_card_type, "field 'goBtnCardType'", TextView.class);
    target.moneyView = Utils.findRequiredViewAsType(source, R.id.money_view, "field 'moneyView'", TextView.class);
    target.payText = Utils.findRequiredViewAsType(source, R.id.pay_text, "field 'payText'", TextView.class);
    // The last clickable view: a RelativeLayout bound as openVipBtn works as the button, and its
    // click goes to the same onClick as all the others.
    view = Utils.findRequiredView(source, R.id.open_vip_btn, "field 'openVipBtn' and method 'onClick'");
    target.openVipBtn = Utils.castView(view, R.id.open_vip_btn, "field 'openVipBtn'", RelativeLayout.class);
    openVipBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Works in a fixed order: take the target, clear the activity's view fields, then detach the
   * listeners.
   */
  @Override
  public void unbind() {
    // Copying to a local and nulling this.target before any other work means a second call finds
    // null and throws, instead of touching the views again.
    VipCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these releases the views held by the activity; activity code that reads these fields
    // afterwards gets null.
    target.blackRecyclerView = null;
    target.blueRecyclerView = null;
    target.goldRecyclerView = null;
    target.blackBtn = null;
    target.blueBtn = null;
    target.goldBtn = null;
    target.vipLevelView = null;
    target.goUpgrade = null;
    target.backImg = null;
    target.xxClose = null;
    target.frameLayout = null;
    target.blackPrice = null;
    target.bluePrice = null;
    target.goldPrice = null;
    target.blackMoneyLayout = null;
    target.blueMoneyLayout = null;
    target.goldMoneyLayout = null;
    target.oneBtn = null;
    target.twoBtn = null;
    target.threeBtn = null;
    target.payTypeBtn = null;
    target.goBtnCardType = null;
    target.moneyView = null;
    target.payText = null;
    target.openVipBtn = null;

    // Listeners are removed through the private copies because the activity fields are already
    // null. These copies are never null here, because the constructor throws before it finishes if
    // any lookup fails, so no instance exists to unbind.
    blackBtnClickView.setOnClickListener(null);
    blackBtnClickView = null;
    blueBtnClickView.setOnClickListener(null);
    blueBtnClickView = null;
    goldBtnClickView.setOnClickListener(null);
    goldBtnClickView = null;
    goUpgradeClickView.setOnClickListener(null);
    goUpgradeClickView = null;
    backImgClickView.setOnClickListener(null);
    backImgClickView = null;
    xxCloseClickView.setOnClickListener(null);
    xxCloseClickView = null;
    blackMoneyLayoutClickView.setOnClickListener(null);
    blackMoneyLayoutClickView = null;
    blueMoneyLayoutClickView.setOnClickListener(null);
    blueMoneyLayoutClickView = null;
    goldMoneyLayoutClickView.setOnClickListener(null);
    goldMoneyLayoutClickView = null;
    oneBtnClickView.setOnClickListener(null);
    oneBtnClickView = null;
    twoBtnClickView.setOnClickListener(null);
    twoBtnClickView = null;
    threeBtnClickView.setOnClickListener(null);
    threeBtnClickView = null;
    payTypeClickView.setOnClickListener(null);
    payTypeClickView = null;
    openVipBtnClickView.setOnClickListener(null);
    openVipBtnClickView = null;
  }
}
