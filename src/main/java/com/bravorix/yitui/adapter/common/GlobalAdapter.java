/*
 * Supplies the status view Gloading displays for a holder. getView reuses the passed-in view when
 * it is already a GlobalLoadingStatusView, otherwise builds one from the holder's context and
 * retry task.
 */
package com.bravorix.yitui.adapter.common;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.billy.android.loading.Gloading;

public class GlobalAdapter implements Gloading.Adapter {
    @Override
    public View getView(Gloading.Holder holder, View convertView, int status) {
        GlobalLoadingStatusView view = null;
        if (convertView != null && convertView instanceof GlobalLoadingStatusView) {
            view = (GlobalLoadingStatusView) convertView;
        }
        if (view == null) {
            view = new GlobalLoadingStatusView(holder.getContext(), holder.getRetryTask());
        }
        // Status is applied on reuse as well as on creation, so a recycled view is given the
        // newest status code too.
        view.setStatus(status);
        return view;
    }

    class GlobalLoadingStatusView extends RelativeLayout{

        public GlobalLoadingStatusView(Context context, Runnable retryTask) {
            super(context);
        }

        public void setStatus(int status) {
        }
    }
}
