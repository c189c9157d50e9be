/*
 * Holds one row of stock analysis values as immutable nullable strings, each null unless given,
 * with data-class equality.
 */
package com.belrato.erp.bean.activity

data class AnalysisStockBottom(
        val cbje: String? = null,
        val cgj: String? = null,
        val kh: String? = null,
        val lsj: String? = null,
        val mlr: String? = null,
        val pfj: String? = null,
        val pm: String? = null,
        val pp: String? = null,
        val sykc: String? = null,
        val tp: String? = null,
        val zjhl: String? = null
)
