/*
 * A serializable key/value pair for one range option. Gson maps it from the JSON fields "Key" and
 * "Value", and the value text can be replaced after the object is created.
 */
package com.alrevel.service.ui.activity.manage.select_range_inform

import com.google.gson.annotations.SerializedName
import com.cybevo.common.bean.PoKo
import java.io.Serializable

@PoKo
class RangeInFormBean
/**
 * interface 数据结构
 **/
(
        @SerializedName("Key")
        val key: Int,
        @SerializedName("Value")
        var value: String
)  : Serializable
/***
 *     //Key为1,Value为：查看全部门店会员
 *     //Key为2,Value为：查看所属门店会员
 *     //Key为3,Value为：查看指定门店会员
 *     //Key为4,Value为：查看本人门店
 *
 */
