/*
 * Binds fifteen views of BillDetailActivity's layout into its fields. Clicks on seven of them go
 * to BillDetailActivity.onClick through debouncing listeners: the back image, the yd title, three
 * tab TextViews and two tab buttons. The rest are bound without listeners: the title, a
 * RelativeLayout, four line views, a RecyclerView and a SmartRefreshLayout. unbind nulls every
 * field, detaches the seven listeners, and throws IllegalStateException on a second call.
 */
package com.bravorix.yitui.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravorix.yitui.R;

public class BillDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null; that null marks the bindings as already cleared.
   */
  private BillDetailActivity target;

  /**
   * This and the six view fields below exist only so unbind can remove their click listeners.
   */
  private View viewBackImg;

  private View viewYdTitle;

  private View viewYtTab;

  private View viewGsedTab;

  private View viewRzqTab;

  private View viewTabBtn1;

  private View viewTabBtn2;

  public BillDetailActivity_ViewBinding(BillDetailActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source) {
    this.target = target;

    View view;
    // Ids here mix snake_case such as back_img with camelCase such as ytTab, and each must match
    // the layout exactly as written.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    viewBackImg = view;
    // Each clickable view forwards to the same onClick, which tells them apart by the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is bound with a type check but no listener.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yd_title, "field 'ydTitle' and method 'onClick'");
    target.ydTitle = Utils.castView(view, R.id.yd_title, "field 'ydTitle'", TextView.class);
    viewYdTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ytTab, "field 'ytTab' and method 'onClick'");
    target.ytTab = Utils.castView(view, R.id.ytTab, "field 'ytTab'", TextView.class);
    viewYtTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gsedTab, "field 'gsedTab' and method 'onClick'");
    target.gsedTab = Utils.castView(view, R.id.gsedTab, "field 'gsedTab'", TextView.class);
    viewGsedTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rzqTab, "field 'rzqTab' and method 'onClick'");
    target.rzqTab = Utils.castView(view, R.id.rzqTab, "field 'rzqTab'", TextView.class);
    viewRzqTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both tab buttons are cast to Button, so the layout must declare them as Button or a subclass
    // of it.
    view = Utils.findRequiredView(source, R.id.tab_btn_1, "field 'tabBtn1' and method 'onClick'");
    target.tabBtn1 = Utils.castView(view, R.id.tab_btn_1, "field 'tabBtn1'", Button.class);
    viewTabBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_btn_2, "field 'tabBtn2' and method 'onClick'");
    target.tabBtn2 = Utils.castView(view, R.id.tab_btn_2, "field 'tabBtn2'", Button.class);
    viewTabBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tabLayout field is cast to RelativeLayout here, so the layout's tab_layout view must be
    // a RelativeLayout or the cast throws.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", RelativeLayout.class);
    // The four line views are bound as plain View with no cast, so any view type in the layout
    // works.
    target.ydLine = Utils.findRequiredView(source, R.id.yd_line, "field 'ydLine'");
    target.gxzLine = Utils.findRequiredView(source, R.id.gxz_line, "field 'gxzLine'");
    target.hydLine = Utils.findRequiredView(source, R.id.hyd_line, "field 'hydLine'");
    target.rzqLine = Utils.findRequiredView(source, R.id.rzqLine, "field 'rzqLine'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The refresh container is type-checked against SmartRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BillDetailActivity target = this.target;
    // Refuses a second unbind once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fifteen target fields are nulled so the Activity drops its view references.
    target.backImg = null;
    target.titleView = null;
    target.ydTitle = null;
    target.ytTab = null;
    target.gsedTab = null;
    target.rzqTab = null;
    target.tabBtn1 = null;
    target.tabBtn2 = null;
    target.tabLayout = null;
    target.ydLine = null;
    target.gxzLine = null;
    target.hydLine = null;
    target.rzqLine = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Listeners are removed before the stored views are nulled, so clicks no longer reach the
    // cleared target.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewYdTitle.setOnClickListener(null);
    viewYdTitle = null;
    viewYtTab.setOnClickListener(null);
    viewYtTab = null;
    viewGsedTab.setOnClickListener(null);
    viewGsedTab = null;
    viewRzqTab.setOnClickListener(null);
    viewRzqTab = null;
    viewTabBtn1.setOnClickListener(null);
    viewTabBtn1 = null;
    viewTabBtn2.setOnClickListener(null);
    viewTabBtn2 = null;
  }
}
