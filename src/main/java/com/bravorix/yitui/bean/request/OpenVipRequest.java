/*
 * Holds a membership purchase choice made of a pay type, a member id and a duration type.
 */
package com.bravorix.yitui.bean.request;

public class OpenVipRequest {

    //支付方式
    private int payType;
    //会员ID
    private Integer vipId;
    //会员时长类型
    private int vipType;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    /**
     * vipId is an Integer and so may be null, while payType and vipType read 0 when unset.
     */
    public Integer getVipId() {
        return vipId;
    }

    public void setVipId(Integer vipId) {
        this.vipId = vipId;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }
}
