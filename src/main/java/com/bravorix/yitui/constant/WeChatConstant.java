/*
 * Keeps the WeChat payment app id as a private constant.
 */
package com.bravorix.yitui.constant;

public class WeChatConstant {

    //微信支付id
    private static final String APP_ID = "wx88888888";
}
