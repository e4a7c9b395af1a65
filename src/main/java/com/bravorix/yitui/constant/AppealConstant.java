/*
 * Four int appeal-state codes, from 0 for NO_APPEAL up to 3 for APPEAL_FAIL.
 */
package com.bravorix.yitui.constant;

public class AppealConstant {

    public static final int NO_APPEAL = 0;

    public static final int APPEAL_ING = 1;

    public static final int APPEAL_SUCCESS = 2;

    public static final int APPEAL_FAIL = 3;
}
