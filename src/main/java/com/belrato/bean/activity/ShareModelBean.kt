/*
 * Response envelope Gson parses, with the payload under "data" beside errcode, errmsg and
 * showmessage, each null when absent.
 */
package com.belrato.bean.activity

import com.google.gson.annotations.SerializedName

data class ShareModelBean(
    @SerializedName("data")
    val `data`: Data?,
    @SerializedName("errcode")
    val errcode: Int?,
    @SerializedName("errmsg")
    val errmsg: String?,
    @SerializedName("showmessage")
    val showmessage: String?
)
