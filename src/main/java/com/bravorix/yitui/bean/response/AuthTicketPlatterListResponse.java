package com.bravorix.yitui.bean.response;

public class AuthTicketPlatterListResponse {
    public static class Data {
    }
}
