/*
 * Groups twelve nullable String fields, all starting as null, with no methods, so any parsing of
 * prices or amounts happens outside this class.
 */
package com.belrato.erp.bean.activity

class ErpOrderDetailOneBean {
    var gys: String? = null
    var pp: String? = null
    var pm: String? = null
    var tp: String? = null
    var cgj: String? = null
    var pfj: String? = null
    var kh: String? = null
    var zjhl: String? = null
    var sykc: String? = null
    var lsj: String? = null
    var cbje: String? = null
    var mlr: String? = null
}
