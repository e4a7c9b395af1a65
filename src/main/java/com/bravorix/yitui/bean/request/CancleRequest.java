/*
 * Holds a single task id string, which stays null until setListId is called.
 */
package com.bravorix.yitui.bean.request;

public class CancleRequest {

    //任务ID
    private String listId;

    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }
}
