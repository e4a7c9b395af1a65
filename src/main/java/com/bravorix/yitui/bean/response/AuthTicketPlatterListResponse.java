/*
 * Holds a code, a message and a list of items, each with an id, a name, an original price and an
 * exchange price.
 */
package com.bravorix.yitui.bean.response;

import java.math.BigDecimal;
import java.util.List;

public class AuthTicketPlatterListResponse {

    private int code;
    private String msg;
    /**
     * Null when no list was set, which is not the same as an empty list.
     */
    private List<Data> data;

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

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {

        /**
         * id is a Long, so it can be null, unlike an int id.
         */
        private Long id;
        //名称
        private String name;
        //原价
        private BigDecimal realPrice;
        //兑换价
        private BigDecimal exchangePrice;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Prices are BigDecimal, which keeps decimal amounts exact. Compare them with compareTo,
         * because equals also checks scale, so 1.0 and 1.00 are not equal under equals.
         */
        public BigDecimal getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(BigDecimal realPrice) {
            this.realPrice = realPrice;
        }

        public BigDecimal getExchangePrice() {
            return exchangePrice;
        }

        public void setExchangePrice(BigDecimal exchangePrice) {
            this.exchangePrice = exchangePrice;
        }
    }
}
