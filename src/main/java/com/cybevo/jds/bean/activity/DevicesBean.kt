/*
 * Describes a selectable store and its LTD list; every field has a default, so it builds without
 * arguments.
 */
package com.cybevo.jds.bean.activity

import com.google.gson.annotations.SerializedName
import com.cybevo.common.bean.PoKo
import com.cybevo.common.bean.base.LTDBean

@PoKo
data class DevicesBean(var strStoreCode: String? = null, var strStoreName: String? = null, var isSelect:Boolean=false, @SerializedName("LTD")
var ltd:List<LTDBean>? = null)
