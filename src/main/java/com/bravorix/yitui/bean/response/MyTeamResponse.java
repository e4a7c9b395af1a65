/*
 * Carries a team-summary reply: an int status code, a message, and a nested DataBean with member
 * counts, active-number figures and the parent user's picture, name and phone number. The outer
 * and inner classes only store what their setters receive and return it unchanged, and no field is
 * derived from another. Readers reach the team figures through getData(), which returns null until
 * setData is called.
 */
package com.bravorix.yitui.bean.response;

public class MyTeamResponse {

    private DataBean data;
    private int code;
    private String msg;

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * The two active-number figures are Float while the member counts are Integer, so a count
         * of 3 and a figure of 3.0f need a conversion before they are compared.
         */
        private Float antActiveNumber;
        private Float totalActiveNumber;
        private String parentHeadPicImg;
        private String parentNikeName;
        private String parentPhoneNo;
        /**
         * Every field in this bean is a wrapper or String, so each is null when the reply did not
         * set it and must be null-checked before arithmetic or unboxing.
         */
        private Integer teamUserNumber;
        private Integer validMember;

        public Float getAntActiveNumber() {
            return antActiveNumber;
        }
        public String getParentHeadPicImg() {
            return parentHeadPicImg;
        }

        public void setAntActiveNumber(Float antActiveNumber) {
            this.antActiveNumber = antActiveNumber;
        }


        public void setParentHeadPicImg(String parentHeadPicImg) {
            this.parentHeadPicImg = parentHeadPicImg;
        }

        public Integer getValidMember() {
            return validMember;
        }

        public void setValidMember(Integer validMember) {
            this.validMember = validMember;
        }

        public String getParentNikeName() {
            return parentNikeName;
        }

        public void setParentNikeName(String parentNikeName) {
            this.parentNikeName = parentNikeName;
        }

        public String getParentPhoneNo() {
            return parentPhoneNo;
        }

        public void setParentPhoneNo(String parentPhoneNo) {
            this.parentPhoneNo = parentPhoneNo;
        }

        public Float getTotalActiveNumber() {
            return totalActiveNumber;
        }

        public void setTotalActiveNumber(Float totalActiveNumber) {
            this.totalActiveNumber = totalActiveNumber;
        }

        public Integer getTeamUserNumber() {
            return teamUserNumber;
        }

        public void setTeamUserNumber(Integer teamUserNumber) {
            this.teamUserNumber = teamUserNumber;
        }
    }
}
