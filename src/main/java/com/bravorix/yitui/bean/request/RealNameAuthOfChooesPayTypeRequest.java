/*
 * Carries the chosen payment type as a bare integer code, which reads 0 until set.
 */
package com.bravorix.yitui.bean.request;

public class RealNameAuthOfChooesPayTypeRequest {
    //支付方式
    private int payType;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
