/*
 * Splits the flat line fields into a product part and SssBean lines, so each product appears once
 * above its lines.
 */
package com.belrato.erp.bean.activity

/**
 * 单据明细 rows grouped by 款号 (spkh): one product with its colour/size lines.
 */
class ErpMarketDetailBottomAdornBean {
    var ksmc: String? = null
    var pic: String? = null
    var spkh: String? = null
    var lsj: String? = null
    /**
     * Starts null rather than empty, so code that adds a line has to create the list first.
     */
    var sss: MutableList<SssBean>? = null

    class SssBean {
        var cm: String? = null
        var sjje: String? = null
        var sl: String? = null
        var ys: String? = null
        var zkl: String? = null
    }
}
