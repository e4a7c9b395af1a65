package com.bravorix.yitui.bean.response;

public class XsTypeResponse {
    public static class ListBean {
    }
}
