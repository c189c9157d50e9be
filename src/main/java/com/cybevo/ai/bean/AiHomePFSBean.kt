package com.cybevo.ai.bean

import com.google.gson.annotations.SerializedName

//首页销售汇总数据
data class AiHomePFSBean(
@SerializedName("unitPrice")
var guestPrice: String? = null,
@SerializedName("number")
var buyNumber: String? = null,
@SerializedName("customerUnitPrice")
var perTicketSalesMoney: String? = null,
@SerializedName("dealRate")
var turnoverRatioMoney: String? = null,
@SerializedName("transactionNumber")
var knockdownNumber: String? = null,
@SerializedName("count")
var passengerNumber: String? = null,
@SerializedName("cascadeRate")
var associatedPurchaseRate: String? = null,
@SerializedName("sales")
var saleroomMoney: String? = null)
