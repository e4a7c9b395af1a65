/*
 * Throttles clicks app-wide through one static timestamp shared by every caller.
 */
package com.bravorix.yitui.util;

/**
 * 防止重复点击
 */
public class ClickUtil {

    /**
     * 两次点击的最小间隔
     */
    private static final int MIN_CLICK_DELAY_TIME = 500;

    private static long lastClickTime;

    /**
     * @return true 可以响应点击，false 距上次点击不足间隔时间
     */
    public static boolean isClickAllowed() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // A refused call leaves lastClickTime unchanged, so the gap counts from the last allowed
        // click: allowed at 1000 ms, refused at 1300, allowed again at 1500.
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
            lastClickTime = curClickTime;
        }
        return flag;
    }
}
