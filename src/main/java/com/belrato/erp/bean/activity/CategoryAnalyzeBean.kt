/*
 * One row of a category analysis report, where every value is a nullable String read from the
 * report's keys.
 */
package com.belrato.erp.bean.activity

class CategoryAnalyzeBean {
    var mc: String? = null
    var hplb: String? = null
    var jeb: String? = null
    var kcb: String? = null
    var kxb: String? = null
    var mlr: String? = null
    var sykc: String? = null
    var xl: String? = null
    var xse: String? = null
}
