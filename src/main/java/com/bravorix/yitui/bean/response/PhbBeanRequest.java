package com.bravorix.yitui.bean.response;

public class PhbBeanRequest {
    public static class IncomeListBean {
    }
}
