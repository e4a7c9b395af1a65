/*
 * Asks to claim a number of copies of one task; takingNum is stored without any range check and
 * reads 0 until set.
 */
package com.bravorix.yitui.bean.request;

public class TakingTaskRequest {
    //	    任务ID
    private String listId;
    //	认领提单份数
    private int    takingNum;

    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public int getTakingNum() {
        return takingNum;
    }

    public void setTakingNum(int takingNum) {
        this.takingNum = takingNum;
    }
}
