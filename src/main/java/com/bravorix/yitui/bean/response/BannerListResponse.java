package com.bravorix.yitui.bean.response;

public class BannerListResponse {
    public static class BannerListBean {
    }
}
