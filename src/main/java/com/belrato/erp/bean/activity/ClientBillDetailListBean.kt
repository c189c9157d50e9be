/*
 * One detail line of a bill, where each value is a nullable String named after the report key it
 * reads.
 */
package com.belrato.erp.bean.activity

class ClientBillDetailListBean {
    var lx: String? = null
    var kdrq: String? = null
    var skfs: String? = null
    var dh: String? = null
    var sfje: String? = null
    var czr: String? = null
    var yfje: String? = null
    var jyf: String? = null
    var sl: String? = null
}
