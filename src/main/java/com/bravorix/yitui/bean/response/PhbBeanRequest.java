/*
 * Holds a single list of IncomeListBean rows, each with a numeric id, a rank, image and name
 * strings, an amount and member flags. It has no code or msg field, unlike the other holders in
 * this package, so there is no status to check before reading the list.
 */
package com.bravorix.yitui.bean.response;

import java.math.BigDecimal;
import java.util.List;

public class PhbBeanRequest {

    private List<IncomeListBean> incomeList;

    public List<IncomeListBean> getIncomeList() {
        return incomeList;
    }

    public void setIncomeList(List<IncomeListBean> incomeList) {
        this.incomeList = incomeList;
    }

    public static class IncomeListBean {

        /**
         * A primitive long, so an unset id reads as 0.
         */
        private long id;
        //排名
        private int sort;
        //头像
        private String headImg;
        //昵称
        private String nikeName;
        //收益
        private BigDecimal incomeAmount;
        //是否会员
        private int isVip;
        //会员等级
        private Integer vipLevel;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getNikeName() {
            return nikeName;
        }

        public void setNikeName(String nikeName) {
            this.nikeName = nikeName;
        }

        public BigDecimal getIncomeAmount() {
            return incomeAmount;
        }

        public void setIncomeAmount(BigDecimal incomeAmount) {
            this.incomeAmount = incomeAmount;
        }

        /**
         * isVip is an int while vipLevel is a boxed Integer, so an unset row gives 0 for the flag
         * but null for the level.
         */
        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public Integer getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(Integer vipLevel) {
            this.vipLevel = vipLevel;
        }
    }
}
