/*
 * Mutable holder of one ranked product row: fourteen nullable fields, all null until assigned.
 */
package com.belrato.erp.bean.activity

class ProductRankBean {
    /**名次 */
    var pm: String? = null
    var pp: String? = null
    /**商品名称 */
    var spkh: String? = null
    /**销量 */
    var xl: String? = null
    /**零售价 */
    var lsj: String? = null
    /**批发价 */
    var pfj: String? = null
    /**供货商 */
    var gys: String? = null
    var jhl: String? = null
    var mll: String? = null
    /**库存 */
    var sykc: String? = null
    /**成本 */
    var cgj: String? = null
    /**
     * Only non-String field; nothing here links it to the text rank in pm.
     */
    var rowNo: Int? = null
    var pic: String? = null
    var mlr: String? = null
}
