/*
 * Holds the age-distribution series, where each entry gives an age band, its total count, and
 * female and male counts.
 */
package com.cybevo.ai.bean

import com.google.gson.annotations.SerializedName

class CustomerAnalyzeReportLineBean {
    var list: MutableList<ListBean>? = null

    /**
     * ageCount is a non-null Int that defaults to 0, while the gender counts are nullable Floats,
     * and maleAgeCoun reads the maleAgeCount key.
     */
    class ListBean(
            /**
             * 年龄段
             */
            @SerializedName("age")
            var lineAge: String? = null,
            /**
             * 年龄段对应的总人次
             */
            @SerializedName("ageCount")
            var ageCount: Int=0,
            @SerializedName("femaleAgeCount")
            var femaleAgeCount: Float? = null,
            @SerializedName("maleAgeCount")
            var maleAgeCoun: Float? = null)
}
