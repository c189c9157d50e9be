/*
 * Carries one chat message as plain fields with getters and setters and no logic. It also holds a
 * sendStatus field of type MsgSendStatus, which is not among the sample keys in the Javadoc. Each
 * setter stores its argument as given with no checks, so any field may be null or empty.
 */
package com.alrevel.service.bean.activity;

import com.alrevel.service.bean.enums.MsgSendStatus;

public class MessageBean {

    /**
     * AppUserId :
     * Content :
     * CreateDate : 12/23/2017 3:43:45 PM
     * CustomId : 8
     * MediaId :
     * MsgType : 9
     * PicUrl :
     * SendType : 2
     * SessionLogId : 37
     * Title :
     * UserHeader :
     * UserNickname :
     */
    private MsgSendStatus sendStatus;
    /**
     * The capitalised field names match the keys in the sample above. The accessors follow
     * JavaBeans naming, so getAppUserId exposes a property named appUserId.
     */
    private String AppUserId;
    private String Content;
    /**
     * CreateDate is kept as text in whatever format arrives, as in the sample's month/day/year
     * value, and is never parsed here.
     */
    private String CreateDate;
    /**
     * The int fields CustomId, MsgType, SendType and SessionLogId read 0 when never set, so an
     * unset value cannot be told apart from a real 0.
     */
    private int CustomId;
    private String MediaId;
    /**
     * MsgType and SendType are raw ints, and this class maps neither to named values.
     */
    private int MsgType;
    private String PicUrl;
    private int SendType;
    private int SessionLogId;
    private String Title;
    private String UserHeader;
    private String UserNickname;

    /**
     * Returns null until setSendStatus is called, since the field has no initial value.
     */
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

    public String getUserHeader() {
        return UserHeader;
    }

    public void setUserHeader(String UserHeader) {
        this.UserHeader = UserHeader;
    }

    public String getUserNickname() {
        return UserNickname;
    }

    public void setUserNickname(String UserNickname) {
        this.UserNickname = UserNickname;
    }
}
