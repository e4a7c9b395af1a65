/*
 * Carries a phone number and an SMS code as two strings, and both stay null until their setters
 * are called.
 */
package com.bravorix.yitui.bean.request;

public class UnBingDeviceRequest {

    //手机号
    private String phoneNumber;
    //验证码
    private String smsCode;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
