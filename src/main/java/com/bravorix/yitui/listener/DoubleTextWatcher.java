/*
 * Cuts an amount typed into an editable text to at most DECIMAL_DIGITS digits after the first dot.
 */
package com.bravorix.yitui.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 金额输入限制：小数点后最多两位
 */
public class DoubleTextWatcher implements TextWatcher {

    private static final int DECIMAL_DIGITS = 2;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        // For "12.345", dot is 2 and 6 - 2 - 1 = 3 digits follow it, so characters from index 5 on
        // are deleted, giving "12.34"; the delete fires this method again, which then finds two
        // digits and stops.
        if (dot >= 0 && text.length() - dot - 1 > DECIMAL_DIGITS) {
            s.delete(dot + DECIMAL_DIGITS + 1, text.length());
        }
    }
}
