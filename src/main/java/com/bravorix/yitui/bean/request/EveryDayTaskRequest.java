/*
 * Wraps one int flag, which reads as 0 until setFlag gives it a value.
 */
package com.bravorix.yitui.bean.request;

public class EveryDayTaskRequest {

    //每日任务标识
    private int flag;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
