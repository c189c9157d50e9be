/*
 * Goods payload holding a list of item entries and a separate total count read from total_num.
 */
package com.belrato.bean.activity

import com.google.gson.annotations.SerializedName

data class ChooseGoodsData(
    @SerializedName("items_info")
    val itemsInfo: List<ItemsInfo>?,
    @SerializedName("total_num")
    val totalNum: Int?
)
