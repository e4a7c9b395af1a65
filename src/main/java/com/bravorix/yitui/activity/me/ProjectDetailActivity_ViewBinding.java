/*
 * Connects ProjectDetailActivity's annotated fields to the views found by ID under a source view,
 * which defaults to the window's decor view. Five of those views get debouncing click listeners
 * that all forward to the activity's single onClick, and they are kept in fields so unbind can
 * detach them later. unbind clears every bound field and every listener, and may run only once.
 */
package com.bravorix.yitui.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravorix.yitui.R;

public class ProjectDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ProjectDetailActivity target;

  /**
   * Each of these holds one clickable view so unbind can remove its listener after the activity's
   * fields are cleared.
   */
  private View view7f080080;

  private View view7f0800d1;

  private View view7f0800dd;

  private View view7f0804e6;

  private View view7f0804ca;

  /**
   * Looks views up in the whole window rather than in a given subtree.
   */
  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectDetailActivity_ViewBinding(final ProjectDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description text is used in the error raised when the view is missing from the layout;
    // the same view is then cast to the field's type.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    view7f080080 = view;
    // The debouncing listener filters repeated clicks that arrive in quick succession before
    // passing the click on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.allMoneyTextView = Utils.findRequiredViewAsType(source, R.id.all_money_text_view, "field 'allMoneyTextView'", TextView.class);
    target.moneyTextView = Utils.findRequiredViewAsType(source, R.id.money_text_view, "field 'moneyTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cash_layout, "field 'cashLayout' and method 'onClick'");
    target.cashLayout = Utils.castView(view, R.id.cash_layout, "field 'cashLayout'", LinearLayout.class);
    view7f0800d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.charge_layout, "field 'chargetLayout' and method 'onClick'");
    target.chargetLayout = Utils.castView(view, R.id.charge_layout, "field 'chargetLayout'", LinearLayout.class);
    view7f0800dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xsmx_tab, "field 'xsmxTab' and method 'onClick'");
    target.xsmxTab = Utils.castView(view, R.id.xsmx_tab, "field 'xsmxTab'", LinearLayout.class);
    view7f0804e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xmmx_tab, "field 'xmmxTab' and method 'onClick'");
    target.xmmxTab = Utils.castView(view, R.id.xmmx_tab, "field 'xmmxTab'", LinearLayout.class);
    view7f0804ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.xsmxText = Utils.findRequiredViewAsType(source, R.id.xsmx_text, "field 'xsmxText'", TextView.class);
    // Bound as a plain View, so no type cast is needed.
    target.xsmxLine = Utils.findRequiredView(source, R.id.xsmx_line, "field 'xsmxLine'");
    target.xmmxText = Utils.findRequiredViewAsType(source, R.id.xmmx_text, "field 'xmmxText'", TextView.class);
    target.xmmxLine = Utils.findRequiredView(source, R.id.xmmx_line, "field 'xmmxLine'");
  }

  /**
   * Throws IllegalStateException on a second call; otherwise nulls the activity's fields first,
   * then detaches and drops the five click listeners.
   */
  @Override
  public void unbind() {
    ProjectDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.titleView = null;
    target.allMoneyTextView = null;
    target.moneyTextView = null;
    target.cashLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.chargetLayout = null;
    target.xsmxTab = null;
    target.xmmxTab = null;
    target.xsmxText = null;
    target.xsmxLine = null;
    target.xmmxText = null;
    target.xmmxLine = null;

    view7f080080.setOnClickListener(null);
    view7f080080 = null;
    view7f0800d1.setOnClickListener(null);
    view7f0800d1 = null;
    view7f0800dd.setOnClickListener(null);
    view7f0800dd = null;
    view7f0804e6.setOnClickListener(null);
    view7f0804e6 = null;
    view7f0804ca.setOnClickListener(null);
    view7f0804ca = null;
  }
}
