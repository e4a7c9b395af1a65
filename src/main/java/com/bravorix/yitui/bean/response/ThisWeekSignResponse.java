/*
 * Holds a code and a list of DataBean entries, each pairing a day number with whether that day is
 * signed.
 */
package com.bravorix.yitui.bean.response;

import java.util.List;

public class ThisWeekSignResponse {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * sign is a primitive boolean, so its getter is named isSign and it reads false when never
     * set, just as dayNumber reads 0.
     */
    public static class DataBean {

        //日期
        private int dayNumber;
        //是否已签到
        private boolean sign;

        public int getDayNumber() {
            return dayNumber;
        }

        public void setDayNumber(int dayNumber) {
            this.dayNumber = dayNumber;
        }

        public boolean isSign() {
            return sign;
        }

        public void setSign(boolean sign) {
            this.sign = sign;
        }
    }
}
