package com.bravorix.yitui.bean.response;

/**
 * data is left as Gson reads it: a JSON boolean becomes Boolean and a number Double, which is what
 * the callers cast it to.
 */
public class CommonResult {

    private int code;
    private String msg;
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
