/*
 * Connects CertificationActivity's fields to views in its layout and sends clicks on slrz_btn and
 * back_img to the activity's onClick. The constructor finds each view by id, casts it to the
 * field's type and assigns it. The two clickable views are also kept in this class so their
 * listeners can be removed later. unbind() clears every field and listener and may be called only
 * once per binding.
 */
package com.bravorix.yitui.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravorix.yitui.R;

public class CertificationActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the "already unbound" marker: unbind() sets it to null, and a second call then
   * throws.
   */
  private CertificationActivity target;

  /**
   * Holds back_img so unbind() can remove its click listener.
   */
  private View view7f080080;

  /**
   * Holds slrz_btn so unbind() can remove its click listener.
   */
  private View view7f0803cc;

  public CertificationActivity_ViewBinding(CertificationActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.slrz_btn, "field 'slrzBtn' and method 'onClick'");
    target.slrzBtn = Utils.castView(view, R.id.slrz_btn, "field 'slrzBtn'", Button.class);
    view7f0803cc = view;
    // Sends debounced clicks to target.onClick with the clicked view, so the activity tells its
    // buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", EditText.class);
    target.sfzView = Utils.findRequiredViewAsType(source, R.id.sfz_view, "field 'sfzView'", EditText.class);
    target.zfbView = Utils.findRequiredViewAsType(source, R.id.zfb_view, "field 'zfbView'", EditText.class);
    target.rzSuccessFrame = Utils.findRequiredViewAsType(source, R.id.renzheng_success_frame, "field 'rzSuccessFrame'", FrameLayout.class);
    target.saolianFrame = Utils.findRequiredViewAsType(source, R.id.saolian_frame, "field 'saolianFrame'", FrameLayout.class);
    target.tab2Text = Utils.findRequiredViewAsType(source, R.id.tab2_text, "field 'tab2Text'", TextView.class);
    target.tab3Text = Utils.findRequiredViewAsType(source, R.id.tab3_text, "field 'tab3Text'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    view7f080080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.faceSelectGG = Utils.findRequiredViewAsType(source, R.id.face_select_gg, "field 'faceSelectGG'", ImageView.class);
    target.successSelectGG = Utils.findRequiredViewAsType(source, R.id.success_select_gg, "field 'successSelectGG'", ImageView.class);
  }

  @Override
  public void unbind() {
    CertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slrzBtn = null;
    target.nameView = null;
    target.sfzView = null;
    target.zfbView = null;
    target.rzSuccessFrame = null;
    target.saolianFrame = null;
    target.tab2Text = null;
    target.tab3Text = null;
    target.titleView = null;
    target.backImg = null;
    target.faceSelectGG = null;
    target.successSelectGG = null;

    // Removing the listeners drops the views' references to the anonymous listeners that capture
    // the activity.
    view7f0803cc.setOnClickListener(null);
    view7f0803cc = null;
    view7f080080.setOnClickListener(null);
    view7f080080 = null;
  }
}
