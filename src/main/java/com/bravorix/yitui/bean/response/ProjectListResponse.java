package com.bravorix.yitui.bean.response;

public class ProjectListResponse {
    public static class ProjectListBean {
    }
}
