package com.bravorix.yitui.bean.response;

import java.util.List;

/**
 * Holds a code, a message and a list of member levels, each DataBean giving a level number, month,
 * three-month and year card prices, and a list of rights. Rights are wrapped one string per
 * RightsListBean, so a level's rights are read by walking rightsList and calling getVipRights on
 * each entry.
 */
public class VipListResponse {

    private int code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The three prices are Float, so any of them can be null when unset and must be checked before
     * unboxing, while vipLevel is an int and reads 0.
     */
    public static class DataBean {

        //会员等级
        private int vipLevel;
        //月卡价格
        private Float vipMonthPrice;
        //季卡价格
        private Float vipThreeMonthPrice;
        //年卡价格
        private Float vipYearPrice;
        private List<RightsListBean> rightsList;

        public int getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }

        public Float getVipMonthPrice() {
            return vipMonthPrice;
        }

        public void setVipMonthPrice(Float vipMonthPrice) {
            this.vipMonthPrice = vipMonthPrice;
        }

        public Float getVipThreeMonthPrice() {
            return vipThreeMonthPrice;
        }

        public void setVipThreeMonthPrice(Float vipThreeMonthPrice) {
            this.vipThreeMonthPrice = vipThreeMonthPrice;
        }

        public Float getVipYearPrice() {
            return vipYearPrice;
        }

        public void setVipYearPrice(Float vipYearPrice) {
            this.vipYearPrice = vipYearPrice;
        }

        /**
         * Returns the stored list itself, null when never set, so changes made to it are seen
         * through this bean.
         */
        public List<RightsListBean> getRightsList() {
            return rightsList;
        }

        public void setRightsList(List<RightsListBean> rightsList) {
            this.rightsList = rightsList;
        }

        public static class RightsListBean {

            //会员权益
            private String vipRights;

            public String getVipRights() {
                return vipRights;
            }

            public void setVipRights(String vipRights) {
                this.vipRights = vipRights;
            }
        }
    }
}
