/*
 * Holds one page of task records under data.records; RecordsBean is the item type that
 * TaskListDataScouceFactory declares for its paged data source. Each record carries a task id,
 * title, project name and type, an avatar, nickname and member level, two unit prices, three
 * counts and a top flag. The beans only store and return what is set; nothing here computes or
 * checks values.
 */
package com.bravorix.yitui.bean.response;

import java.util.List;

public class TaskListResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * records is null until set, so a missing list and an empty page look different to callers.
     */
    public static class DataBean {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * listPrice and the four int fields read as 0 when never set, while notVipPrice is a Float
         * and can be null.
         */
        public static class RecordsBean {

            //任务ID
            private String listId;
            //头像
            private String headPicImg;
            //昵称
            private String nikeName;
            //会员等级
            private String vipLevel;
            //任务标题
            private String listTitle;
            //项目名称
            private String listProjectName;
            //任务类型
            private String listType;
            //会员单价
            private float listPrice;
            //非会员单价
            private Float notVipPrice;
            //任务数量
            private int listNum;
            //剩余数量
            private int shenyuNum;
            //已赚钱人数
            private int takeMoneyNum;
            //是否置顶
            private int isTop;

            public String getListId() {
                return listId;
            }

            public void setListId(String listId) {
                this.listId = listId;
            }

            public String getHeadPicImg() {
                return headPicImg;
            }

            public void setHeadPicImg(String headPicImg) {
                this.headPicImg = headPicImg;
            }

            public String getNikeName() {
                return nikeName;
            }

            public void setNikeName(String nikeName) {
                this.nikeName = nikeName;
            }

            /**
             * vipLevel is a String here, while VipListResponse keeps its vipLevel as an int, so
             * comparing the two needs a conversion.
             */
            public String getVipLevel() {
                return vipLevel;
            }

            public void setVipLevel(String vipLevel) {
                this.vipLevel = vipLevel;
            }

            public String getListTitle() {
                return listTitle;
            }

            public void setListTitle(String listTitle) {
                this.listTitle = listTitle;
            }

            public String getListProjectName() {
                return listProjectName;
            }

            public void setListProjectName(String listProjectName) {
                this.listProjectName = listProjectName;
            }

            public String getListType() {
                return listType;
            }

            public void setListType(String listType) {
                this.listType = listType;
            }

            /**
             * Returns the primitive member price, so an absent value reads as 0 rather than null.
             */
            public float getListPrice() {
                return listPrice;
            }

            public void setListPrice(float listPrice) {
                this.listPrice = listPrice;
            }

            /**
             * May return null; unboxing it into a float, for example in arithmetic, throws
             * NullPointerException, so check for null first.
             */
            public Float getNotVipPrice() {
                return notVipPrice;
            }

            public void setNotVipPrice(Float notVipPrice) {
                this.notVipPrice = notVipPrice;
            }

            public int getListNum() {
                return listNum;
            }

            public void setListNum(int listNum) {
                this.listNum = listNum;
            }

            public int getShenyuNum() {
                return shenyuNum;
            }

            public void setShenyuNum(int shenyuNum) {
                this.shenyuNum = shenyuNum;
            }

            public int getTakeMoneyNum() {
                return takeMoneyNum;
            }

            public void setTakeMoneyNum(int takeMoneyNum) {
                this.takeMoneyNum = takeMoneyNum;
            }

            /**
             * isTop is kept as an int, not a boolean, and the values it takes are neither limited
             * nor checked here.
             */
            public int getIsTop() {
                return isTop;
            }

            public void setIsTop(int isTop) {
                this.isTop = isTop;
            }
        }
    }
}
