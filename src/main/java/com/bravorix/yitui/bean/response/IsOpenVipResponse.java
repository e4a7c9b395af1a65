/*
 * Holds code, msg and a DataBean with a level and an expiry string.
 */
package com.bravorix.yitui.bean.response;

public class IsOpenVipResponse {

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

        //会员等级
        private Integer vipLevel;
        //到期时间
        private String vipExpireTime;

        /**
         * Boxed Integer rather than int, so the level can be null when absent; unboxing it into an
         * int without a null check throws NullPointerException.
         */
        public Integer getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(Integer vipLevel) {
            this.vipLevel = vipLevel;
        }

        /**
         * The expiry time is raw text; this class does not parse it or compare it as a date.
         */
        public String getVipExpireTime() {
            return vipExpireTime;
        }

        public void setVipExpireTime(String vipExpireTime) {
            this.vipExpireTime = vipExpireTime;
        }
    }
}
