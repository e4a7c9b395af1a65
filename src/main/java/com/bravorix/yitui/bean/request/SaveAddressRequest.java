/*
 * Holds one delivery address to save, either new or edited, as an id, an area, a street, a default
 * flag, a phone number and a receiver name. Every field has a plain getter and setter, and none of
 * the setters checks its value.
 */
package com.bravorix.yitui.bean.request;

public class SaveAddressRequest {

    //地址id，修改时传，新增时为空
    private String id;
    //所在地区
    private String addressArea;
    //详细地址
    private String addressStreet;
    //是否默认地址
    private int isDefault;
    //手机号
    private String phoneNumber;
    //收货人
    private String reciveName;

    /**
     * id is the one field that tells an edit apart from a new address, and it returns null when it
     * was never set.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
     * isDefault is an int flag, so it reads 0 unless set, and no range of values is enforced here.
     */
    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getReciveName() {
        return reciveName;
    }

    public void setReciveName(String reciveName) {
        this.reciveName = reciveName;
    }
}
