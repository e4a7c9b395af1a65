/*
 * Models a reply that lists several order-taking records: an int code, a message and a List of
 * DataBean entries. Each entry pairs a listId with a takId and carries status and appeal fields
 * plus time strings exactly as received. None of those values is parsed, compared or checked here.
 * getData() returns the stored list object itself, so a change a caller makes to it is seen by
 * every other holder of this response.
 */
package com.bravorix.yitui.bean.response;

import java.util.List;

public class OrderTakingManyListResponse {

    private int code;
    private String msg;
    /**
     * Null until setData is called, so an empty list and a missing list are different states that
     * a reader has to handle separately.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String listId;
        private String takId;
        /**
         * These int fields default to 0, so a status, appealStatus or canAppeal of 0 cannot be
         * told apart from a record that never set it.
         */
        private int status;
        /**
         * Times are kept as raw strings, so any comparison or date arithmetic must parse them
         * first, in whatever format the sender used.
         */
        private String effectTime;
        private String verifyEffectTime;
        private String submitTime;
        /**
         * Stored as one string rather than a list, so a reader has to parse its contents before
         * use.
         */
        private String submitImgJson;
        private String appealEffecTime;
        private int appealStatus;
        private int canAppeal;
        private String notPassReason;
        private String applyDesc;

        public int getAppealStatus() {
            return appealStatus;
        }

        public void setAppealStatus(int appealStatus) {
            this.appealStatus = appealStatus;
        }

        public String getAppealEffecTime() {
            return appealEffecTime;
        }

        public void setAppealEffecTime(String appealEffecTime) {
            this.appealEffecTime = appealEffecTime;
        }

        public int getCanAppeal() {
            return canAppeal;
        }

        public void setCanAppeal(int canAppeal) {
            this.canAppeal = canAppeal;
        }

        public String getEffectTime() {
            return effectTime;
        }

        public void setEffectTime(String effectTime) {
            this.effectTime = effectTime;
        }

        public String getListId() {
            return listId;
        }

        public void setListId(String listId) {
            this.listId = listId;
        }

        public String getNotPassReason() {
            return notPassReason;
        }

        public void setNotPassReason(String notPassReason) {
            this.notPassReason = notPassReason;
        }

        public String getApplyDesc() {
            return applyDesc;
        }

        public void setApplyDesc(String applyDesc) {
            this.applyDesc = applyDesc;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSubmitImgJson() {
            return submitImgJson;
        }

        public void setSubmitImgJson(String submitImgJson) {
            this.submitImgJson = submitImgJson;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }

        public String getTakId() {
            return takId;
        }

        public void setTakId(String takId) {
            this.takId = takId;
        }

        public String getVerifyEffectTime() {
            return verifyEffectTime;
        }

        public void setVerifyEffectTime(String verifyEffectTime) {
            this.verifyEffectTime = verifyEffectTime;
        }

    }
}
