package com.bravorix.yitui.bean.response;

public class PublishManagerResponse {
    public static class DataBean {
        public static class RecordsBean {
        }
    }
}
