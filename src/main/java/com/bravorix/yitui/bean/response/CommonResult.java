package com.bravorix.yitui.bean.response;

public class CommonResult {
}
