/*
 * Names a task scroll by its integer ID and carries the trade password needed to exchange it.
 */
package com.bravorix.yitui.bean.request;

public class ExchangeTaskScrollRequest {
    //任务卷ID
    private int scrollId;
    //交易密码
    private String tradePwd;

    public int getScrollId() {
        return scrollId;
    }

    /**
     * An unset scrollId reads 0.
     */
    public void setScrollId(int scrollId) {
        this.scrollId = scrollId;
    }

    public String getTradePwd() {
        return tradePwd;
    }

    public void setTradePwd(String tradePwd) {
        this.tradePwd = tradePwd;
    }
}
