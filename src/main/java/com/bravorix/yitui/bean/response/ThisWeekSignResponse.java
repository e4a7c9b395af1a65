package com.bravorix.yitui.bean.response;

public class ThisWeekSignResponse {
    public static class DataBean {
    }
}
