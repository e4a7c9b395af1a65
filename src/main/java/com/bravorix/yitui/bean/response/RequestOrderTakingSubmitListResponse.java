package com.bravorix.yitui.bean.response;

public class RequestOrderTakingSubmitListResponse {
    public static class DataBean {
        public static class RecordsBean {
            public static class CommittedListBean {
            }
        }
    }
}
