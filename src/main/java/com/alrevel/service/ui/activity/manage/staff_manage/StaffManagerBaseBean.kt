/*
 * Top-level payload Gson fills from the response: "GroupItem" holds the groups and "WaitCheck" a
 * flat list of staff entries.
 */
package com.alrevel.service.ui.activity.manage.staff_manage

import com.google.gson.annotations.SerializedName
import com.cybevo.common.bean.PoKo

@PoKo
data class StaffManagerBaseBean(

        @SerializedName("GroupItem")
        var groupItem: MutableList<StaffManagerBean>? = null,
        @SerializedName("WaitCheck")
        var waitCheck: List<StaffManagerChildBean>? = null

)
