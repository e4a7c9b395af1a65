/*
 * Describes one task in detail: a code and message around a DataBean that stores titles, prices,
 * time limits, counts, top-placement fields and a list of StepListBean steps. Every class here
 * implements Serializable, so an instance can be written out together with its nested data and
 * step list. The beans only store and return values. Nothing ties listNum, takingNum and shenyuNum
 * together or orders the steps, so any such relation must be worked out by the caller.
 */
package com.bravorix.yitui.bean.response;

import java.io.Serializable;
import java.util.List;

public class TaskDetailResponse implements Serializable {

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
     * Must stay Serializable along with StepListBean; if either dropped the interface, serializing
     * a TaskDetailResponse that holds data would throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String listId;
        private String listTitle;
        private String listProjectName;
        private String listTypeName;
        private String headPicImg;
        private String publishDate;
        /**
         * listPrice is a primitive float that defaults to 0.0, while totalListPrice and
         * notVipPrice are Float and stay null when unset, so code reading all three must handle
         * both cases.
         */
        private float listPrice;
        private String listDesc;
        private String orderTakingCondition;
        /**
         * These limits are plain ints with no unit recorded in this class, and a missing value
         * reads as 0.
         */
        private int timeLimiit;
        private int verifyTimeLimiit;
        private int supportDevice;
        /**
         * rejectReason and vipLevel are declared as Object, so each keeps the runtime type of
         * whatever the setter was given; readers must test with instanceof before casting, and
         * serialization only works if that value is itself Serializable.
         */
        private Object rejectReason;
        private int status;
        private Object vipLevel;
        private int listNum;
        /**
         * takingNum is a Float while listNum and shenyuNum are int, so a listNum of 10 compared
         * with a takingNum of 3.0f needs takingNum.intValue() first, and a null takingNum throws
         * on unboxing.
         */
        private Float takingNum;
        /**
         * Steps come back in whatever order the list holds; stepSort on each step is not used here
         * to reorder them.
         */
        private List<StepListBean> stepList;
        private int selfPublis;
        private int shenyuNum;
        private Float totalListPrice;
        private Float notVipPrice;
        private String topEffectTime;
        /**
         * isTop is an int flag paired with the topEffectTime string, and neither is checked
         * against the other.
         */
        private int isTop;

        public int getIsTop() {
            return isTop;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public String getTopEffectTime() {
            return topEffectTime;
        }

        public void setTopEffectTime(String topEffectTime) {
            this.topEffectTime = topEffectTime;
        }

        public Float getNotVipPrice() {
            return notVipPrice;
        }

        public void setNotVipPrice(Float notVipPrice) {
            this.notVipPrice = notVipPrice;
        }

        public Float getTotalListPrice() {
            return totalListPrice;
        }

        public void setTotalListPrice(Float totalListPrice) {
            this.totalListPrice = totalListPrice;
        }

        public int getShenyuNum() {
            return shenyuNum;
        }

        public void setShenyuNum(int shenyuNum) {
            this.shenyuNum = shenyuNum;
        }

        public int getSelfPublis() {
            return selfPublis;
        }

        public void setSelfPublis(int selfPublis) {
            this.selfPublis = selfPublis;
        }

        public String getHeadPicImg() {
            return headPicImg;
        }

        public void setHeadPicImg(String headPicImg) {
            this.headPicImg = headPicImg;
        }

        public Object getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(Object vipLevel) {
            this.vipLevel = vipLevel;
        }

        public String getListId() {
            return listId;
        }

        public void setListId(String listId) {
            this.listId = listId;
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

        public String getListTypeName() {
            return listTypeName;
        }

        public void setListTypeName(String listTypeName) {
            this.listTypeName = listTypeName;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public float getListPrice() {
            return listPrice;
        }

        public void setListPrice(float listPrice) {
            this.listPrice = listPrice;
        }

        public String getListDesc() {
            return listDesc;
        }

        public void setListDesc(String listDesc) {
            this.listDesc = listDesc;
        }

        public String getOrderTakingCondition() {
            return orderTakingCondition;
        }

        public void setOrderTakingCondition(String orderTakingCondition) {
            this.orderTakingCondition = orderTakingCondition;
        }

        public int getTimeLimiit() {
            return timeLimiit;
        }

        public void setTimeLimiit(int timeLimiit) {
            this.timeLimiit = timeLimiit;
        }

        public int getVerifyTimeLimiit() {
            return verifyTimeLimiit;
        }

        public void setVerifyTimeLimiit(int verifyTimeLimiit) {
            this.verifyTimeLimiit = verifyTimeLimiit;
        }

        public int getSupportDevice() {
            return supportDevice;
        }

        public void setSupportDevice(int supportDevice) {
            this.supportDevice = supportDevice;
        }

        public Object getRejectReason() {
            return rejectReason;
        }

        public void setRejectReason(Object rejectReason) {
            this.rejectReason = rejectReason;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getListNum() {
            return listNum;
        }

        public void setListNum(int listNum) {
            this.listNum = listNum;
        }

        public Float getTakingNum() {
            return takingNum;
        }

        public void setTakingNum(Float takingNum) {
            this.takingNum = takingNum;
        }

        /**
         * Returns the stored list itself, not a copy, so edits through it change this bean.
         */
        public List<StepListBean> getStepList() {
            return stepList;
        }

        public void setStepList(List<StepListBean> stepList) {
            this.stepList = stepList;
        }

        public static class StepListBean implements Serializable {

            /**
             * stepSort and stepType are plain ints that default to 0, while stepDesc and stepImg
             * are strings that stay null when unset.
             */
            private int stepSort;
            private int stepType;
            private String stepDesc;
            private String stepImg;

            public int getStepSort() {
                return stepSort;
            }

            public void setStepSort(int stepSort) {
                this.stepSort = stepSort;
            }

            public int getStepType() {
                return stepType;
            }

            public void setStepType(int stepType) {
                this.stepType = stepType;
            }

            public String getStepDesc() {
                return stepDesc;
            }

            public void setStepDesc(String stepDesc) {
                this.stepDesc = stepDesc;
            }

            public String getStepImg() {
                return stepImg;
            }

            public void setStepImg(String stepImg) {
                this.stepImg = stepImg;
            }
        }
    }
}
