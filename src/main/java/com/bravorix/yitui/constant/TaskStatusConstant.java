package com.bravorix.yitui.constant;

public class TaskStatusConstant {

    //未支付
    public static int NO_PAY = 0;

    //待审核
    public static int WAIT_VERTIFY = 1;

    //进行中
    public static int IN_DOING = 2;

    //未通过
    public static int NO_PASS = 3;

    //暂停中
    public static int PAUSE = 4;

    //已到期
    public static int EXPIRE = 5;

    //已结束
    public static int FINISH = 6;

    //已取消
    public static int CANCEL = 7;
}
