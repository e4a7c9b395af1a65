/*
 * Drives a text view as a countdown once start() is called: each tick disables it and shows the
 * seconds left, and the finish restores the text, re-enables it and optionally sets a color.
 */
package com.bravorix.yitui.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮倒计时
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView mTextView;

    /**
     * 倒计时结束后文字的颜色，0 表示不改
     */
    private int color;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    /**
     * Returns this so it can be chained before start(); because 0 means unchanged, a color int of
     * 0 is never applied.
     */
    public CountDownTimerUtils setColor(int color) {
        this.color = color;
        return this;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        // Integer division floors, so 59800 ms left shows 59.
        mTextView.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setEnabled(true);
        if (color != 0) {
            mTextView.setTextColor(color);
        }
    }
}
