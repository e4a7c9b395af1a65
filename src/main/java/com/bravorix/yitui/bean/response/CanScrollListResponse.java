package com.bravorix.yitui.bean.response;

public class CanScrollListResponse {
    public static class DataBean {
    }
}
