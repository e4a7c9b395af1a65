/*
 * Holds an account-balance reply: an int status code and a message at the top level, plus a nested
 * AccountBalanceBean with nine Float fields, each read and written through a matching getter and
 * setter. Nothing is computed or checked. The outer object only hands out the nested object it
 * holds, so a balance is reached by calling getAccountBalance() and then one of the nested
 * getters.
 */
package com.bravorix.yitui.bean.response;

public class AccountInfoBean {

    private String msg;
    private int code;
    /**
     * Stays null until setAccountBalance is called, so callers must check it before reading any
     * balance from it.
     */
    private AccountBalanceBean accountBalance;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public AccountBalanceBean getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(AccountBalanceBean accountBalance) {
        this.accountBalance = accountBalance;
    }

    /**
     * Static nested class, so a balance object can be built and filled on its own and then
     * attached with setAccountBalance.
     */
    public static class AccountBalanceBean {

        /**
         * Each balance is a boxed Float, so an unset one is null rather than 0, and unboxing it
         * into a float throws NullPointerException.
         */
        private Float YT;
        private Float RZQ;
        private Float YD;
        private Float ANT;
        private Float HYD;
        private Float GXZ;
        private Float XS;
        private Float DZXM;
        private Float GSED;

        public Float getYT() {
            return YT;
        }

        public void setYT(Float YT) {
            this.YT = YT;
        }

        public Float getRZQ() {
            return RZQ;
        }

        public void setRZQ(Float RZQ) {
            this.RZQ = RZQ;
        }

        public Float getYD() {
            return YD;
        }

        public void setYD(Float YD) {
            this.YD = YD;
        }

        public Float getANT() {
            return ANT;
        }

        public void setANT(Float ANT) {
            this.ANT = ANT;
        }

        public Float getHYD() {
            return HYD;
        }

        public void setHYD(Float HYD) {
            this.HYD = HYD;
        }

        public Float getGXZ() {
            return GXZ;
        }

        public void setGXZ(Float GXZ) {
            this.GXZ = GXZ;
        }

        public Float getXS() {
            return XS;
        }

        public void setXS(Float XS) {
            this.XS = XS;
        }

        public Float getDZXM() {
            return DZXM;
        }

        public void setDZXM(Float DZXM) {
            this.DZXM = DZXM;
        }

        public Float getGSED() {
            return GSED;
        }

        public void setGSED(Float GSED) {
            this.GSED = GSED;
        }
    }
}
