/*
 * Holds mutable nullable string totals for a stock analysis.
 */
package com.belrato.erp.bean.activity

data class AnalysisStockTotalBean(
        var cbje: String? = null,
        var dpje: String? = null,
        var hhzs: String? = null,
        var kczl: String? = null//库存数量
) {
    /**
     * Delegates to Any, so two separate instances with equal fields are not equal.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
}
