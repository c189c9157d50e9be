/*
 * Wraps an ERP answer of totals rows; hj, xse and mlr are all nullable Strings.
 */
package com.belrato.erp.bean.activity

class ErpMarketDetailCentre {
    var code = 0
    var message: String? = null
    var data: List<DataBean>? = null

    class DataBean {
        var hj: String? = null
        var xse: String? = null
        var mlr: String? = null
    }
}
