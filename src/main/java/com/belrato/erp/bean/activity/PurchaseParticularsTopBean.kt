/*
 * Holds six nullable text fields, which the field comments split into two groups of three. All
 * start null, so any arithmetic on them needs parsing first.
 */
package com.belrato.erp.bean.activity

class PurchaseParticularsTopBean {
    /**
     * 采购总占比
     */
    var cgbs: String? = null
    /**
     * 采购数量
     */
    var cgdps: String? = null
    /**
     * 采购金额
     */
    var cgje: String? = null
    /**
     * 退货总占比
     */
    var ctbs: String? = null
    /**
     * 退货数量
     */
    var ctdps: String? = null
    /**
     * 退货金额
     */
    var ctje: String? = null
}
