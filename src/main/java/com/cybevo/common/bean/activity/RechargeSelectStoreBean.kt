/*
 * Serializable, PoKo-marked holder mapping JSON keys UserId, strNickName, ErpStoreId and ErpUserNo
 * to nullable fields that default to null.
 */
package com.cybevo.common.bean.activity

import com.google.gson.annotations.SerializedName
import com.cybevo.common.bean.PoKo
import java.io.Serializable

@PoKo
data class RechargeSelectStoreBean(
    @SerializedName("UserId")
    val userId: String? = null,
    @SerializedName("strNickName")
    val strNickName: String? = null,
    @SerializedName("ErpStoreId")
    val erpStoreId: String? = null,
    @SerializedName("ErpUserNo")
    val erpUserNo: String? = null

) : Serializable
