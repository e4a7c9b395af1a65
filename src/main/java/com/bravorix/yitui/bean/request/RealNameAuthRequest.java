/*
 * Gathers identity details for real-name verification: the real name, the ID card number and three
 * photo URLs for the card's front, its back and a hand-held shot. All five are plain strings, and
 * no setter checks their format or checks that a URL is present.
 */
package com.bravorix.yitui.bean.request;

public class RealNameAuthRequest {
    //真实姓名
    private String realName;
    //身份证号
    private String idCard;
    //	身份证正面照url
    private String idcardPositivephotoUrl;
    //	身份证反面照url
    private String idcardNegativephotoUrl;
    //手持身份证照url
    private String idcardHandUrl;

    /**
     * The ID number is stored as text, not as a number, so leading zeros and any letters in it are
     * kept.
     */
    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdcardHandUrl() {
        return idcardHandUrl;
    }

    public void setIdcardHandUrl(String idcardHandUrl) {
        this.idcardHandUrl = idcardHandUrl;
    }

    public String getIdcardNegativephotoUrl() {
        return idcardNegativephotoUrl;
    }

    public void setIdcardNegativephotoUrl(String idcardNegativephotoUrl) {
        this.idcardNegativephotoUrl = idcardNegativephotoUrl;
    }

    public String getIdcardPositivephotoUrl() {
        return idcardPositivephotoUrl;
    }

    public void setIdcardPositivephotoUrl(String idcardPositivephotoUrl) {
        this.idcardPositivephotoUrl = idcardPositivephotoUrl;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
