/*
 * Names a task by its ID and gives the number of additional units to append to it.
 */
package com.bravorix.yitui.bean.request;

public class AppendListNumRequest {
    //任务ID
    private String listId;
    //追加数量
    private int appendNum;

    public int getAppendNum() {
        return appendNum;
    }

    /**
     * No range check is done, so zero or negative counts are stored as given.
     */
    public void setAppendNum(int appendNum) {
        this.appendNum = appendNum;
    }

    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }
}
