/*
 * Groups the four strings needed to set a new password: the new password, a phone number, an SMS
 * code and an update type. Each has a plain getter and setter and stays null until set.
 */
package com.bravorix.yitui.bean.request;

public class FindAndResetPwdRequest {

    //新密码
    private String newPassword;
    //手机号
    private String phoneNumber;
    //验证码
    private String smsCode;
    //修改类型
    private String updateType;

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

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

    /**
     * updateType is a free string, and nothing here checks its value.
     */
    public String getUpdateType() {
        return updateType;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }
}
