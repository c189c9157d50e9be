/*
 * Describes one detail item inside a module as parsed by Gson, with each property bound to a
 * snake_case JSON key through its SerializedName annotation.
 */
package com.belrato.bean.activity

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable String, so times, colors and status stay as raw text, and callers
 * must handle null for any of them.
 */
data class ModuleDetailInfo(
    @SerializedName("content")
    val content: String?,
    @SerializedName("end_time")
    val endTime: String?,
    @SerializedName("img_url")
    val imgUrl: String?,
    @SerializedName("module_detail_id")
    val moduleDetailId: String?,
    @SerializedName("module_detail_style")
    val moduleDetailStyle: String?,
    @SerializedName("module_detail_type")
    val moduleDetailType: String?,
    @SerializedName("navigate_url")
    val navigateUrl: String?,
    @SerializedName("start_time")
    val startTime: String?,
    @SerializedName("sub_title")
    val subTitle: String?,
    @SerializedName("sub_title_color")
    val subTitleColor: String?,
    @SerializedName("tips")
    val tips: String?, // 提示
    @SerializedName("title")
    val title: String?,
    @SerializedName("title_color")
    val titleColor: String?,
    @SerializedName("status")
    val status: String?
)
