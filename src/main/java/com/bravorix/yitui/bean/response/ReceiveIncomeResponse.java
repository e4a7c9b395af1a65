/*
 * Holds code, msg and a DataBean with two amounts of different types.
 */
package com.bravorix.yitui.bean.response;

import java.math.BigDecimal;

public class ReceiveIncomeResponse {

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

        //累计收益
        private Float total;
        //今日产量
        private BigDecimal todayOutput;

        /**
         * Returns a boxed Float that may be null, while todayOutput beside it is a BigDecimal.
         * Combining them needs a null check and then a conversion such as
         * BigDecimal.valueOf(total), which widens the float to a double first.
         */
        public Float getTotal() {
            return total;
        }

        public void setTotal(Float total) {
            this.total = total;
        }

        public BigDecimal getTodayOutput() {
            return todayOutput;
        }

        public void setTodayOutput(BigDecimal todayOutput) {
            this.todayOutput = todayOutput;
        }
    }
}
