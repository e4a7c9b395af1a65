/*
 * Finds each bound view of CertificateActivity under the given root, assigns it to the matching
 * field, and routes clicks on back_img, transferBtn and cert_ticket_icon to the activity's
 * onClick. The clickable views are also kept here so that unbind can detach their listeners and
 * clear every field; after unbind the binding cannot be used again.
 */
package com.bravorix.yitui.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravorix.yitui.R;

public class CertificateActivity_ViewBinding implements Unbinder {
    private CertificateActivity target;

    private View backImgClick;
    private View transferBtnClick;
    private View rzqImgClick;

    public CertificateActivity_ViewBinding(CertificateActivity target) {
        // Uses the window's decor view as the root, so lookups cover the whole content set by
        // setContentView; the activity must already have inflated its layout.
        this(target, target.getWindow().getDecorView());
    }

    public CertificateActivity_ViewBinding(final CertificateActivity target, View view) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has a different type. The
        // quoted text names the field in that error.
        target.adGetNum = Utils.findRequiredViewAsType(view, R.id.adGetNum, "field 'adGetNum'", TextView.class);
        target.ytExchangeNum = Utils.findRequiredViewAsType(view, R.id.ytExchangeNum, "field 'ytExchangeNum'", TextView.class);
        target.rzqNumView = Utils.findRequiredViewAsType(view, R.id.rzqNum, "field 'rzqNumView'", TextView.class);
        View backImg;
        backImg = Utils.findRequiredView(view, R.id.back_img, "field 'backImg' and method 'onClick'");
        target.backImg = Utils.castView(backImg, R.id.back_img, "field 'backImg'", ImageView.class);
        backImgClick = backImg;
        // DebouncingOnClickListener drops clicks that arrive before the previous click's reset has
        // run on the main thread, so rapid repeats produce one onClick call.
        backImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View transferBtn;
        transferBtn = Utils.findRequiredView(view, R.id.transferBtn, "field 'transferBtn' and method 'onClick'");
        target.transferBtn = Utils.castView(transferBtn, R.id.transferBtn, "field 'transferBtn'", ImageView.class);
        transferBtnClick = transferBtn;
        transferBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View rzqImg;
        rzqImg = Utils.findRequiredView(view, R.id.cert_ticket_icon, "field 'rzqImgView' and method 'onClick'");
        target.rzqImgView = Utils.castView(rzqImg, R.id.cert_ticket_icon, "field 'rzqImgView'", ImageView.class);
        rzqImgClick = rzqImg;
        rzqImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CertificateActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.adGetNum = null;
        target.ytExchangeNum = null;
        target.rzqNumView = null;
        target.backImg = null;
        target.recyclerView = null;
        target.transferBtn = null;
        target.rzqImgView = null;
        // Removing the listeners releases the anonymous classes, which reach the activity through
        // target.
        backImgClick.setOnClickListener(null);
        backImgClick = null;
        transferBtnClick.setOnClickListener(null);
        transferBtnClick = null;
        rzqImgClick.setOnClickListener(null);
        rzqImgClick = null;
    }
}
