/*
 * One shape serves both list calls: list holds the rows and total the overall count as text, and
 * both are null when absent.
 */
package com.cybevo.ai.bean

import java.io.Serializable

/**
 * One page of visitors (caller list) or of one visitor's visits (caller detail).
 */
class CallerListBean {
    var list: MutableList<ListBean>? = null
    var total: String? = null

    /**
     * One visit record; passed to CallerDetailActivity in a Bundle, so Serializable.
     */
    class ListBean : Serializable {
        var id: String? = null
        var personId: String? = null
        var headUrl: String? = null
        var count1: String? = null
        var createdAt: String? = null
        /**
         * Starts false for every row read from an answer.
         */
        var isSelect: Boolean = false
    }
}
