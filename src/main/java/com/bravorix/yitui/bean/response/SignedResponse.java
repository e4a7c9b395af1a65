/*
 * Holds code, msg and a DataBean wrapping one BigDecimal amount. getData() and the amount are both
 * null until set, so check each before use.
 */
package com.bravorix.yitui.bean.response;

import java.math.BigDecimal;

public class SignedResponse {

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

        //签到获得蚁蛋
        private BigDecimal signAmount;

        /**
         * Use BigDecimal methods such as add or setScale on it; it is never rounded here.
         */
        public BigDecimal getSignAmount() {
            return signAmount;
        }

        public void setSignAmount(BigDecimal signAmount) {
            this.signAmount = signAmount;
        }
    }
}
