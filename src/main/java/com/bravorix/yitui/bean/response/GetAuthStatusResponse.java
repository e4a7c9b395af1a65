/*
 * Holds a code, a message and one data object with an auth status and a payment flag.
 */
package com.bravorix.yitui.bean.response;

public class GetAuthStatusResponse {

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

    /**
     * Both fields are Integer, so each may be null. Comparing a null Integer with an int using ==
     * unboxes it and throws a NullPointerException, so check for null first.
     */
    public static class DataBean {

        //认证状态
        private Integer authStatu;
        //是否已支付
        private Integer isPayment;

        public Integer getAuthStatu() {
            return authStatu;
        }

        public void setAuthStatu(Integer authStatu) {
            this.authStatu = authStatu;
        }

        public Integer getIsPayment() {
            return isPayment;
        }

        public void setIsPayment(Integer isPayment) {
            this.isPayment = isPayment;
        }
    }
}
