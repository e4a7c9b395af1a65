/*
 * Holds a result code and a single total income as BigDecimal, which keeps exact decimal digits
 * and stays null until set.
 */
package com.bravorix.yitui.bean.response;

import java.math.BigDecimal;

public class TotalIncomeResponse {

    private int code;
    //总收益
    private BigDecimal income;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public BigDecimal getIncome() {
        return income;
    }

    public void setIncome(BigDecimal income) {
        this.income = income;
    }
}
