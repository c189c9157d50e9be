/*
 * Pairs a Double je, starting at 0.0, with a nullable rq string.
 */
package com.belrato.erp.bean.activity

class ErpStoreNameLineBean {
    var je = 0.0
    var rq: String? = null
    override fun toString(): String {
        return "ErpStoreNameLineBean(je=$je, rq=$rq)"
    }
}
