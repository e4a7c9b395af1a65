/*
 * Carries an appeal for one claim: a description text, one image URL string and the ID of the
 * claim it refers to.
 */
package com.bravorix.yitui.bean.request;

public class ApealRequest {
    //申诉描述
    private String appealDesc;
    //申诉图片URL
    private String appealImg;
    //认领ID
    private String takId;

    public String getAppealDesc() {
        return appealDesc;
    }

    public void setAppealDesc(String appealDesc) {
        this.appealDesc = appealDesc;
    }

    public String getAppealImg() {
        return appealImg;
    }

    /**
     * Holds a single URL string, so only one image can be attached to each appeal.
     */
    public void setAppealImg(String appealImg) {
        this.appealImg = appealImg;
    }

    public String getTakId() {
        return takId;
    }

    public void setTakId(String takId) {
        this.takId = takId;
    }
}
