/*
 * Carries an int code and a DataBean with two boolean flags. Both flags start false, and a missing
 * DataBean leaves getData() null. Read the flags only after checking the data object, or the call
 * throws NullPointerException.
 */
package com.bravorix.yitui.bean.response;

public class GetTodayTaskRecordResponse {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        //是否已分享
        private boolean share;
        //是否已浏览任务
        private boolean visitTask;

        public boolean isShare() {
            return share;
        }

        public void setShare(boolean share) {
            this.share = share;
        }

        public boolean isVisitTask() {
            return visitTask;
        }

        public void setVisitTask(boolean visitTask) {
            this.visitTask = visitTask;
        }
    }
}
