/*
 * Wraps the ERP answer of a bill's product lines: code, message and one flat DataBean per
 * colour/size line. Those fields match ErpMarketDetailBottomAdornBean, which splits them into a
 * product part and per-line parts.
 */
package com.belrato.erp.bean.activity

class ErpMarketDetailBottom {
    var code = 0
    var message: String? = null
    var data: List<DataBean>? = null

    class DataBean {
        var spkh: String? = null
        var ksmc: String? = null
        var pic: String? = null
        var lsj: String? = null
        var cm: String? = null
        var sjje: String? = null
        var sl: String? = null
        var ys: String? = null
        var zkl: String? = null
    }
}
