/*
 * Holds one string, sign, which stays null until setSign is called.
 */
package com.bravorix.yitui.bean.request;

public class LoginRequest {

    //签名后的登录数据
    private String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
