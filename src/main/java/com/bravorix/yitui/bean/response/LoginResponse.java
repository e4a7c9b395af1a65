/*
 * Holds code, msg, a token string and a nested LoginInfoBean with two strings; every field is
 * mutable and starts at 0 or null.
 */
package com.bravorix.yitui.bean.response;

/**
 * token and loginInfo sit beside code and msg; StoreUtil.loginSuccess keeps both.
 */
public class LoginResponse {

    private int code;
    private String msg;
    //登录令牌
    private String token;
    private LoginInfoBean loginInfo;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns whatever was stored, possibly null or empty; no format or expiry is checked here.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public LoginInfoBean getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(LoginInfoBean loginInfo) {
        this.loginInfo = loginInfo;
    }

    /**
     * Static nested, so it can be created on its own; its two strings are independent, and either
     * may be null.
     */
    public static class LoginInfoBean {

        //手机号
        private String phoneNo;
        //昵称
        private String nikeName;

        public String getPhoneNo() {
            return phoneNo;
        }

        public void setPhoneNo(String phoneNo) {
            this.phoneNo = phoneNo;
        }

        public String getNikeName() {
            return nikeName;
        }

        public void setNikeName(String nikeName) {
            this.nikeName = nikeName;
        }
    }
}
