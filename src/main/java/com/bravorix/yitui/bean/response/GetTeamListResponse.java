/*
 * Three-level holder: the outer object carries code, msg and a DataBean, which wraps a list of
 * RecordsBean entries. Callers walk getData().getRecords() and must null-check each step, because
 * every object field starts null and no accessor supplies a default.
 */
package com.bravorix.yitui.bean.response;

import java.math.BigDecimal;
import java.util.List;

public class GetTeamListResponse {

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
     * Static nested, so it can be built as new GetTeamListResponse.DataBean() without an outer
     * instance; it only wraps the records list.
     */
    public static class DataBean {

        private List<RecordsBean> records;

        /**
         * Returns the same list instance that was stored, not a copy, so changes made through it
         * are seen by this bean.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * Each entry mixes an int flag (isAuth) with a boolean flag (valid); when never set they
         * read as 0 and false, which cannot be told apart from values that were sent that way.
         */
        public static class RecordsBean {

            //昵称
            private String nikeName;
            //头像
            private String headPicImg;
            //注册时间
            private String registTime;
            //是否实名
            private int isAuth;
            //实名人数
            private int realNameUserNum;
            //团队活跃度
            private BigDecimal teamActiveNumber;
            //是否有效
            private boolean valid;

            public String getNikeName() {
                return nikeName;
            }

            public void setNikeName(String nikeName) {
                this.nikeName = nikeName;
            }

            public String getHeadPicImg() {
                return headPicImg;
            }

            public void setHeadPicImg(String headPicImg) {
                this.headPicImg = headPicImg;
            }

            public String getRegistTime() {
                return registTime;
            }

            public void setRegistTime(String registTime) {
                this.registTime = registTime;
            }

            public int getIsAuth() {
                return isAuth;
            }

            public void setIsAuth(int isAuth) {
                this.isAuth = isAuth;
            }

            public int getRealNameUserNum() {
                return realNameUserNum;
            }

            public void setRealNameUserNum(int realNameUserNum) {
                this.realNameUserNum = realNameUserNum;
            }

            /**
             * Returns a BigDecimal that may be null when never set, unlike the int counts beside
             * it, which fall back to 0.
             */
            public BigDecimal getTeamActiveNumber() {
                return teamActiveNumber;
            }

            public void setTeamActiveNumber(BigDecimal teamActiveNumber) {
                this.teamActiveNumber = teamActiveNumber;
            }

            public boolean isValid() {
                return valid;
            }

            public void setValid(boolean valid) {
                this.valid = valid;
            }
        }
    }
}
