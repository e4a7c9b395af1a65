package com.bravorix.yitui.bean.request;

public class FindAndResetPwdRequest {
}
