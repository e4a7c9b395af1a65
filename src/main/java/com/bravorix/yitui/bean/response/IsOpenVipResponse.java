package com.bravorix.yitui.bean.response;

public class IsOpenVipResponse {
    public static class DataBean {
    }
}
