/*
 * Holds a task search made of keywords, a task type name, and a page number and page size.
 */
package com.bravorix.yitui.bean.request;

public class TaskListRequest {

    //搜索关键字
    private String keyWords;
    //任务类型名称
    private String listTypeName;
    //页码
    private int pageNum;
    //每页条数
    private int pageSize;

    /**
     * keyWords and listTypeName are strings that stay null when unset, so an unset search reads as
     * null rather than as an empty string.
     */
    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public String getListTypeName() {
        return listTypeName;
    }

    public void setListTypeName(String listTypeName) {
        this.listTypeName = listTypeName;
    }

    /**
     * Both page values are ints and read 0 until they are set.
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
}
