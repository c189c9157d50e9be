/*
 * Holds one chat message of a member session: sender ids, content, media and picture references,
 * message and send types, and user display fields. Beside those plain fields it carries three
 * more: a SuperPushReceiveBean reference, a uuid string and a MsgSendStatus value, each with its
 * own getter and setter. Nothing links these three to the other fields or to one another. Every
 * accessor stores or returns the value unchanged, and references start null.
 */
package com.alrevel.service.bean.activity;

import com.alrevel.service.bean.enums.MsgSendStatus;

/**
 * 会员聊天详情bean
 */
public class MemberSessionListBean {

    private String AppUserId;
    private String Content;
    /**
     * CreateDate is a string; no date parsing or time zone handling is done here.
     */
    private String CreateDate;
    private int CustomId;
    private String MediaId;
    /**
     * MsgId and SessionLogId are ints that default to 0 until set, so a zero cannot be told apart
     * from a missing value.
     */
    private int MsgId;
    /**
     * MsgType and SendType are bare int codes; this class neither defines nor validates them.
     */
    private int MsgType;
    private String PicUrl;
    private String ReturnUrl;
    private int SendType;
    private int SessionLogId;
    private String Title;
    private String UserAvatar;
    private String UserNickname;

    /**
     * Held by reference; the getter returns the same object, so changes made through it show in
     * this message.
     */
    private SuperPushReceiveBean superPushReceiveBean;

    public SuperPushReceiveBean getSuperPushReceiveBean() {
        return superPushReceiveBean;
    }

    public void setSuperPushReceiveBean(SuperPushReceiveBean superPushReceiveBean) {
        this.superPushReceiveBean = superPushReceiveBean;
    }

    public int getMsgId() {
        return MsgId;
    }

    public void setMsgId(int msgId) {
        MsgId = msgId;
    }

    public String getReturnUrl() {
        return ReturnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        ReturnUrl = returnUrl;
    }

    /**
     * Plain string, null until set; no value is generated here.
     */
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Enum status, null until setSendStatus is called, so readers should expect null.
     */
    private MsgSendStatus sendStatus;

    public MsgSendStatus getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(MsgSendStatus sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getAppUserId() {
        return AppUserId;
    }

    public void setAppUserId(String AppUserId) {
        this.AppUserId = AppUserId;
    }


    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public int getCustomId() {
        return CustomId;
    }

    public void setCustomId(int CustomId) {
        this.CustomId = CustomId;
    }

    public String getMediaId() {
        return MediaId;
    }

    public void setMediaId(String MediaId) {
        this.MediaId = MediaId;
    }

    public int getMsgType() {
        return MsgType;
    }

    public void setMsgType(int MsgType) {
        this.MsgType = MsgType;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String PicUrl) {
        this.PicUrl = PicUrl;
    }

    public int getSendType() {
        return SendType;
    }

    public void setSendType(int SendType) {
        this.SendType = SendType;
    }

    public int getSessionLogId() {
        return SessionLogId;
    }

    public void setSessionLogId(int SessionLogId) {
        this.SessionLogId = SessionLogId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getUserAvatar() {
        return UserAvatar;
    }

    public void setUserAvatar(String UserAvatar) {
        this.UserAvatar = UserAvatar;
    }

    public String getUserNickname() {
        return UserNickname;
    }

    public void setUserNickname(String UserNickname) {
        this.UserNickname = UserNickname;
    }
}
