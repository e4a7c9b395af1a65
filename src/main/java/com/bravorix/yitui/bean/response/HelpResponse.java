package com.bravorix.yitui.bean.response;

public class HelpResponse {
    public static class DataBean {
    }
}
