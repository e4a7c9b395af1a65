/*
 * Formats a count of seconds either with Chinese unit names or as a zero-padded clock string.
 */
package com.bravorix.yitui.util;

/**
 * 倒计时时间格式化
 */
public class TimeUtil {

    /**
     * 秒数转中文时长，如 1天2小时3分4秒、4分59秒
     */
    public static String secToChTime(int time) {
        int day = time / (24 * 3600);
        int hour = time % (24 * 3600) / 3600;
        int minute = time % 3600 / 60;
        int second = time % 60;
        StringBuilder sb = new StringBuilder();
        if (day > 0) {
            sb.append(day).append("天");
        }
        // Once a larger unit is shown, the smaller ones are shown even when zero: 86405 gives
        // 1天0小时0分5秒, while 65 gives 1分5秒.
        if (day > 0 || hour > 0) {
            sb.append(hour).append("小时");
        }
        if (day > 0 || hour > 0 || minute > 0) {
            sb.append(minute).append("分");
        }
        sb.append(second).append("秒");
        return sb.toString();
    }

    /**
     * 秒数转 HH:mm:ss
     */
    public static String secToTime(int time) {
        // Hours are not wrapped at 24, so 90000 gives 25:00:00, while 3725 gives 01:02:05.
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        int second = time % 60;
        return unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
    }

    private static String unitFormat(int i) {
        if (i < 10) {
            return "0" + i;
        }
        return "" + i;
    }
}
