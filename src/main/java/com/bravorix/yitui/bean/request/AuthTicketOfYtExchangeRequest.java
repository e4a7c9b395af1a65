/*
 * Carries a trade password and a platter ID for an exchange.
 */
package com.bravorix.yitui.bean.request;

public class AuthTicketOfYtExchangeRequest {
    //交易密码
    private String tradePwd;
    //板块ID
    private Long platterId;

    public String getTradePwd() {
        return tradePwd;
    }

    public Long getPlatterId() {
        return platterId;
    }

    public void setTradePwd(String tradePwd) {
        this.tradePwd = tradePwd;
    }

    /**
     * platterId is a boxed Long, so it stays null until set instead of defaulting to zero.
     */
    public void setPlatterId(Long platterId) {
        this.platterId = platterId;
    }
}
