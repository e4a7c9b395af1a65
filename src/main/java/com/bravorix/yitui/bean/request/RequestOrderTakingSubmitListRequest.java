/*
 * Pages through the submissions of one task, given by listId, using a page number and a page size.
 */
package com.bravorix.yitui.bean.request;

public class RequestOrderTakingSubmitListRequest {

    //页码
    private int pageNum;
    //每页条数
    private int pageSize;
    //任务ID
    private String listId;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * listId is a String and stays null until it is set, while pageNum and pageSize default to 0.
     */
    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }
}
