/*
 * Holds an int code and a DataBean wrapping a list of RecordsBean entries, one per published task,
 * with ids, names, a unit price, counts and a status. Everything is stored as given, and the class
 * derives nothing from the counts.
 */
package com.bravorix.yitui.bean.response;

import java.util.List;

public class PublishManagerResponse {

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

    public static class DataBean {

        private List<RecordsBean> records;

        /**
         * Returns the stored list reference, or null when it was never set.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * All counts are primitive ints defaulting to 0, so a missing count and a count of 0 that
         * was sent look the same.
         */
        public static class RecordsBean {

            //任务ID
            private String listId;
            //任务标题
            private String listTitle;
            //项目名称
            private String listProjectName;
            //任务类型名称
            private String listTypeName;
            //单价
            private float listPrice;
            //任务数量
            private int listNum;
            //已接单数
            private int takingNum;
            //发布状态
            private int publishStatus;
            //待审核数
            private int waitVerifyNum;

            public String getListId() {
                return listId;
            }

            public void setListId(String listId) {
                this.listId = listId;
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
             * The price is a float, so it holds a binary approximation. For example, 0.1f is
             * stored as about 0.100000001, and listPrice * listNum carries that rounding, unlike
             * the BigDecimal amounts in other beans.
             */
            public float getListPrice() {
                return listPrice;
            }

            public void setListPrice(float listPrice) {
                this.listPrice = listPrice;
            }

            /**
             * listNum, takingNum and waitVerifyNum are independent fields. With listNum 10 and
             * takingNum 4 a caller could show 6 left, but no such value is computed or checked
             * here.
             */
            public int getListNum() {
                return listNum;
            }

            public void setListNum(int listNum) {
                this.listNum = listNum;
            }

            public int getTakingNum() {
                return takingNum;
            }

            public void setTakingNum(int takingNum) {
                this.takingNum = takingNum;
            }

            /**
             * publishStatus is a bare int with no constants in this class.
             */
            public int getPublishStatus() {
                return publishStatus;
            }

            public void setPublishStatus(int publishStatus) {
                this.publishStatus = publishStatus;
            }

            public int getWaitVerifyNum() {
                return waitVerifyNum;
            }

            public void setWaitVerifyNum(int waitVerifyNum) {
                this.waitVerifyNum = waitVerifyNum;
            }
        }
    }
}
