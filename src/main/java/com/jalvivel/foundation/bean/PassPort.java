/*
 * Plain mutable bean: each of its eight string fields has a getter and a setter and no logic, so
 * values stay exactly as set, null included.
 */
package com.jalvivel.foundation.bean;

/**
 * A signed-in account as the account server returns it. type is the platform it was made with
 * ("0" guest, "1" Facebook, "2" Google, "10" account), openId the platform's id.
 */
public class PassPort {
    private String uid;
    private String token;
    private String pp;
    private String passWord;
    private String isFirst;
    /**
     * BaseSdkTools.getCurrentPassportTypeCode maps this value to the game's login code, e.g. "2"
     * becomes "12". Any unlisted value, or null, becomes an empty string.
     */
    private String type;
    private String openId;
    private String sp;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPp() {
        return pp;
    }

    public void setPp(String pp) {
        this.pp = pp;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(String isFirst) {
        this.isFirst = isFirst;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getSp() {
        return sp;
    }

    public void setSp(String sp) {
        this.sp = sp;
    }
}
