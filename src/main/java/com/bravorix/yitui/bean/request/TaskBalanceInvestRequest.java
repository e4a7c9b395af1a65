/*
 * Carries an amount to move into the task balance, together with the trade password; the amount is
 * a boxed Float that stays null until set.
 */
package com.bravorix.yitui.bean.request;

public class TaskBalanceInvestRequest {
    //任务余额投资金额
    private Float amount;
    //交易密码
    private String tradePwd;

    public Float getAmount() {
        return amount;
    }

    public String getTradePwd() {
        return tradePwd;
    }

    public void setAmount(Float amount) {
        this.amount = amount;
    }

    public void setTradePwd(String tradePwd) {
        this.tradePwd = tradePwd;
    }
}
