/*
 * Pairs an image's file path with its Android Uri; the two fields are set separately and nothing
 * here keeps them consistent.
 */
package com.bravorix.yitui.bean;

import android.net.Uri;

public class StepImg {
    //图片文件路径
    private String filePath;
    //图片地址
    private Uri uri;

    public String getFilePath() {
        return filePath;
    }

    public Uri getUri() {
        return uri;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
