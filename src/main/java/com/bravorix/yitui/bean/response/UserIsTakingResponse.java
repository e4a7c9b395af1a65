/*
 * Reports a user's current taking of a task: an int code, a message and a DataBean with ids,
 * counts, time strings, a pass percentage and a list of takIds still waiting to be submitted. Both
 * classes implement Serializable, so the whole reply, including that list, can be written out
 * together. Values are stored exactly as set. The counts and the id list are not kept in step with
 * each other by this code.
 */
package com.bravorix.yitui.bean.response;

import java.io.Serializable;
import java.util.List;

public class UserIsTakingResponse implements Serializable {

    private int code;
    /**
     * Null until setData is called, so every reader must check it before reaching the nested
     * fields.
     */
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean implements Serializable {

        /**
         * committedNum and toBeSubmittedNum are ints that default to 0; toBeSubmittedNum is kept
         * apart from toBeSubmittedTakIdList, so a value of 2 does not guarantee that the list has
         * two entries.
         */
        private int committedNum;
        private int toBeSubmittedNum;
        private String effectTime;
        private String listId;
        private String parentTakId;
        private int status;
        private String takId;
        /**
         * An int here, although the task detail reply keeps takingNum as a Float, so values moved
         * between the two need a conversion.
         */
        private int takingNum;
        private String takingType;
        private String takTime;
        private String userId;
        /**
         * A boxed Float that is null when unset; the stored value is not checked against any
         * range.
         */
        private Float percentOfPass;


        /**
         * Null until set, and serializing this bean succeeds only if the List implementation
         * passed in is itself Serializable.
         */
        private List<String> toBeSubmittedTakIdList;

        public Float getPercentOfPass() {
            return percentOfPass;
        }

        public void setPercentOfPass(Float percentOfPass) {
            this.percentOfPass = percentOfPass;
        }

        public int getCommittedNum() {
            return committedNum;
        }

        public void setCommittedNum(int committedNum) {
            this.committedNum = committedNum;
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

        public String getParentTakId() {
            return parentTakId;
        }

        public void setParentTakId(String parentTakId) {
            this.parentTakId = parentTakId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTakId() {
            return takId;
        }

        public void setTakId(String takId) {
            this.takId = takId;
        }

        public String getTakTime() {
            return takTime;
        }

        public void setTakTime(String takTime) {
            this.takTime = takTime;
        }

        public int getTakingNum() {
            return takingNum;
        }

        public void setTakingNum(int takingNum) {
            this.takingNum = takingNum;
        }

        public String getTakingType() {
            return takingType;
        }

        public void setTakingType(String takingType) {
            this.takingType = takingType;
        }

        public int getToBeSubmittedNum() {
            return toBeSubmittedNum;
        }

        public void setToBeSubmittedNum(int toBeSubmittedNum) {
            this.toBeSubmittedNum = toBeSubmittedNum;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Returns the stored list itself, so changes made through it affect this bean.
         */
        public List<String> getToBeSubmittedTakIdList() {
            return toBeSubmittedTakIdList;
        }

        public void setToBeSubmittedTakIdList(List<String> toBeSubmittedTakIdList) {
            this.toBeSubmittedTakIdList = toBeSubmittedTakIdList;
        }
    }
}
