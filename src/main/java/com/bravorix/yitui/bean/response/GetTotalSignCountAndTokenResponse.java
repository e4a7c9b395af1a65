/*
 * Holds an int code plus a DataBean pairing a count with an amount. The count is a primitive int
 * defaulting to 0, while the amount is a BigDecimal that stays null until set, so one being
 * present does not mean the other is.
 */
package com.bravorix.yitui.bean.response;

import java.math.BigDecimal;

public class GetTotalSignCountAndTokenResponse {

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

        //签到总次数
        private int totalSignCount;
        //签到总收益
        private BigDecimal totalSignAmount;

        public int getTotalSignCount() {
            return totalSignCount;
        }

        public void setTotalSignCount(int totalSignCount) {
            this.totalSignCount = totalSignCount;
        }

        /**
         * May return null; combine it with BigDecimal methods such as add, not with arithmetic
         * operators.
         */
        public BigDecimal getTotalSignAmount() {
            return totalSignAmount;
        }

        public void setTotalSignAmount(BigDecimal totalSignAmount) {
            this.totalSignAmount = totalSignAmount;
        }
    }
}
