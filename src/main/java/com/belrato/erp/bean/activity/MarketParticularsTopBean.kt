/*
 * Data class of four nullable Strings, default null, compared and copied by value.
 */
package com.belrato.erp.bean.activity

data class MarketParticularsTopBean (
    /**当首数 */
    var dps: String? =null,
    /**毛利润 */
    var mlje: String? =null,
    /** 毛利率 */
    var mll: String? =null,
    /**销售额 */
    var xse: String? =null
    )
