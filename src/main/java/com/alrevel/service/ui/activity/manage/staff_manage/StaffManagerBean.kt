/*
 * One group of staff: its id and name come from "P_id" and "P_name", its members from
 * "Child_Item". The adapter shows groupName and childItem.
 */
package com.alrevel.service.ui.activity.manage.staff_manage

import com.google.gson.annotations.SerializedName
import com.cybevo.common.bean.PoKo

@PoKo
data class StaffManagerBean(
        @SerializedName("P_id")
        var groupId: String? = null,
        @SerializedName("P_name")
        var groupName: String? = null,
        @SerializedName("Child_Item")
        var childItem: MutableList<StaffManagerChildBean>? = null
)
