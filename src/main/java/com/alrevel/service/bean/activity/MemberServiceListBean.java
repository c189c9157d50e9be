/*
 * Holds one row of a member service list: member card number, last message content and title,
 * update time, custom id, message type, open id, unread count, and the user's avatar and nickname.
 * It implements Serializable so a row can be written out by Java serialization. Every field is a
 * String or an int, and both serialize as they are. There is no logic beyond getters and setters.
 */
package com.alrevel.service.bean.activity;

import java.io.Serializable;

/**
 * 会员服务列表返回的bean
 */
public class MemberServiceListBean implements Serializable {

    private String MemberCardNo;
    private String Content;
    /**
     * Kept as text; no date parsing happens here.
     */
    private String LastUpdateDate;
    private int CustomId;
    /**
     * MsgType is a bare int code; nothing here defines or checks its values.
     */
    private int MsgType;
    private String OpenId;
    private String Title;
    /**
     * Unread count as stored; nothing stops negative values or ties it to the other fields.
     */
    private int UnRead;
    private String UserAvatar;
    private String UserNickname;

    public String getMemberCardNo() {
        return MemberCardNo;
    }

    public void setMemberCardNo(String MemberCardNo) {
        this.MemberCardNo = MemberCardNo;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getLastUpdateDate() {
        return LastUpdateDate;
    }

    public void setLastUpdateDate(String LastUpdateDate) {
        this.LastUpdateDate = LastUpdateDate;
    }

    public int getCustomId() {
        return CustomId;
    }

    public void setCustomId(int CustomId) {
        this.CustomId = CustomId;
    }

    public int getMsgType() {
        return MsgType;
    }

    public void setMsgType(int MsgType) {
        this.MsgType = MsgType;
    }

    public String getOpenId() {
        return OpenId;
    }

    public void setOpenId(String OpenId) {
        this.OpenId = OpenId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public int getUnRead() {
        return UnRead;
    }

    public void setUnRead(int UnRead) {
        this.UnRead = UnRead;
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
