/*
 * Data class whose generated equals and hashCode are replaced with Any's identity-based versions,
 * while copy and componentN stay as generated.
 */
package com.belrato.erp.bean.fragment

data class ERPStatisticsBean(
    val stTitle: Int,
    val stIndex: Int,
    val erpIndex: String,
    val stImage: Int,
    val arActivity: String
) {

    override fun toString(): String {
        // Leaves out erpIndex and arActivity.
        return "ERPStatisticsBean(stTitle='$stTitle', stIndex=$stIndex, stImage=$stImage)"
    }

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

}
