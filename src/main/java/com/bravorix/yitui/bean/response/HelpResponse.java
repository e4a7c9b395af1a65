/*
 * Holds an int code and a list of DataBean entries, each pairing two strings. The list and both
 * strings default to null, and this class does not check the link text for format or emptiness.
 */
package com.bravorix.yitui.bean.response;

import java.util.List;

public class HelpResponse {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        //描述
        private String description;
        //跳转链接
        private String linkUrl;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }
}
