/*
 * Digit entry that reports a finished password: the two-argument constructor adds a text watcher
 * that, after every change, passes the whole text to the registered callback once it is six
 * characters long. Cell drawing, numeric input and the six-character cap come from the parent
 * class.
 */
package com.bravorix.yitui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 支付密码输入框：输满六位后回调
 */
public class PayPwdView extends SixPwdView {

    private InputCallBack inputCallBack;

    public PayPwdView(Context context) {
        this(context, null);
    }

    public PayPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length filter keeps text at six at most, so this fires each time the sixth
                // digit lands, again after a deletion and retype; with no callback set, a full
                // entry is dropped.
                if (s.length() == PWD_LENGTH && inputCallBack != null) {
                    inputCallBack.onInputFinish(s.toString());
                }
            }
        });
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    /**
     * 密码输入完成回调
     */
    public interface InputCallBack {
        void onInputFinish(String result);
    }
}
