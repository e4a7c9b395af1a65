/*
 * Holds one query type string for a total income query, and it is null until setQueryType runs.
 */
package com.bravorix.yitui.bean.request;

public class TaskAndSubjectTotalIncomingReq {

    //查询类型
    private String queryType;

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }
}
