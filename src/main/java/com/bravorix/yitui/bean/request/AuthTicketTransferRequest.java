/*
 * Carries a transfer: the receiving phone number, the amount and the trade password.
 */
package com.bravorix.yitui.bean.request;

public class AuthTicketTransferRequest {
    //转卷方手机号
    private String phoneNumber;
    //转卷数量
    private Float transferNum;
    //交易密码
    private String tradePwd;

    /**
     * transferNum is a boxed Float, so an unset amount reads as null, and unboxing it into a float
     * would then throw NullPointerException.
     */
    public Float getTransferNum() {
        return transferNum;
    }

    public void setTransferNum(Float transferNum) {
        this.transferNum = transferNum;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getTradePwd() {
        return tradePwd;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setTradePwd(String tradePwd) {
        this.tradePwd = tradePwd;
    }
}
