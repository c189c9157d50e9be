/*
 * Response envelope Gson parses, nesting a ShareData under "data" beside top-level and sub-level
 * error codes and messages.
 */
package com.belrato.bean.activity

import com.google.gson.annotations.SerializedName

data class ShareParamBean(
    @SerializedName("data")
    val `data`: ShareData?,
    @SerializedName("errcode")
    val errcode: Int?,
    @SerializedName("errmsg")
    val errmsg: String?,
    @SerializedName("sub_errcode")
    val subErrcode: Int?,
    @SerializedName("sub_errmsg")
    val subErrmsg: String?
)
