/*
 * Holds a Gson-parsed list of trade records, each describing one purchased item with prices,
 * count, colour, size, shop and shopper, all as strings.
 */
package com.cybevo.ai.bean

import com.google.gson.annotations.SerializedName

class TradingRecordBean {

	/**
	 * This property has no annotation, so Gson reads it from the JSON key list.
	 */
	var list: MutableList<ListBean>? = null

	class ListBean {
		@SerializedName("cardNumber")
		var cardNumber: String? = null  //会员卡号
		@SerializedName("number")
		var recordNumber: String? = null  //交易批次号
		@SerializedName("originalPrice")
		var originalPrice: String? = null  //原价
		@SerializedName("payAmount")
		var payAmount: String? = null  //成交价格
		@SerializedName("count")
		var recordCount: String? = null   //数量
		/**
		 * The JSON imageName key fills describeTitle, while the image link comes from url into
		 * imageUrl.
		 */
		@SerializedName("imageName")
		var describeTitle: String? = null  //商品描述
		@SerializedName("url")
		var imageUrl: String? = null  //商品图片
		@SerializedName("transportExpenses")
		var transportExpenses: String? = null   //物流费用
		@SerializedName("shopper")
		var guideName: String? = null   //导购员
		@SerializedName("color")
		var recordColor: String? = null   //颜色
		@SerializedName("shopNumber")
		var shopNumber: String? = null   //门店编号
		@SerializedName("size")
		var recordSize: String? = null   //尺寸
	}
}
