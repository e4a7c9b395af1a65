package com.bravorix.yitui.bean.response;

public class TaskListResponse {
    public static class DataBean {
        public static class RecordsBean {
        }
    }
}
