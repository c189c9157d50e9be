/*
 * Holds one person's record as plain fields with getters and setters and no logic of its own, and
 * being Serializable a whole instance can be written and read back through Java serialization. Two
 * pairs of accessors share storage: getnID/setnID and getNID/setNID all read or write nID, and
 * getnType/setnType and getNType/setNType all touch nType, so a write through either spelling is
 * seen by the other.
 */
package com.belrato.bean.activity;

import java.io.Serializable;

public class AllinfoBean implements Serializable {
    private String strTel;

    private String WxAvatar;
    private String ErpStoreId;
    private String ErpStoreName;
    private String UserId;
    private String pinyin;
    /**
     * Backs both the getnID/setnID and the getNID/setNID pairs, so a value set through one
     * spelling is read back through the other.
     */
    private int nID;
    /**
     * Backs both the getnType/setnType and the getNType/setNType pairs in the same way.
     */
    private int nType;
    private String strUserName;
    private String strNickName;
    /**
     * Stored as an int rather than a boolean, so any integer is accepted; it reads 0 until set.
     */
    private int IsChecked;
    /**
     * An int, so it starts at 0 like the other int fields, while every String field here starts as
     * null.
     */
    private int strRole;
    private String staffName;
    private int listType;
    private int screenType;
    private String RealName;

    public String getStrTel() {
        return strTel;
    }

    public void setStrTel(String strTel) {
        this.strTel = strTel;
    }

    public String getWxAvatar() {
        return WxAvatar;
    }

    public void setWxAvatar(String wxAvatar) {
        WxAvatar = wxAvatar;
    }

    public int getScreenType() {
        return screenType;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getErpStoreId() {
        return ErpStoreId;
    }

    public void setErpStoreId(String erpStoreId) {
        ErpStoreId = erpStoreId;
    }

    public String getErpStoreName() {
        return ErpStoreName;
    }

    public void setErpStoreName(String erpStoreName) {
        ErpStoreName = erpStoreName;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public int getnID() {
        return nID;
    }

    public void setnID(int nID) {
        this.nID = nID;
    }

    public int getnType() {
        return nType;
    }

    public void setnType(int nType) {
        this.nType = nType;
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getStrUserName() {
        return strUserName;
    }

    public void setStrUserName(String strUserName) {
        this.strUserName = strUserName;
    }


    /**
     * Second spelling of getnID over the same field; callers may use either, so both must change
     * together if nID changes type.
     */
    public int getNID() {
        return nID;
    }

    public void setNID(int nID) {
        this.nID = nID;
    }

    public String getStrNickName() {
        return strNickName;
    }

    public void setStrNickName(String strNickName) {
        this.strNickName = strNickName;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public int getIsChecked() {
        return IsChecked;
    }

    public void setIsChecked(int isChecked) {
        IsChecked = isChecked;
    }

    public int getStrRole() {
        return strRole;
    }

    public void setStrRole(int strRole) {
        this.strRole = strRole;
    }

    public int getNType() {
        return nType;
    }

    public void setNType(int nType) {
        this.nType = nType;
    }

    
}
