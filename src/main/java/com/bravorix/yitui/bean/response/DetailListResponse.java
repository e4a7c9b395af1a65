package com.bravorix.yitui.bean.response;

public class DetailListResponse {
    public static class DataBean {
        public static class RecordsBean {
        }
    }
}
