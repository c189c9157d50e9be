/*
 * Holds nullable figures where amounts and ratios are Double and names and counts are String, and
 * all start null. Most amounts come in triples that share a stem: the bare stem is a Double
 * amount, the mc suffix a String, and the zb suffix a Double.
 */
package com.belrato.erp.bean.activity

class RetailPresentaionBean {
    /**
     * 总销售金额占比
     */
    var djzb: Double? = null
    /**
     * These three totals are String, unlike the Double ratio field above, so callers must parse
     * them before doing arithmetic.
     */
    var xsl: String? = null
    var xse: String? = null
    var mlr: String? = null
    /**
     * 销售单据数
     */
    var zhk: String? = null
    /**
     * 现金
     */
    var xj: Double? = null
    /**
     * 现金
     */
    var xjmc: String? = null
    /**
     * 现金占比
     */
    var xjzb: Double? = null
    /**
     * 刷卡
     */
    var sydj: Double? = null
    /**
     * 刷卡
     */
    var sydjmc: String? = null
    var ng: Double? = null
    var ngmc: String? = null
    var ngqzb: Double? = null
    var ngqmc: String? = null
    var ngzb: Double? = null
    var ngq: Double? = null
    var dj: String? = null
    var gwq: Double? = null
    var gwqmc: String? = null
    var gwqzb: Double? = null
    var yhe: Double? = null
    var yhezb: Double? = null
    var yhemc: String? = null
    var xyk: Double? = null
    var xykmc: String? = null
    var xykzb: Double? = null
    var jfjemc: String? = null
    var jfjezb: Double? = null
    var jfje: Double? = null
    var zdyzfzb: Double? = null
    var zdyzfmc: String? = null
    var zdyzf: Double? = null
    var hycz: String? = null
    var hyk: Double? = null
    var hykmc: String? = null
    /**
     * 会员卡占比
     */
    var hykzb: Double? = null
}
