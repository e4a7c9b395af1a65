/*
 * Holds a code and a message plus one data object with two ticket counts, one from ads and one
 * from YT exchange.
 */
package com.bravorix.yitui.bean.response;

public class AuthTicketNumOfAdAndYTExchangeResponse {

    /**
     * code is an int, so it reads 0 when it was never set.
     */
    private int code;
    private String msg;
    /**
     * getData returns null when data was never set, and reading a count through that null result
     * throws a NullPointerException.
     */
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
     * Both counts are ints and read 0 when they were never set.
     */
    public static class DataBean {

        //广告获得票数
        private int adGetNum;
        //YT兑换票数
        private int ytExchangeNum;

        public int getAdGetNum() {
            return adGetNum;
        }

        public void setAdGetNum(int adGetNum) {
            this.adGetNum = adGetNum;
        }

        public int getYtExchangeNum() {
            return ytExchangeNum;
        }

        public void setYtExchangeNum(int ytExchangeNum) {
            this.ytExchangeNum = ytExchangeNum;
        }
    }
}
