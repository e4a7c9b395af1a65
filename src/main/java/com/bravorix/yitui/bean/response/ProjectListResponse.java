/*
 * Holds an int code and a list of ProjectListBean entries directly, with no DataBean layer, so
 * callers read getProjectList() straight from the outer object.
 */
package com.bravorix.yitui.bean.response;

import java.util.List;

public class ProjectListResponse {

    private int code;
    private List<ProjectListBean> projectList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ProjectListBean> getProjectList() {
        return projectList;
    }

    public void setProjectList(List<ProjectListBean> projectList) {
        this.projectList = projectList;
    }

    /**
     * Each entry holds three strings and an int; any of the strings may be null.
     */
    public static class ProjectListBean {

        //项目名称
        private String subjectName;
        //项目图片
        private String subjectImg;
        //跳转链接
        private String linkUrl;
        //是否开放
        private int isValid;

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getSubjectImg() {
            return subjectImg;
        }

        public void setSubjectImg(String subjectImg) {
            this.subjectImg = subjectImg;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        /**
         * Returns an int flag, not a boolean; an unset entry gives 0, and which values count as
         * open is not decided in this class.
         */
        public int getIsValid() {
            return isValid;
        }

        public void setIsValid(int isValid) {
            this.isValid = isValid;
        }
    }
}
