/*
 * Holds the result of a file upload as a code, a message and a stored file path string.
 */
package com.bravorix.yitui.bean.response;

public class FileUploadResponse {

    private int code;
    private String msg;
    //文件地址
    private String filePath;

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

    /**
     * Null when the path was never set.
     */
    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
