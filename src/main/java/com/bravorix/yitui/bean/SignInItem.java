/*
 * Describes one day in a sign-in sequence: its day number, whether that day is signed, and whether
 * it is the current day.
 */
package com.bravorix.yitui.bean;

public class SignInItem {
    //天
    private int dayNumber;
    //是否签到
    private boolean isSign;
    // 是否为今天
    private boolean today;

    /**
     * Reads 0 until set, because the field is a primitive int.
     */
    public int getDayNumber() {
        return dayNumber;
    }

    public void setDayNumber(int dayNumber) {
        this.dayNumber = dayNumber;
    }

    /**
     * The boolean getter takes the field's name, isSign, and the matching setter is setSign.
     */
    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }
}
