package com.bravorix.yitui.bean.response;

public class MsgListResponse {
    public static class MsgListBean {
        public static class RecordsBean {
        }
    }
}
