/*
 * Holds a Gson-mapped list of per-time visitor counts. Each ListBean maps JSON keys such as
 * "count" onto differently named Kotlin properties, and every field is nullable, so keys missing
 * from the JSON stay null.
 */
package com.cybevo.ai.bean

import com.google.gson.annotations.SerializedName

class VisitorsPoseBean {

    /**
     * Stays null when the JSON has no list, so callers must check it before iterating.
     */
    var list: MutableList<ListBean>? = null
    class ListBean(
        /**到店会员 */
        @SerializedName("count") var toStoreMemberCount: Int? = null,
        /**门店客流 */
        @SerializedName("customerCount") var customerCount: Int? = null,
        /**店内抬头 */
        @SerializedName("turnHeadCount") var turnHeadCount: Int? = null,
        /**新闯入 */
        @SerializedName("newEventsCount") var newEventsCount: Int? = null,
        @SerializedName("time") var time: String? = null
    ) {
        override fun toString(): String {
            return "ListBean(toStoreMemberCount=$toStoreMemberCount, customerCount=$customerCount, turnHeadCount=$turnHeadCount, newEventsCount=$newEventsCount, time=$time)"
        }
    }

    override fun toString(): String {
        return "VisitorsPoseBean(list=$list)"
    }

}
