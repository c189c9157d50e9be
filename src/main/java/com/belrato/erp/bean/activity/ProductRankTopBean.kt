/*
 * Holds three non-null text fields that start as empty strings.
 */
package com.belrato.erp.bean.activity

class ProductRankTopBean {
    var xsje: String = ""
    var mlr:String = ""
    var zxl:String = ""
}
