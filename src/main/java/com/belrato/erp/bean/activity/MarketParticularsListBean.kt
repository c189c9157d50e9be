/*
 * Holds nine nullable String fields, each null until assigned; none is validated or converted
 * here.
 */
package com.belrato.erp.bean.activity

class MarketParticularsListBean {
    /**单号 */
    var dh: String? = null
    /**时间 */
    var ywrq: String? = null
    var czr: String? = null
    var jyf: String? = null
    var sl: String? = null
    var xse: String? = null
    var mlr: String? = null
    var djlx: String? = null
    var skfs: String? = null

}
