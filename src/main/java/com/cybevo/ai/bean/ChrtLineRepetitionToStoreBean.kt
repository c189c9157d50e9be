/*
 * Wraps a list of chart points, each pairing a time label with stage, female and male counts read
 * from JSON by serialized name.
 */
package com.cybevo.ai.bean

import com.google.gson.annotations.SerializedName

class ChrtLineRepetitionToStoreBean {
    var list: MutableList<ListBean>? = null

    /**
     * The time key fills toStoreTime, and maleAgeCoun reads the maleAgeCount key.
     */
    class ListBean(
            /**
             * 同一个顾客
             * 到店时间段次数
             */
            @SerializedName("stageCount")
            var stageCount: Int? = null,
            @SerializedName("time")
            var toStoreTime: String? = null,
            @SerializedName("femaleAgeCount")
            var femaleAgeCount: Int? = null,
            @SerializedName("maleAgeCount")
            var maleAgeCoun: Int? = null

    )
}
