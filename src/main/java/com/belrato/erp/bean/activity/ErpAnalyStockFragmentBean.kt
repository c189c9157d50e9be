/*
 * One class serves every grouping of the report. Any name/code pair whose keys a row lacks stays
 * null, so only the pair of the requested grouping is filled.
 */
package com.belrato.erp.bean.activity

/**
 * 库存分析 row (JDS0401bm/LB/PP/JJ/GYS): name and code of the department, category, brand, season or
 * supplier, with stock count, cost amount and sell-through.
 */
class ErpAnalyStockFragmentBean {
    var bmmc: String? = null
    var bmbh: String? = null
    var lbmc: String? = null
    var lbbh: String? = null
    var ppmc: String? = null
    var ppbm: String? = null
    var jjmc: String? = null
    var jjbm: String? = null
    var gysmc: String? = null
    var gysbh: String? = null
    /**
     * Counts and amounts are Strings too, so they need parsing before any sum.
     */
    var kczs: String? = null
    var cbje: String? = null
    var hhzs: String? = null
}
