/*
 * Holds mutable nullable string figures for the top part of a stock analysis; each defaults to
 * null.
 */
package com.belrato.erp.bean.activity

data class AnalysisStockTopBean(
        var cbje: String? = null,
        var cbjezb: String? = null,
        var dpje: String? = null,
        var hhzs: String? = null,
        var kcslzb: String? = null,
        var kczl: String? = null
)
