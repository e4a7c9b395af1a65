/*
 * Names a task by its ID and an integer operation code that chooses the action; an unset opType
 * reads 0.
 */
package com.bravorix.yitui.bean.request;

public class StopOrContinueRequest {
    private String listId;
    //	操作类型
    private int opType;

    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public int getOpType() {
        return opType;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }
}
