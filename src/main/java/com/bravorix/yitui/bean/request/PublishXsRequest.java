/*
 * Collects the fields needed to publish a task: its ID, title, project and type names,
 * description, total amount, unit price and count, the taking condition, a device code, two time
 * limits and a list of steps. Each step is a StepListBean with a description, an image string, a
 * sort number and a type code. The request and its nested bean both implement Serializable, so a
 * whole request, steps included, can go through Java serialization. Every field is independent,
 * and no setter validates a value or derives one field from another.
 */
package com.bravorix.yitui.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * renaming fields stops older serialized instances from being read.
 */
public class PublishXsRequest implements Serializable {
    //	    任务ID
    private String listId;
    //	总金额
    private float  listAmount;
    //	任务描述
    private String listDesc;
    //	任务数量
    private int    listNum;
    //	任务单价
    private float  listPrice;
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

    /**
     * Steps are kept in the order the caller supplies; the list is null until it is set.
     */
    private List<StepListBean> stepList;

    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    /**
     * listAmount, listPrice and listNum are separate fields, and nothing here keeps the total
     * consistent with the price and the count.
     */
    public float getListAmount() {
        return listAmount;
    }

    public void setListAmount(float listAmount) {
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

    public float getListPrice() {
        return listPrice;
    }

    public void setListPrice(float listPrice) {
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

    /**
     * timeLimiit and verifyTimeLimiit are plain ints, and this class enforces no unit or range on
     * them.
     */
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
     * Stores the caller's list itself rather than a copy, so later changes made to that list show
     * up in this request.
     */
    public void setStepList(List<StepListBean> stepList) {
        this.stepList = stepList;
    }

    /**
     * Must stay Serializable, because the outer request holds a List of these, and serializing it
     * fails with NotSerializableException if an element type is not serializable.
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
         * Only a sort key: the step list is not reordered by it here, so callers must keep the
         * list order and stepSort in agreement.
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
