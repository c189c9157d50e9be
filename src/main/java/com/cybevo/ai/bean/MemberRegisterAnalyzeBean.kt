/*
 * Holds a Gson-parsed list of time points, each holding a rate and a time as strings.
 */
package com.cybevo.ai.bean

import com.google.gson.annotations.SerializedName

class MemberRegisterAnalyzeBean {

	var list: MutableList<ListBean>? = null

	class ListBean {
		@SerializedName("rate")
		var lineRate: String? = null  //比率
		@SerializedName("time")
		var lineTime: String? = null  //时间
	}
}
