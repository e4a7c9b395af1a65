/*
 * Holds a single step number, stored as a String rather than a number.
 */
package com.bravorix.yitui.bean.response;

public class TaskStep {

    private String stepNum;

    public String getStepNum() {
        return stepNum;
    }

    public void setStepNum(String stepNum) {
        this.stepNum = stepNum;
    }
}
