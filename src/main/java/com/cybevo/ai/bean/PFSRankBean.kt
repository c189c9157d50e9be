/*
 * Holds a Gson-parsed ranking list where each entry gives one store's name and its performance
 * metrics as strings.
 */
package com.cybevo.ai.bean

import com.google.gson.annotations.SerializedName

class PFSRankBean {

	var list: List<ListBean>? = null

	class ListBean (
		@SerializedName("unitPrice")
		var customerPrice: String? = null,  //件单价
		@SerializedName("customerUnitPrice")
		var logisticsPrice: String? = null,  //客单价
		@SerializedName("dealRate")
		var turnoverRatio: String? = null,  //成交率
		@SerializedName("transactionNumber")
		var transactionNumber: String? = null,  //成交数
		@SerializedName("count")
		var customerFlow: String? = null,   //客流量
		@SerializedName("cascadeRate")
		var associatedPurchaseRate: String? = null,  //连带率
		@SerializedName("sales")
		var salesMoney: String? = null,   //销售额
		@SerializedName("name")
		var storeName: String? = null  //门店名字

	)
}
