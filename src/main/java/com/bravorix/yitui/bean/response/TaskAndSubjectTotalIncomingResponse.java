/*
 * Holds a response made of a numeric code, a message and a nested DataBean that carries two income
 * totals, one for tasks and one for projects.
 */
package com.bravorix.yitui.bean.response;

import java.math.BigDecimal;

public class TaskAndSubjectTotalIncomingResponse {

    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both totals are BigDecimal so amounts keep exact decimal digits, and either stays null until
     * set, so callers check before doing arithmetic.
     */
    public static class DataBean {

        //任务总收益
        private BigDecimal taskTotalIncoming;
        //项目总收益
        private BigDecimal subjectTotalIncoming;

        public BigDecimal getTaskTotalIncoming() {
            return taskTotalIncoming;
        }

        public void setTaskTotalIncoming(BigDecimal taskTotalIncoming) {
            this.taskTotalIncoming = taskTotalIncoming;
        }

        public BigDecimal getSubjectTotalIncoming() {
            return subjectTotalIncoming;
        }

        public void setSubjectTotalIncoming(BigDecimal subjectTotalIncoming) {
            this.subjectTotalIncoming = subjectTotalIncoming;
        }
    }
}
