/*
 * Carries the three strings for a real-name check: a payment account number, an ID card number and
 * a real name, each with a plain getter and setter.
 */
package com.bravorix.yitui.bean.request;

public class RealNameAuthOfAiRequest {

    //支付宝账号
    private String authAlipayNo;
    //身份证号
    private String idCard;
    //真实姓名
    private String realName;

    public String getAuthAlipayNo() {
        return authAlipayNo;
    }

    public void setAuthAlipayNo(String authAlipayNo) {
        this.authAlipayNo = authAlipayNo;
    }

    /**
     * No format check is made on the ID number here, so any string is stored as given.
     */
    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
