/*
 * Holds an int code and a list of strings; the code starts at 0 and the list at null until their
 * setters run.
 */
package com.bravorix.yitui.bean.response;

import java.util.List;

public class GetSharePicUrlsResponse {

    private int code;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
