/*
 * Spells a non-negative int in Chinese numerals by splitting it into four-digit sections from the
 * low end.
 */
package com.bravorix.yitui.util;

/**
 * 数字转中文
 */
public class NumberUtil {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    private static final String[] UNITS = {"", "十", "百", "千"};

    private static final String[] SECTION_UNITS = {"", "万", "亿"};

    /**
     * 1 -> 一，10 -> 十，12 -> 十二，105 -> 一百零五
     */
    public static String int2chineseNum(int num) {
        if (num == 0) {
            return DIGITS[0];
        }
        StringBuilder result = new StringBuilder();
        int sectionIndex = 0;
        boolean needZero = false;
        // Sections are read lowest first and prepended: for 10005, section 5 gives 五, then a 零 is
        // prepended and section 1 adds 一万, yielding 一万零五; a negative num skips the loop and
        // returns an empty result.
        while (num > 0) {
            int section = num % 10000;
            if (needZero) {
                result.insert(0, DIGITS[0]);
            }
            if (section != 0) {
                result.insert(0, sectionToChinese(section) + SECTION_UNITS[sectionIndex]);
            }
            // 本节不足千位且前面还有高位时，需要补零
            needZero = section < 1000 && section > 0;
            num = num / 10000;
            sectionIndex++;
        }
        String s = result.toString();
        // 十到十九读作"十""十几"
        if (s.startsWith("一十")) {
            s = s.substring(1);
        }
        return s;
    }

    /**
     * Builds one section from its lowest digit up; zero starts true so trailing zeros add nothing,
     * and each run of inner zeros adds one 零, as 1010 becomes 一千零一十.
     */
    private static String sectionToChinese(int section) {
        StringBuilder sb = new StringBuilder();
        int unitIndex = 0;
        boolean zero = true;
        while (section > 0) {
            int digit = section % 10;
            if (digit == 0) {
                if (!zero) {
                    zero = true;
                    sb.insert(0, DIGITS[0]);
                }
            } else {
                zero = false;
                sb.insert(0, DIGITS[digit] + UNITS[unitIndex]);
            }
            unitIndex++;
            section = section / 10;
        }
        return sb.toString();
    }
}
