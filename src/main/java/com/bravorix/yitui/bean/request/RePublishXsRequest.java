/*
 * Carries the fields for republishing a task, with the same field names and step structure as
 * PublishXsRequest. The types differ: listAmount and listPrice are int rather than float, and
 * StepListBean is a nested class of its own. The request and its step bean implement Serializable,
 * so the whole request can pass through Java serialization.
 */
package com.bravorix.yitui.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so changing the fields changes the derived ID and breaks the
 * reading of earlier serialized data.
 */
public class RePublishXsRequest implements Serializable {

    //	    任务ID
    private String listId;
    //	总金额
    private int    listAmount;
    //	任务描述
    private String listDesc;
    //	任务数量
    private int    listNum;
    //	任务单价
    private int    listPrice;
    //	任务项目名称
    private String listProjectName;
    //	任务标题
    private String listTitle;
    //	任务类型名称
    private String listTypeName;
    //	接单条件
    private String orderTakingCondition;
    //	支持设备
    private int    supportDevice;
    //	交易限时
    private int    timeLimiit;
    //	审核时限
    private int    verifyTimeLimiit;

    private List<StepListBean> stepList;

    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public int getListAmount() {
        return listAmount;
    }

    /**
     * Takes whole numbers only: a float such as 12.5 cast to int for this setter becomes 12,
     * because the cast truncates toward zero; the same holds for setListPrice.
     */
    public void setListAmount(int listAmount) {
        this.listAmount = listAmount;
    }

    public String getListDesc() {
        return listDesc;
    }

    public void setListDesc(String listDesc) {
        this.listDesc = listDesc;
    }

    public int getListNum() {
        return listNum;
    }

    public void setListNum(int listNum) {
        this.listNum = listNum;
    }

    public int getListPrice() {
        return listPrice;
    }

    public void setListPrice(int listPrice) {
        this.listPrice = listPrice;
    }

    public String getListProjectName() {
        return listProjectName;
    }

    public void setListProjectName(String listProjectName) {
        this.listProjectName = listProjectName;
    }

    public String getListTitle() {
        return listTitle;
    }

    public void setListTitle(String listTitle) {
        this.listTitle = listTitle;
    }

    public String getListTypeName() {
        return listTypeName;
    }

    public void setListTypeName(String listTypeName) {
        this.listTypeName = listTypeName;
    }

    public String getOrderTakingCondition() {
        return orderTakingCondition;
    }

    public void setOrderTakingCondition(String orderTakingCondition) {
        this.orderTakingCondition = orderTakingCondition;
    }

    public int getSupportDevice() {
        return supportDevice;
    }

    public void setSupportDevice(int supportDevice) {
        this.supportDevice = supportDevice;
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

    public List<StepListBean> getStepList() {
        return stepList;
    }

    /**
     * Keeps the caller's list by reference, not as a copy.
     */
    public void setStepList(List<StepListBean> stepList) {
        this.stepList = stepList;
    }

    /**
     * This class is separate from PublishXsRequest.StepListBean even though the fields match, so a
     * list of one type cannot be assigned to the other, and converting means copying field by
     * field.
     */
    public static class StepListBean implements Serializable{
        //		步骤描述
        private String stepDesc;
        //	步骤示意图
        private String stepImg;
        //	步骤排序
        private int    stepSort;
        //	步骤类型
        private int    stepType;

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

        /**
         * stepSort is only a stored number, and the list is never reordered by it here.
         */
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
    }
}
