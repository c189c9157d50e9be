/*
 * Carries store performance metrics parsed by Gson, all as strings, plus per-shop lists of time
 * and value points.
 */
package com.cybevo.ai.bean

import com.google.gson.annotations.SerializedName

class PFSBean {

	@SerializedName("cascadeRate")
	var cascadeRate: String? = null  //连带率
	@SerializedName("customerUnitPrice")
	var customerUnitPrice: String? = null  //客单价
	@SerializedName("dealRate")
	var dealRate: String? = null  //成交率
	@SerializedName("sales")
	var saleroom: String? = null  //销售额
	@SerializedName("transactionNumber")
	var transactionNumber: String? = null  //成交数
	@SerializedName("unitPrice")
	var unitPrice: String? = null  //件单价
	@SerializedName("count")
	var guestFlow: String? = null  //客流量
	/**
	 * Each entry holds an index string and a list of time and value points.
	 */
	@SerializedName("allShops")
	var allShops: MutableList<AllShopsBean>? = null

	class AllShopsBean {
		@SerializedName("index")
		var index: String? = null
		@SerializedName("unitList")
		var unitList: List<UnitListBean>? = null

		class UnitListBean {
			/**
			 * The JSON time value lands in cornerMark, because Gson matches the annotated key
			 * rather than the property name.
			 */
			@SerializedName("time")
			var cornerMark: String? = null  //角标
			@SerializedName("value")
			var lineValue: String? = null //条状值
		}
	}
}
