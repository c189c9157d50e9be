/*
 * Holds one row of nine nullable text fields, amounts included, and each field stays null until it
 * is assigned.
 */
package com.belrato.erp.bean.activity

class RetaliBusinessWaterBean {
    var rq: String? = null
    var dh: String? = null
    var lx: String? = null
    var sl: String? = null
    var fkfs: String? = null
    var hy: String? = null
    var yfje: String? = null
    /**
     * 实付金额
     */
    var sfje: String? = null
    var czy: String? = null
}
