/*
 * Describes one selectable entry with two code/name pairs and a selection flag, and implements
 * java.io.Serializable.
 */
package com.belrato.erp.bean.activity

import java.io.Serializable

data class ErpStoreNameSelectBean(var bmbh :String? = null,
                                  var bmmc:String? = null,
                                  var flbh :String? = null,
                                  var flmc :String? = null,
                                  var isSelect:Boolean = false) :Serializable{
    /**
     * Omits isSelect from the printed form.
     */
    override fun toString(): String {
        return "ErpStoreNameSelectBean(bmbh=$bmbh, bmmc=$bmmc, flbh=$flbh, flmc=$flmc)"
    }

    /**
     * Compares only the four string fields, so toggling isSelect never changes whether two entries
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErpStoreNameSelectBean) return false

        if (bmbh != other.bmbh) return false
        if (bmmc != other.bmmc) return false
        if (flbh != other.flbh) return false
        if (flmc != other.flmc) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the four fields with the multiplier 31, counting null as 0, so all-null fields
        // give 0; isSelect is excluded to match equals.
        var result = bmbh?.hashCode() ?: 0
        result = 31 * result + (bmmc?.hashCode() ?: 0)
        result = 31 * result + (flbh?.hashCode() ?: 0)
        result = 31 * result + (flmc?.hashCode() ?: 0)
        return result
    }
}
