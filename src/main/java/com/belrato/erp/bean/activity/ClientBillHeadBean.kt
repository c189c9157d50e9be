/*
 * Holds the totals of a bill head as nullable Strings; the class is open so ClientBillListBean can
 * add fields to it.
 */
package com.belrato.erp.bean.activity

open class ClientBillHeadBean {
    var xssl: String? = null
    var qkje: String? = null
    var bzj: String? = null
    var dj: String? = null
    var mlr: String? = null
    var ysje: String? = null
    var ssje: String? = null
}
