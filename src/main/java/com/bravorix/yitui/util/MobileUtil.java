/*
 * Accepts only strings of exactly 11 digits starting with 1, so spaces, dashes or a country prefix
 * make the check fail.
 */
package com.bravorix.yitui.util;

import java.util.regex.Pattern;

/**
 * 手机号校验
 */
public class MobileUtil {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    public static boolean checkPhone(String phone) {
        if (phone == null) {
            return false;
        }
        return PHONE.matcher(phone).matches();
    }
}
