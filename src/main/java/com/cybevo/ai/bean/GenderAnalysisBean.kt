/*
 * Holds a Gson-parsed list of time entries, each pairing female and male counts with an x-axis
 * time label.
 */
package com.cybevo.ai.bean

import com.google.gson.annotations.SerializedName

class GenderAnalysisBean {

	var list: MutableList<ListBean>? = null

	class ListBean (
	    @SerializedName("femaleCount")
	    var femaleCount: Int? = null,//女性数量
		@SerializedName("maleCount")
		var maleCount: Int? = null,//男性数量
		@SerializedName("time")
		var time: String? = null    //x坐标
	)
}
