/*
 * Holds paging and a status filter for a task management query, all as int fields.
 */
package com.bravorix.yitui.bean.request;

public class TaskManagerRequest {

    //页码
    private int pageNum;
    //每页条数
    private int pageSize;
    //查询状态
    private int queryStatus;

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

    public int getQueryStatus() {
        return queryStatus;
    }

    public void setQueryStatus(int queryStatus) {
        this.queryStatus = queryStatus;
    }
}
