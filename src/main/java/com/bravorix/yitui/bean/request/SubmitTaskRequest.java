/*
 * Batches submissions: each entry pairs a claim ID with a list of picture URL strings, so one
 * request can submit several claims at once.
 */
package com.bravorix.yitui.bean.request;

import java.util.List;

public class SubmitTaskRequest {
    //	    提交列表
    private List<SubmitTakingListBean> submitTakingList;

    public List<SubmitTakingListBean> getSubmitTakingList() {
        return submitTakingList;
    }

    public void setSubmitTakingList(List<SubmitTakingListBean> submitTakingList) {
        this.submitTakingList = submitTakingList;
    }

    /**
     * Entries hold their lists by reference: setPicUrlList keeps the caller's list, so later edits
     * to it change the submission, and a list never set stays null.
     */
    public static class SubmitTakingListBean {

        //		认领ID
        private String       takId;
        //	图片URL列表
        private List<String> picUrlList;

        public String getTakId() {
            return takId;
        }

        public void setTakId(String takId) {
            this.takId = takId;
        }

        public List<String> getPicUrlList() {
            return picUrlList;
        }

        public void setPicUrlList(List<String> picUrlList) {
            this.picUrlList = picUrlList;
        }
    }
}
