/*
 * Models a named group of ErpStoreNameSelectBean entries with nullable group-selection and
 * all-click flags, defaulting to an empty mutable list.
 */
package com.belrato.erp.bean.activity

class ErpStoreNameSelectGroupBean(var guoupName :String? = "" ,
                                  var isSelect :Boolean? = false,
                                  var isAllClick:Boolean? = false,
                                  var storeNameSelectList:MutableList<ErpStoreNameSelectBean>? =  mutableListOf()) {
    /**
     * Equality covers both flags and the whole list, and the list comparison uses each entry's
     * equals, so entries' own isSelect values are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErpStoreNameSelectGroupBean) return false

        if (guoupName != other.guoupName) return false
        if (isSelect != other.isSelect) return false
        if (isAllClick != other.isAllClick) return false
        if (storeNameSelectList != other.storeNameSelectList) return false

        return true
    }

    /**
     * The flags and list feed this hash, so changing them after using a group as a hash set
     * element or map key changes its hash.
     */
    override fun hashCode(): Int {
        var result = guoupName?.hashCode() ?: 0
        result = 31 * result + (isSelect?.hashCode() ?: 0)
        result = 31 * result + (isAllClick?.hashCode() ?: 0)
        result = 31 * result + (storeNameSelectList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ErpStoreNameSelectGroupBean(guoupName=$guoupName, isSelect=$isSelect, isAllClick=$isAllClick, storeNameSelectList=$storeNameSelectList)"
    }
}
