/*
 * Holds a list of addresses, each a Data item with an id, a receiver name, a phone number, an
 * area, a street and a default flag. Data implements Serializable, but the outer class does not.
 */
package com.bravorix.yitui.bean.response;

import java.io.Serializable;
import java.util.List;

public class AddressListResponse {

    /**
     * Null when no list was set, so a missing list and an empty list are not the same here.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Data implements Serializable, so one address can be stored or passed on its own; its fields
     * are String and int, which Java can serialize directly.
     */
    public static class Data implements Serializable {

        private String id;
        //收货人
        private String reciveName;
        //手机号
        private String phoneNumber;
        //所在地区
        private String addressArea;
        //详细地址
        private String addressStreet;
        //是否默认地址
        private int isDefault;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReciveName() {
            return reciveName;
        }

        public void setReciveName(String reciveName) {
            this.reciveName = reciveName;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getAddressArea() {
            return addressArea;
        }

        public void setAddressArea(String addressArea) {
            this.addressArea = addressArea;
        }

        public String getAddressStreet() {
            return addressStreet;
        }

        public void setAddressStreet(String addressStreet) {
            this.addressStreet = addressStreet;
        }

        /**
         * isDefault is an int, so it reads 0 when it was never set.
         */
        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }
    }
}
