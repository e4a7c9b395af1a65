package com.bravorix.yitui.bean.response;

public class GetTodayTaskRecordResponse {
    public static class DataBean {
    }
}
