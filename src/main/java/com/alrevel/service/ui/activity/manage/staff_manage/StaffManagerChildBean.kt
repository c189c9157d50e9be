/*
 * One staff entry as Gson maps it from the response. The adapter shows only wxAvatar, realName and
 * strNickName. IsChecked is held as an Int, not a Boolean. Being Serializable, it can go through
 * Java serialization, such as Bundle extras.
 */
package com.alrevel.service.ui.activity.manage.staff_manage

import com.google.gson.annotations.SerializedName
import com.cybevo.common.bean.PoKo

import java.io.Serializable

@PoKo
data class StaffManagerChildBean(
        @SerializedName("C_id")
        var childId: String? = null,
        @SerializedName("C_name")
        var childName: String? = null,
        @SerializedName("RealName")
        var realName: String? = null,
        @SerializedName("StrNickName")
        var strNickName: String? = null,
        @SerializedName("StrUserName")
        var strUserName: String? = null,
        @SerializedName("UserId")
        var userId: String? = null,
        @SerializedName("WxAvatar")
        var wxAvatar: String? = null,
        @SerializedName("IsChecked")
        var isChecked: Int = 0

) : Serializable
