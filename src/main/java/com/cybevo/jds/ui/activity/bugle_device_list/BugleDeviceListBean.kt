/*
 * Holds one speaker row from the shop device list response, mapping the JSON Count and SpeakerId
 * fields and keeping a local selection flag.
 */
package com.cybevo.jds.ui.activity.bugle_device_list

import com.cybevo.common.bean.PoKo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@PoKo
data class BugleDeviceListBean(@SerializedName("Count") var count: Int, @SerializedName("SpeakerId") var speakerId: String   //Speaker：音响
                               , var isSelect: Boolean       //是否被选中
) : Serializable {
}
