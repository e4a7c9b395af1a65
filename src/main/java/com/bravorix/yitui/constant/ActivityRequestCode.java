/*
 * Int request codes that screens attach when opening another page for a result, so the returned
 * result can be matched to the request that caused it. Values are plain ints and are not unique
 * across the class.
 */
package com.bravorix.yitui.constant;

/**
 * 跳转页面返回时需要的请求码
 */
public class ActivityRequestCode {

    /**
     * 点击选择地图
     */
    public static final int SHOW_MAP_DEPOT=1;

    /**
     * 选择第一张图片
     */
    public static final int SELECT_IMG1 = 1;

    /**
     * 选择第二张图片
     */
    public static final int SELECT_IMG2 = 2;

    /**
     * 发布全民悬赏
     */
    public static final int PUBLISH_NEXT = 3;


    /**
     * 去认证
     */
    public static final int TO_GO_VERTIFY=4;

    public static final int TASK_DETAIL=5;

    /**
     * 跳转到上传任务留下什么页面
     */
    public static final int UPLOAD_TASK_ONE = 6;

    /**
     * 上传任务截图页面
     */
    public static final int UPLOAD_TASK_MONY = 7;

    /**
     * 抢收入链表返回请求码
     */
    public static final int FADE_BACK_MANY = 8;

    /**
     *  抢收入返回请求码
     */
    public static final int FADE_BACK_ONE = 9;

    /**
     * 分享
     */
    public static final int SHARE=10;

    /**
     * This holds the same value, 10, as SHARE, so a result handler that compares codes sees the
     * two as one.
     */
    public static final int DETAIL_TO_UPLOAD = 10;
    public static final int AUTH_CARD_FRONT = 11;

    public static final int AUTH_CARD_BACK = 12;

    public static final int AUTH_CARD_HAND = 13;

}
