/*
 * Shows a dialog at the bottom of the screen for entering a payment password: a title row with a
 * cancel action, the text from the extra_content argument, and a PayPwdView that reports input
 * through the stored InputCallBack. onCreateDialog sets up the window and createContentView builds
 * the views, handing the callback to the password view at that moment. The callback must therefore
 * be set before the dialog is created, since setting it later does not reach the view already
 * built.
 */
package com.bravorix.yitui.view;

import com.bravorix.yitui.R;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * 支付弹窗：显示支付内容（参数 extra_content），输入六位交易密码后回调
 */
public class PayFragment extends DialogFragment {

    /**
     * The key is private, so callers put the content under the same literal string in the
     * arguments bundle.
     */
    private static final String EXTRA_CONTENT = "extra_content";

    private PayPwdView.InputCallBack inputCallBack;

    public void setPaySuccessCallBack(PayPwdView.InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        Dialog dialog = new Dialog(context);
        // The no-title feature must be requested before setContentView, because Android rejects
        // feature requests once content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(createContentView(context));
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the white layout visible, and the window
            // is pinned to the bottom at full width.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Asks for the soft keyboard to show as soon as the window appears, so typing can
            // start without a tap.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        return dialog;
    }

    private View createContentView(Context context) {
        int padding = dp(context, 16);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(padding, padding, padding, padding);

        FrameLayout titleLayout = new FrameLayout(context);
        TextView title = new TextView(context);
        title.setText("请输入交易密码");
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleLayout.addView(title, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(context);
        close.setText("取消");
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses the dialog; the input callback is not invoked.
                dismiss();
            }
        });
        titleLayout.addView(close, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        layout.addView(titleLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView content = new TextView(context);
        Bundle args = getArguments();
        // Without arguments the content text stays empty.
        if (args != null) {
            content.setText(args.getString(EXTRA_CONTENT));
        }
        content.setTextColor(Color.BLACK);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        content.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = padding;
        contentParams.bottomMargin = padding;
        layout.addView(content, contentParams);

        PayPwdView payPwdView = new PayPwdView(context);
        // A fixed id lets Android save and restore the view's state and lets code find it by that
        // id.
        payPwdView.setId(R.id.pay_pwd_view);
        payPwdView.setInputCallBack(inputCallBack);
        layout.addView(payPwdView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 48)));
        // Requests focus so key input goes to the password view, provided that view accepts focus.
        payPwdView.requestFocus();

        return layout;
    }

    private static int dp(Context context, float dp) {
        // Same dp-to-pixel conversion as LoadingView, dropping fractional pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
