package com.bravorix.yitui.bean.response;

public class ReceiveIncomeResponse {
    public static class DataBean {
    }
}
