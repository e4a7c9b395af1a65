/*
 * Status codes for tasks the user joined. The fields aren't final, so switch case labels can't use
 * them.
 */
package com.bravorix.yitui.constant;

/**
 * 我参与的任务状态码
*/
public class TakingTaskStatusConstant {

    public static int WAIT_VERTIFY = 1;

    public static int IN_DOING = 0;

    public static int NO_PASS = 2;

    public static int PASS = 3;

    public static int TIME_OUT = 4;

    public static int CANCEL = 6;
}
