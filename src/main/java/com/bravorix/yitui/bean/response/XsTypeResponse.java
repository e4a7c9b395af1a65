/*
 * Holds a code, a message and a list of task type names, each wrapped in a ListBean.
 */
package com.bravorix.yitui.bean.response;

import java.util.List;

public class XsTypeResponse {

    private int code;
    private String msg;
    private List<ListBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ListBean> getData() {
        return data;
    }

    public void setData(List<ListBean> data) {
        this.data = data;
    }

    /**
     * Each ListBean carries only listTypeName; a caller wanting plain names maps getListTypeName
     * over data, which is null when unset.
     */
    public static class ListBean {

        //任务类型名称
        private String listTypeName;

        public String getListTypeName() {
            return listTypeName;
        }

        public void setListTypeName(String listTypeName) {
            this.listTypeName = listTypeName;
        }
    }
}
