package com.bravorix.yitui.bean.response;

public class AddressListResponse {
    public static class Data {
    }
}
