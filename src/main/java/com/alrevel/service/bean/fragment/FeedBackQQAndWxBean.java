/*
 * Holds the customer-service contact details used by the feedback screens: a phone number, a true
 * name, and a nickname, number and URL for each of QQ and WX. It is Serializable so it can be
 * stored and read back as a whole object, and both feedback activities load it with
 * SPUtils.getObject under the key "feedBackQQWX".
 */
package com.alrevel.service.bean.fragment;

import java.io.Serializable;

public class FeedBackQQAndWxBean implements Serializable {

    /**
     * Every field starts null and no setter checks its argument, so readers must handle null or
     * empty values themselves.
     */
    private String Phone;
    private String QQNickname;
    private String QQNo;
    private String QQUrl;
    private String TrueName;
    private String WXNickname;
    private String WXNo;
    private String WXUrl;

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getQQNickname() {
        return QQNickname;
    }

    public void setQQNickname(String QQNickname) {
        this.QQNickname = QQNickname;
    }

    public String getQQNo() {
        return QQNo;
    }

    public void setQQNo(String QQNo) {
        this.QQNo = QQNo;
    }

    public String getQQUrl() {
        return QQUrl;
    }

    public void setQQUrl(String QQUrl) {
        this.QQUrl = QQUrl;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String TrueName) {
        this.TrueName = TrueName;
    }

    public String getWXNickname() {
        return WXNickname;
    }

    public void setWXNickname(String WXNickname) {
        this.WXNickname = WXNickname;
    }

    public String getWXNo() {
        return WXNo;
    }

    public void setWXNo(String WXNo) {
        this.WXNo = WXNo;
    }

    public String getWXUrl() {
        return WXUrl;
    }

    public void setWXUrl(String WXUrl) {
        this.WXUrl = WXUrl;
    }

}
