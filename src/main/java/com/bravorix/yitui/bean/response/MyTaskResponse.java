package com.bravorix.yitui.bean.response;

public class MyTaskResponse {
    public static class DataBean {
        public static class RecordsBean {
        }
    }
}
