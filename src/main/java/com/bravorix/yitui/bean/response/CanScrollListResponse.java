/*
 * Holds a code and a list of scroll items. Each DataBean carries an id, a name and a level, counts
 * of what is held and what can be exchanged, day and total output, a contribution value, a cycle
 * length, a price and an expiry time. Amounts are BigDecimal, counts and ids are int, and
 * expireTime is kept as an unparsed string.
 */
package com.bravorix.yitui.bean.response;

import java.math.BigDecimal;
import java.util.List;

public class CanScrollListResponse {

    private int code;
    /**
     * Null when no list was set, so callers must tell it apart from an empty list.
     */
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

    /**
     * int fields read 0, while BigDecimal and String fields read null when never set, so an absent
     * amount shows as null rather than zero.
     */
    public static class DataBean {

        /**
         * scrollId is an int, so a missing id reads 0 and cannot be told apart from a real id of
         * 0.
         */
        private int scrollId;
        //名称
        private String scrollName;
        //等级
        private int scrollLevel;
        //当前拥有
        private int currentHaveNumber;
        //日产量
        private BigDecimal singleDayOutput;
        //获得活跃度
        private BigDecimal scrollCcontributionValue;
        //可兑换数量
        private int canRentalNumber;
        //总产量
        private BigDecimal totalOutput;
        //周期
        private int totalTime;
        //兑换价格
        private BigDecimal rentalPrice;
        //过期时间
        private String expireTime;

        public int getScrollId() {
            return scrollId;
        }

        public void setScrollId(int scrollId) {
            this.scrollId = scrollId;
        }

        public String getScrollName() {
            return scrollName;
        }

        public void setScrollName(String scrollName) {
            this.scrollName = scrollName;
        }

        public int getScrollLevel() {
            return scrollLevel;
        }

        public void setScrollLevel(int scrollLevel) {
            this.scrollLevel = scrollLevel;
        }

        public int getCurrentHaveNumber() {
            return currentHaveNumber;
        }

        public void setCurrentHaveNumber(int currentHaveNumber) {
            this.currentHaveNumber = currentHaveNumber;
        }

        /**
         * BigDecimal keeps the output exact, so 0.1 stays 0.1 instead of becoming a binary
         * fraction.
         */
        public BigDecimal getSingleDayOutput() {
            return singleDayOutput;
        }

        public void setSingleDayOutput(BigDecimal singleDayOutput) {
            this.singleDayOutput = singleDayOutput;
        }

        public BigDecimal getScrollCcontributionValue() {
            return scrollCcontributionValue;
        }

        public void setScrollCcontributionValue(BigDecimal scrollCcontributionValue) {
            this.scrollCcontributionValue = scrollCcontributionValue;
        }

        /**
         * canRentalNumber and currentHaveNumber are both ints and read 0 when unset.
         */
        public int getCanRentalNumber() {
            return canRentalNumber;
        }

        public void setCanRentalNumber(int canRentalNumber) {
            this.canRentalNumber = canRentalNumber;
        }

        public BigDecimal getTotalOutput() {
            return totalOutput;
        }

        public void setTotalOutput(BigDecimal totalOutput) {
            this.totalOutput = totalOutput;
        }

        /**
         * totalTime is an int, and no unit is stated in this class.
         */
        public int getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(int totalTime) {
            this.totalTime = totalTime;
        }

        /**
         * rentalPrice is a BigDecimal, so compare it with compareTo, because equals also checks
         * scale.
         */
        public BigDecimal getRentalPrice() {
            return rentalPrice;
        }

        public void setRentalPrice(BigDecimal rentalPrice) {
            this.rentalPrice = rentalPrice;
        }

        /**
         * expireTime is kept as a plain string and is not parsed into a date here.
         */
        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }
    }
}
