/*
 * Carries one head picture as a single string field, headPicImg, with no check on its form.
 */
package com.bravorix.yitui.bean.request;

public class UploadHeadRequest {
    //头像
    private String headPicImg;

    public String getHeadPicImg() {
        return headPicImg;
    }

    public void setHeadPicImg(String headPicImg) {
        this.headPicImg = headPicImg;
    }
}
