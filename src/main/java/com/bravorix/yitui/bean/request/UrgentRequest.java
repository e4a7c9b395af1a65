/*
 * Names a task by its ID and gives a float premium added for urgency; the premium defaults to 0
 * and has no range check.
 */
package com.bravorix.yitui.bean.request;

public class UrgentRequest {
    //任务ID
    private String listId;
    //紧急刷单提单任务加价
    private float urgentPermium;

    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public float getUrgentPermium() {
        return urgentPermium;
    }

    public void setUrgentPermium(float urgentPermium) {
        this.urgentPermium = urgentPermium;
    }
}
