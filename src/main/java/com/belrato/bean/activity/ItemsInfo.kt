/*
 * One goods entry filled by Gson from snake_case keys; the online price and SKU count are kept as
 * nullable strings rather than numbers.
 */
package com.belrato.bean.activity

import com.google.gson.annotations.SerializedName

data class ItemsInfo(
    @SerializedName("first_category_id")
    val firstCategoryId: String?,
    @SerializedName("item_id")
    val itemId: String?,
    @SerializedName("item_img")
    val itemImg: String?,
    @SerializedName("item_no")
    val itemNo: String?,
    @SerializedName("item_online_price")
    val itemOnlinePrice: String?,
    @SerializedName("item_sku_num")
    val itemSkuNum: String?,
    @SerializedName("item_title_name")
    val itemTitleName: String?
)
