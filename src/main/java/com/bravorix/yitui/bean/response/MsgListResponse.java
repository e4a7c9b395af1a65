/*
 * Three-level holder: the outer object carries code, msg and a MsgListBean, which wraps a list of
 * RecordsBean entries of four strings each. Unlike the other holders here, the nested object is
 * exposed as getMsgList rather than getData, so code walking it calls getMsgList().getRecords().
 */
package com.bravorix.yitui.bean.response;

import java.util.List;

public class MsgListResponse {

    private int code;
    private String msg;
    private MsgListBean msgList;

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

    public MsgListBean getMsgList() {
        return msgList;
    }

    public void setMsgList(MsgListBean msgList) {
        this.msgList = msgList;
    }

    public static class MsgListBean {

        private List<RecordsBean> records;

        /**
         * Returns the stored list itself, or null if it was never set, so iterate only after a
         * null check.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * Each record holds only strings, so every getter may return null.
         */
        public static class RecordsBean {

            //标题
            private String msgTitle;
            //内容
            private String msgContent;
            //时间
            private String msgTime;
            //跳转链接
            private String linkUrl;

            public String getMsgTitle() {
                return msgTitle;
            }

            public void setMsgTitle(String msgTitle) {
                this.msgTitle = msgTitle;
            }

            public String getMsgContent() {
                return msgContent;
            }

            public void setMsgContent(String msgContent) {
                this.msgContent = msgContent;
            }

            /**
             * The time is kept as text exactly as given; sorting records by it compares strings,
             * not instants.
             */
            public String getMsgTime() {
                return msgTime;
            }

            public void setMsgTime(String msgTime) {
                this.msgTime = msgTime;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }
        }
    }
}
