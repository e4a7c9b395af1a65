/*
 * Carries paging and filter values for a detail list query as four plain fields, each with a
 * getter and a setter.
 */
package com.bravorix.yitui.bean.request;

public class DetailListRequest {

    //页码
    private int pageNum;
    //每页条数
    private int pageSize;
    //收支类型
    private int budgetType;
    //账户类型
    private String queryType;

    /**
     * Returns 0 when the page number was never set, because int fields start at zero.
     */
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

    public int getBudgetType() {
        return budgetType;
    }

    public void setBudgetType(int budgetType) {
        this.budgetType = budgetType;
    }

    /**
     * queryType is a String, unlike the three int fields, so it stays null until it is set.
     */
    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }
}
