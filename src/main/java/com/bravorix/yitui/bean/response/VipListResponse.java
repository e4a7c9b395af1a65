package com.bravorix.yitui.bean.response;

public class VipListResponse {
    public static class DataBean {
        public static class RightsListBean {
        }
    }
}
