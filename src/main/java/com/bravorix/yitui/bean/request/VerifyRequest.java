/*
 * Carries a review decision on one claim: the claim ID, an integer verify type and a reason for
 * not passing.
 */
package com.bravorix.yitui.bean.request;

public class VerifyRequest {
    //不通过原因
    private String notPassReason;
    //认领ID
    private String takId;
    //验证类型
    private int verifyType;

    public String getNotPassReason() {
        return notPassReason;
    }

    /**
     * The reason is stored whatever value verifyType holds, and nothing here clears it when the
     * result is a pass.
     */
    public void setNotPassReason(String notPassReason) {
        this.notPassReason = notPassReason;
    }

    public String getTakId() {
        return takId;
    }

    public void setTakId(String takId) {
        this.takId = takId;
    }

    public int getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }
}
