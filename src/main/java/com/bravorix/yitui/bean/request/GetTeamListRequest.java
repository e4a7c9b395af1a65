/*
 * Holds a team list query made of an optional auth status filter plus a page number and a page
 * size.
 */
package com.bravorix.yitui.bean.request;

public class GetTeamListRequest {

    //认证状态 1已实名 -1未实名，不设则全部
    private Integer authStatu;
    //页码
    private int pageNum;
    //每页条数
    private int pageSize;

    /**
     * authStatu is an Integer, so leaving it unset keeps it null rather than 0.
     */
    public Integer getAuthStatu() {
        return authStatu;
    }

    public void setAuthStatu(Integer authStatu) {
        this.authStatu = authStatu;
    }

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
}
