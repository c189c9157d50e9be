/*
 * Holds one card record as plain fields, each with a getter and setter, and no logic beyond
 * storing values.
 */
package com.cybevo.jds.bean.activity;

public class CardListBean {

    /**
     * Field names keep their capitals as written; a mapper that matches by field name, as Gson
     * does by default, would read and write JSON keys with exactly these spellings.
     */
    private String ErpCardNo;
    /**
     * A primitive int, so an absent value reads as 0 rather than null.
     */
    private int Id;
    private String MobileNum;
    private String TrueName;
    private String UserAvator;
    private String UserId;

    public String getErpCardNo() {
        return ErpCardNo;
    }

    public void setErpCardNo(String ErpCardNo) {
        this.ErpCardNo = ErpCardNo;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getMobileNum() {
        return MobileNum;
    }

    public void setMobileNum(String MobileNum) {
        this.MobileNum = MobileNum;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String TrueName) {
        this.TrueName = TrueName;
    }

    public String getUserAvator() {
        return UserAvator;
    }

    public void setUserAvator(String UserAvator) {
        this.UserAvator = UserAvator;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
}
