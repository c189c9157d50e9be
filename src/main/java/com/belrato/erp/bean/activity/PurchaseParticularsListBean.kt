/*
 * Holds one row of eight nullable text fields, and every field starts as null.
 */
package com.belrato.erp.bean.activity

class PurchaseParticularsListBean {
    var djlx: String? = null
    var fs: String? = null
    var rq: String? = null
    var dh:String? = null
    var gys:String? = null
    var je:String? = null
    var czr:String? = null
    var fkfs: String? = null
}
