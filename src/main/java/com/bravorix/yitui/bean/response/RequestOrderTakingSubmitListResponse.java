/*
 * Holds an int code and a DataBean wrapping a list of RecordsBean entries. Each record carries one
 * taker's contact strings, counts for the claim, and its own committedList of CommittedListBean
 * items for individual submissions. Data sits four levels deep, so reading one submission means
 * getData().getRecords().get(i).getCommittedList().get(j), with a null check at each step because
 * every object field starts null. The record-level listId, takId, verifyEffectTime and
 * submitImgJson sit beside fields of the same names in each committed item, and this class keeps
 * the two sets independent.
 */
package com.bravorix.yitui.bean.response;

import java.util.List;

public class RequestOrderTakingSubmitListResponse {

    private int code;
    private DataBean data;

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

    /**
     * Static nested; it only wraps the records list and adds nothing else.
     */
    public static class DataBean {

        private List<RecordsBean> records;

        /**
         * Returns the stored list reference itself; it is null until setRecords runs.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * Counts are primitive ints defaulting to 0; nothing here makes passedNum, notPassedNum,
         * cancledNum and overTimedNum add up to committedNum or takingNum.
         */
        public static class RecordsBean {

            //接单类型 one/many
            private String takingType;
            //头像
            private String headPicImg;
            //手机号
            private String phoneNo;
            //提交时间
            private String submitTime;
            //接单状态
            private int takingStatus;
            //审核截止时间
            private String verifyEffectTime;
            //接单数
            private int takingNum;
            //已交单数
            private int committedNum;
            //已通过数
            private int passedNum;
            //未通过数
            private int notPassedNum;
            //已取消数
            private int cancledNum;
            //已超时数
            private int overTimedNum;
            //任务ID
            private String listId;
            //认领ID
            private String takId;
            //提交图片
            private String submitImgJson;
            private List<CommittedListBean> committedList;

            /**
             * Returns free text; no fixed set of values is enforced here, so compare with equals.
             */
            public String getTakingType() {
                return takingType;
            }

            public void setTakingType(String takingType) {
                this.takingType = takingType;
            }

            public String getHeadPicImg() {
                return headPicImg;
            }

            public void setHeadPicImg(String headPicImg) {
                this.headPicImg = headPicImg;
            }

            public String getPhoneNo() {
                return phoneNo;
            }

            public void setPhoneNo(String phoneNo) {
                this.phoneNo = phoneNo;
            }

            public String getSubmitTime() {
                return submitTime;
            }

            public void setSubmitTime(String submitTime) {
                this.submitTime = submitTime;
            }

            /**
             * takingStatus is a bare int; an unset record reports 0.
             */
            public int getTakingStatus() {
                return takingStatus;
            }

            public void setTakingStatus(int takingStatus) {
                this.takingStatus = takingStatus;
            }

            public String getVerifyEffectTime() {
                return verifyEffectTime;
            }

            public void setVerifyEffectTime(String verifyEffectTime) {
                this.verifyEffectTime = verifyEffectTime;
            }

            public int getTakingNum() {
                return takingNum;
            }

            public void setTakingNum(int takingNum) {
                this.takingNum = takingNum;
            }

            /**
             * For example, with takingNum 5 and committedNum 3 a caller could show 2 still to hand
             * in; this class computes no such difference and accepts counts in any combination.
             */
            public int getCommittedNum() {
                return committedNum;
            }

            public void setCommittedNum(int committedNum) {
                this.committedNum = committedNum;
            }

            public int getPassedNum() {
                return passedNum;
            }

            public void setPassedNum(int passedNum) {
                this.passedNum = passedNum;
            }

            public int getNotPassedNum() {
                return notPassedNum;
            }

            public void setNotPassedNum(int notPassedNum) {
                this.notPassedNum = notPassedNum;
            }

            public int getCancledNum() {
                return cancledNum;
            }

            public void setCancledNum(int cancledNum) {
                this.cancledNum = cancledNum;
            }

            public int getOverTimedNum() {
                return overTimedNum;
            }

            public void setOverTimedNum(int overTimedNum) {
                this.overTimedNum = overTimedNum;
            }

            /**
             * The record's own listId may repeat the listId of its committed items, but nothing
             * links them; updating one does not change the other.
             */
            public String getListId() {
                return listId;
            }

            public void setListId(String listId) {
                this.listId = listId;
            }

            public String getTakId() {
                return takId;
            }

            public void setTakId(String takId) {
                this.takId = takId;
            }

            /**
             * Raw string at record level; each committed item has its own submitImgJson, and this
             * class parses neither.
             */
            public String getSubmitImgJson() {
                return submitImgJson;
            }

            public void setSubmitImgJson(String submitImgJson) {
                this.submitImgJson = submitImgJson;
            }

            /**
             * Returns the stored list of committed items, or null when it was never set; an empty
             * list and null are separate states to check for.
             */
            public List<CommittedListBean> getCommittedList() {
                return committedList;
            }

            public void setCommittedList(List<CommittedListBean> committedList) {
                this.committedList = committedList;
            }

            /**
             * Each committed item carries its own ids, status, times and image string, so
             * per-submission state can differ from the record-level fields around it.
             */
            public static class CommittedListBean {

                //任务ID
                private String listId;
                //认领ID
                private String takId;
                //状态
                private int status;
                //提交时间
                private String submitTime;
                //审核截止时间
                private String verifyEffectTime;
                //提交图片
                private String submitImgJson;

                public String getListId() {
                    return listId;
                }

                public void setListId(String listId) {
                    this.listId = listId;
                }

                public String getTakId() {
                    return takId;
                }

                public void setTakId(String takId) {
                    this.takId = takId;
                }

                /**
                 * status is a bare int separate from the record's takingStatus; no mapping between
                 * the two exists here.
                 */
                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                /**
                 * Times are strings as given, so ordering items by them compares text; this class
                 * does not sort the list.
                 */
                public String getSubmitTime() {
                    return submitTime;
                }

                public void setSubmitTime(String submitTime) {
                    this.submitTime = submitTime;
                }

                public String getVerifyEffectTime() {
                    return verifyEffectTime;
                }

                public void setVerifyEffectTime(String verifyEffectTime) {
                    this.verifyEffectTime = verifyEffectTime;
                }

                public String getSubmitImgJson() {
                    return submitImgJson;
                }

                public void setSubmitImgJson(String submitImgJson) {
                    this.submitImgJson = submitImgJson;
                }
            }
        }
    }
}
