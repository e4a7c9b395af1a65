/*
 * Holds the four strings of a sign-up form: an invite code, a password, a phone number and an SMS
 * code.
 */
package com.bravorix.yitui.bean.request;

public class Regist {

    //邀请码
    private String parentCode;
    //密码
    private String password;
    //手机号
    private String phoneNo;
    //验证码
    private String smsCode;

    /**
     * parentCode stays null if the caller never sets it, and nothing in this class makes it
     * required.
     */
    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    /**
     * The password is stored and returned exactly as given, with no hashing or checks in this
     * class.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
