/*
 * Serializable value grouping a start time, end time, time type and request code.
 */
package com.cybevo.ai.bean

import java.io.Serializable

data class SelectTimeEventBean(
    var startTime: String = "",
    var endTime: String = "",
    var timeType: String = "",
    var requestCode: Int = 0
):Serializable
