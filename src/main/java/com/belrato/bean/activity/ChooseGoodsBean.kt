/*
 * Response wrapper whose fields Gson fills from the JSON keys in the annotations: a goods payload
 * plus top-level and sub-level error codes and messages, all nullable.
 */
package com.belrato.bean.activity

import com.google.gson.annotations.SerializedName

data class ChooseGoodsBean(
    @SerializedName("data")
    val `data`: ChooseGoodsData?,
    @SerializedName("errcode")
    val errcode: Int?,
    @SerializedName("errmsg")
    val errmsg: String?,
    @SerializedName("sub_errcode")
    val subErrcode: Int?,
    @SerializedName("sub_errmsg")
    val subErrmsg: String?
)
