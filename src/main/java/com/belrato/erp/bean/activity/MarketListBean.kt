package com.belrato.erp.bean.activity

/**
 * Value equality and hashCode still include type even though toString leaves it out.
 */
data class MarketListBean(
    /**创建人 */
    var czr: String? = "",
    /**单号 */
    var dh: String? = "",
    /**方式 */
    var fs: String? = "",
    /**经营方 */
    var jyf: String? = "",
    /**日期 */
    var rq: String? = "",
    /**实付金额 */
    var sfje: String? = "",
    /**数量 */
    var sl: String? = "",
    /**销售单 */
    var xsd: String? = "",
    /**应付金额 */
    var yfje: String? = "",
    var type:Int? =0
) {
    // type is left out of the text form
    override fun toString(): String {
        // type is left out, so two beans differing only in type print the same text.
        return "MarketListBean(czr=$czr, dh=$dh, fs=$fs, jyf=$jyf, rq=$rq, sfje=$sfje, sl=$sl, xsd=$xsd, yfje=$yfje)"
    }
}
