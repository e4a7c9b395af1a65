package com.bravorix.yitui.bean.response;

public class GetTeamListResponse {
    public static class DataBean {
        public static class RecordsBean {
        }
    }
}
