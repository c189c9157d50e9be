/*
 * Maps the JSON "count" key onto a nullable string count.
 */
package com.cybevo.ai.constant

import com.google.gson.annotations.SerializedName

data class VisitorInformBean(
    /**通知        */
    @SerializedName("count") var visitorInformCount: String? = null
)
