/*
 * Holds one entry of a feedback detail thread and supplies a view type to the multi-item adapter
 * library it implements. All fields are unchecked strings. The only logic is getItemType, which
 * the adapter calls to choose the layout for each entry.
 */
package com.alrevel.service.bean.activity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 反馈详情bean
 */
public class DetailListBean implements MultiItemEntity {

    private String CreateTime;
    private String Description;
    private String Pictures;
    private String Title;
    private String Type;
    /**
     * Kept beside CreateTime as a separate string; neither is derived from the other here.
     */
    private String strCreateTime;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getPictures() {
        return Pictures;
    }

    public void setPictures(String pictures) {
        Pictures = pictures;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getStrCreateTime() {
        return strCreateTime;
    }

    public void setStrCreateTime(String strCreateTime) {
        this.strCreateTime = strCreateTime;
    }

    // "ask" items use view type 0, all others 1
    @Override
    public int getItemType() {
        // The test is case-sensitive and null-safe. A null Type or "Ask" both yield 1, and only
        // the exact text "ask" yields 0.
        return "ask".equals(Type) ? 0 : 1;
    }
}
