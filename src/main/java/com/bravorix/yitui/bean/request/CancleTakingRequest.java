/*
 * Identifies a claim to cancel by both the task ID and the claim ID; this class does not check the
 * two against each other.
 */
package com.bravorix.yitui.bean.request;

public class CancleTakingRequest {

    //任务ID
    private String listId;
    //认领ID
    private String takId;

    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public String getTakId() {
        return takId;
    }

    public void setTakId(String takId) {
        this.takId = takId;
    }
}
