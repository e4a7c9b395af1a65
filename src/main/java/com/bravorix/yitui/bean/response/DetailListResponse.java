/*
 * Holds a code, a message and a data object whose records list holds account detail rows. Each
 * record has an item name, a time string, an int budget type and a BigDecimal amount. Reaching a
 * row takes getData and then getRecords, and either one can return null.
 */
package com.bravorix.yitui.bean.response;

import java.math.BigDecimal;
import java.util.List;

public class DetailListResponse {

    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null when no records were set, which differs from an empty list.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * Each record is one row, and nothing in this class ties budgetType to the sign of
         * detailAmount.
         */
        public static class RecordsBean {

            //明细项
            private String detailItem;
            //时间
            private String detailTime;
            //1收入 2支出
            private int budgetType;
            //金额
            private BigDecimal detailAmount;

            public String getDetailItem() {
                return detailItem;
            }

            public void setDetailItem(String detailItem) {
                this.detailItem = detailItem;
            }

            /**
             * detailTime is kept as text and is not parsed.
             */
            public String getDetailTime() {
                return detailTime;
            }

            public void setDetailTime(String detailTime) {
                this.detailTime = detailTime;
            }

            /**
             * budgetType reads 0 when unset, which is neither of the two values listed in its
             * note.
             */
            public int getBudgetType() {
                return budgetType;
            }

            public void setBudgetType(int budgetType) {
                this.budgetType = budgetType;
            }

            public BigDecimal getDetailAmount() {
                return detailAmount;
            }

            public void setDetailAmount(BigDecimal detailAmount) {
                this.detailAmount = detailAmount;
            }
        }
    }
}
