/*
 * Checks an ID card number: 15 digits pass on length alone, while 18 characters must end in a
 * matching check character.
 */
package com.bravorix.yitui.util;

/**
 * 身份证号校验
 */
public class RegexUtil {

    /**
     * 18位身份证前17位的加权因子
     */
    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * 余数0-10对应的校验码
     */
    private static final char[] CHECK_CODE = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 18位身份证按校验码规则校验，15位老身份证只校验位数
     */
    public static boolean isRealIDCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        if (idCard.matches("^\\d{15}$")) {
            return true;
        }
        if (!idCard.matches("^\\d{17}[0-9Xx]$")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHT[i];
        }
        // The weighted sum of the first 17 digits is taken mod 11 to index CHECK_CODE; a sum of 24
        // leaves remainder 2, so the last character must be X, and toUpperCase lets x pass too.
        return CHECK_CODE[sum % 11] == Character.toUpperCase(idCard.charAt(17));
    }
}
