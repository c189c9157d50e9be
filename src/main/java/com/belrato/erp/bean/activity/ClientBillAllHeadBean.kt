/*
 * Holds the overall totals of the bills report, all as nullable Strings.
 */
package com.belrato.erp.bean.activity

class ClientBillAllHeadBean {
    var xssl: String? = null
    var qkje: String? = null
    var ysje: String? = null
    var mlr: String? = null
    var ssje: String? = null
}
