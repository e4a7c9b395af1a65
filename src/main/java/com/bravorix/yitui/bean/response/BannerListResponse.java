/*
 * Holds a code and a list of banners, each with an image address, a link and a title. The class
 * has no message field, only code and bannerList.
 */
package com.bravorix.yitui.bean.response;

import java.util.List;

public class BannerListResponse {

    private int code;
    /**
     * bannerList stays null until it is set, and an empty list differs from an absent one.
     */
    private List<BannerListBean> bannerList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    /**
     * All three banner fields are strings and stay null when unset, and nothing here checks that
     * the link or the image address is well formed.
     */
    public static class BannerListBean {

        //图片地址
        private String bannerImgUrl;
        //跳转链接
        private String linkUrl;
        //标题
        private String title;

        public String getBannerImgUrl() {
            return bannerImgUrl;
        }

        public void setBannerImgUrl(String bannerImgUrl) {
            this.bannerImgUrl = bannerImgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
