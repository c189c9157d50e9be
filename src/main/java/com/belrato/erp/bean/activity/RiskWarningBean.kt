/*
 * Holds seventeen nullable text fields for one record. Every field starts null, so any code that
 * reads one must handle null before display or parsing.
 */
package com.belrato.erp.bean.activity

class RiskWarningBean {
    var spkh: String? = null
    var pp: String? = null
    var pm: String? = null
    var pic: String? = null
    var kc: String? = null
    var xsl: String? = null
    var cgj: String? = null
    var pfj: String? = null
    var smzq: String? = null
    var mlr: String? = null
    var ddts: String? = null
    var lsj: String? = null
    var fhrq: String? = null
    var gys: String? = null
    var sql: String? = null
    var kxts: String? = null
    var wdts: String? = null
}
