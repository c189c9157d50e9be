/*
 * Gson maps each JSON key to a field through @SerializedName, so Java names can differ from the
 * snake_case keys, as img_url maps to imgUrl. Every field is a string, ids and status included,
 * and an absent key leaves its field null.
 */
package com.belrato.bean.activity;

import com.google.gson.annotations.SerializedName;

/**
 * One module of the member-screen action bar (Gson element of MemberBotClickBean; the same JSON
 * fields as ModuleDetailInfo). status "1" = enabled.
 */
public class ModuleDetailInfoDTO {
    /**
     * A Java field can be renamed freely while its annotation stays. Changing the annotation value
     * changes which JSON key is read.
     */
    @SerializedName("content")
    private String content;
    @SerializedName("img_url")
    private String imgUrl;
    /**
     * Ids arrive as strings, so comparing them needs equals rather than numeric checks.
     */
    @SerializedName("module_detail_id")
    private String moduleDetailId;
    @SerializedName("module_detail_type")
    private String moduleDetailType;
    /**
     * navigate_url is kept as raw text with no validation.
     */
    @SerializedName("navigate_url")
    private String navigateUrl;
    /**
     * Compared as text, so a null status or one with spaces does not match "1".
     */
    @SerializedName("status")
    private String status;
    @SerializedName("tips")
    private String tips;
    @SerializedName("title")
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getModuleDetailId() {
        return moduleDetailId;
    }

    public void setModuleDetailId(String moduleDetailId) {
        this.moduleDetailId = moduleDetailId;
    }

    public String getModuleDetailType() {
        return moduleDetailType;
    }

    public void setModuleDetailType(String moduleDetailType) {
        this.moduleDetailType = moduleDetailType;
    }

    public String getNavigateUrl() {
        return navigateUrl;
    }

    public void setNavigateUrl(String navigateUrl) {
        this.navigateUrl = navigateUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
