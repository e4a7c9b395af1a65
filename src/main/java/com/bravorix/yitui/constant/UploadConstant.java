/*
 * Int codes 1 to 7 that tag an upload by purpose, per their comments: task publishing or
 * submission images, custom images, identity cards and more.
 */
package com.bravorix.yitui.constant;

public class UploadConstant {
    public static final int HEADER = 1;


    /**
     * 上传发布任务任务图片
     */
    public static final int PUBLISTH_TASK = 2;


    /**
     * 上传提交任务时的图片
     */
    public static final int SUBMIT_TASK = 3;


    /**
     * 上传蚁推图片
     */
    public static final int ANT = 4;

    /**
     * 上传自定义图片
     */
    public static final int CUSTOM_TASK = 5;


    public static final int COMMON = 6;

    /**
     * 上传认证身份证
     */
    public static final int AUTHCARD = 7;
}
