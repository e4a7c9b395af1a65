/*
 * Holds one head image address string, null until setHeadPicImg runs, with no code or message
 * field.
 */
package com.bravorix.yitui.bean.response;

public class GetHeaderResponse {

    //头像
    private String headPicImg;

    public String getHeadPicImg() {
        return headPicImg;
    }

    public void setHeadPicImg(String headPicImg) {
        this.headPicImg = headPicImg;
    }
}
