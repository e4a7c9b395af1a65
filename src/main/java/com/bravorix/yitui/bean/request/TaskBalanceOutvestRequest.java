/*
 * Carries an amount to transfer out of the task balance, with the same boxed Float amount, which
 * is null until set, and a trade password.
 */
package com.bravorix.yitui.bean.request;

public class TaskBalanceOutvestRequest {
    //任务余额转出金额
    private Float amount;
    //交易密码
    private String tradePwd;

    public String getTradePwd() {
        return tradePwd;
    }

    public Float getAmount() {
        return amount;
    }

    public void setTradePwd(String tradePwd) {
        this.tradePwd = tradePwd;
    }

    public void setAmount(Float amount) {
        this.amount = amount;
    }
}
