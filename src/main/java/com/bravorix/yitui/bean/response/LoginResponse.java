package com.bravorix.yitui.bean.response;

public class LoginResponse {
    public static class LoginInfoBean {
    }
}
