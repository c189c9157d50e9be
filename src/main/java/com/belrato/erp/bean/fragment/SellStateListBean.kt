/*
 * Mutable holder of six nullable String fields, all null until assigned.
 */
package com.belrato.erp.bean.fragment

class SellStateListBean {
    var dj: String? = null
    var je: String? = null
    var rq: String? = null
    var sl: String? = null
    var jj:String?=null
    var jjje:String?=null

    override fun toString(): String {
        // Leaves out jj and jjje.
        return "SellStateListBean(dj=$dj, je=$je, rq=$rq, sl=$sl)"
    }
}
