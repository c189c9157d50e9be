/*
 * Holds one feedback summary row: creation time as two strings, a new flag, a title and an id. It
 * is plain storage with no logic.
 */
package com.alrevel.service.bean.activity;

import com.google.gson.annotations.SerializedName;

public class FeedBackListBean {

    private String CreateTime;
    /**
     * IsNew is an int, not a boolean; nothing here limits its values.
     */
    private int IsNew;
    private String Title;
    /**
     * Gson reads and writes the JSON key Id into feedBackId, so the Java name can differ from the
     * wire name.
     */
    @SerializedName("Id")
    private String feedBackId;
    private String strCreateTime;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getIsNew() {
        return IsNew;
    }

    public void setIsNew(int isNew) {
        IsNew = isNew;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getStrCreateTime() {
        return strCreateTime;
    }

    public void setStrCreateTime(String strCreateTime) {
        this.strCreateTime = strCreateTime;
    }

    public String getFeedBackId() {
        return feedBackId;
    }

    public void setFeedBackId(String feedBackId) {
        this.feedBackId = feedBackId;
    }
}
