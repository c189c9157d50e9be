/*
 * Holds one detail entry's text fields and reports a list view type, taken from its Type string,
 * to a multi-type adapter.
 */
package com.belrato.bean.activity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DetailListBean implements MultiItemEntity {

    private String CreateTime;
    private String Description;
    private String Pictures;
    private String Title;
    private String Type;
    /**
     * A second time string independent of CreateTime; neither is set from the other here.
     */
    private String strCreateTime;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getPictures() {
        return Pictures;
    }

    public void setPictures(String Pictures) {
        this.Pictures = Pictures;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getStrCreateTime() {
        return strCreateTime;
    }

    public void setStrCreateTime(String strCreateTime) {
        this.strCreateTime = strCreateTime;
    }


    /**
     * Only an exact, case-sensitive "ask" yields 0; "Ask", any other text or a null Type yields 1,
     * and calling equals on the constant keeps a null Type from throwing.
     */
    @Override
    public int getItemType() {
        if("ask".equals(Type)){
            return 0;
        }else {
            return 1;
        }
    }
}
