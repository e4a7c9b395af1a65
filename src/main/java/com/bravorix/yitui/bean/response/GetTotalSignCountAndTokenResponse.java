package com.bravorix.yitui.bean.response;

public class GetTotalSignCountAndTokenResponse {
    public static class DataBean {
    }
}
