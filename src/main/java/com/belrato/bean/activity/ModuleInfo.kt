/*
 * Describes one module parsed by Gson: layout values such as paddings, height and back color, plus
 * a nested list of detail items read from the module_detail_info key.
 */
package com.belrato.bean.activity

import com.google.gson.annotations.SerializedName

/**
 * Paddings and height are kept as nullable strings, so nothing here converts them to numbers, and
 * the detail list itself may be null.
 */
data class ModuleInfo(
    @SerializedName("back_color")
    val backColor: String?,
    @SerializedName("down_padding")
    val downPadding: String?,
    @SerializedName("img_url")
    val imgUrl: String?,
    @SerializedName("left_padding")
    val leftPadding: String?,
    @SerializedName("module_detail_info")
    val moduleDetailInfo: List<ModuleDetailInfo>?,
    @SerializedName("module_height")
    val moduleHeight: String?,
    @SerializedName("module_id")
    val moduleId: String?,
    @SerializedName("module_type")
    val moduleType: String?,
    @SerializedName("navigate_url")
    val navigateUrl: String?,
    @SerializedName("right_padding")
    val rightPadding: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("title_color")
    val titleColor: String?,
    @SerializedName("up_padding")
    val upPadding: String?
)
