/*
 * Holds an int code and a DataBean wrapping a list of RecordsBean entries. Each entry describes
 * one claimed task with its identifiers, counts, income, deadlines and appeal state. Data goes in
 * through the setters and comes out through the getters with no conversion: times and submitted
 * images stay strings, statuses and flags stay ints, and income stays a BigDecimal. The class
 * enforces no relation between the fields, so checks such as comparing counts or deadlines are
 * left to the caller.
 */
package com.bravorix.yitui.bean.response;

import java.math.BigDecimal;
import java.util.List;

public class MyTaskResponse {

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
     * Static nested; create it as new MyTaskResponse.DataBean() and attach it with setData.
     */
    public static class DataBean {

        private List<RecordsBean> records;

        /**
         * Returns the stored list reference itself, possibly null, not a copy.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * Each entry carries two ids, listId and takId, as strings; they are separate fields, and
         * neither is derived from the other.
         */
        public static class RecordsBean {

            //任务ID
            private String listId;
            //认领ID
            private String takId;
            //任务标题
            private String listTitle;
            //项目名称
            private String listProjectName;
            //任务类型名称
            private String listTypeName;
            //接单类型 one/many
            private String takingType;
            //接单状态
            private int takingStatus;
            //接单数
            private int takingNum;
            //已交单数
            private int committedNum;
            //收益
            private BigDecimal totalIncome;
            //提交截止时间
            private String effectTime;
            //审核截止时间
            private String verifyEffectTime;
            //能否申诉
            private int canAppeal;
            //申诉状态
            private int appealStatus;
            //申诉截止时间
            private String appealEffecTime;
            //申诉说明
            private String applyDesc;
            //提交图片
            private String submitImgJson;
            //不通过原因
            private String notPassReason;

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

            public String getListTitle() {
                return listTitle;
            }

            public void setListTitle(String listTitle) {
                this.listTitle = listTitle;
            }

            public String getListProjectName() {
                return listProjectName;
            }

            public void setListProjectName(String listProjectName) {
                this.listProjectName = listProjectName;
            }

            public String getListTypeName() {
                return listTypeName;
            }

            public void setListTypeName(String listTypeName) {
                this.listTypeName = listTypeName;
            }

            /**
             * Returns the type as free text; nothing here limits it to a fixed set, so compare it
             * with equals rather than ==.
             */
            public String getTakingType() {
                return takingType;
            }

            public void setTakingType(String takingType) {
                this.takingType = takingType;
            }

            /**
             * Status codes are plain ints with no constants defined here; an unset entry reports
             * 0, which cannot be told apart from a 0 that was sent.
             */
            public int getTakingStatus() {
                return takingStatus;
            }

            public void setTakingStatus(int takingStatus) {
                this.takingStatus = takingStatus;
            }

            public int getTakingNum() {
                return takingNum;
            }

            public void setTakingNum(int takingNum) {
                this.takingNum = takingNum;
            }

            /**
             * committedNum and takingNum are independent ints. For example, takingNum 3 and
             * committedNum 1 would leave 2 not yet handed in, but this class neither computes nor
             * checks that difference.
             */
            public int getCommittedNum() {
                return committedNum;
            }

            public void setCommittedNum(int committedNum) {
                this.committedNum = committedNum;
            }

            /**
             * May be null; use BigDecimal.add or compareTo for sums and comparisons.
             */
            public BigDecimal getTotalIncome() {
                return totalIncome;
            }

            public void setTotalIncome(BigDecimal totalIncome) {
                this.totalIncome = totalIncome;
            }

            /**
             * Deadlines are strings as given, so comparing them requires parsing first; this class
             * does no parsing.
             */
            public String getEffectTime() {
                return effectTime;
            }

            public void setEffectTime(String effectTime) {
                this.effectTime = effectTime;
            }

            public String getVerifyEffectTime() {
                return verifyEffectTime;
            }

            public void setVerifyEffectTime(String verifyEffectTime) {
                this.verifyEffectTime = verifyEffectTime;
            }

            /**
             * canAppeal is an int flag rather than a boolean, so deciding which values allow an
             * appeal is up to the caller.
             */
            public int getCanAppeal() {
                return canAppeal;
            }

            public void setCanAppeal(int canAppeal) {
                this.canAppeal = canAppeal;
            }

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

            public String getApplyDesc() {
                return applyDesc;
            }

            public void setApplyDesc(String applyDesc) {
                this.applyDesc = applyDesc;
            }

            /**
             * Returns the image data as one string; this class does not parse it, so the caller
             * gets the raw text.
             */
            public String getSubmitImgJson() {
                return submitImgJson;
            }

            public void setSubmitImgJson(String submitImgJson) {
                this.submitImgJson = submitImgJson;
            }

            public String getNotPassReason() {
                return notPassReason;
            }

            public void setNotPassReason(String notPassReason) {
                this.notPassReason = notPassReason;
            }
        }
    }
}
