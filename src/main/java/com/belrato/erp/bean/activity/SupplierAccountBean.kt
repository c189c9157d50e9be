/*
 * Holds one supplier's account row as twelve nullable strings, all starting null. Numeric values
 * such as balances and quantities stay text until they are parsed.
 */
package com.belrato.erp.bean.activity

class SupplierAccountBean {
    /**
     * 供货单号
     */
    var dh: String? = null
    /**
     * 供货商编号
     */
    var gysbh: String? = null
    /**
     * 供货商名称
     */
    var gysmc: String? = null
    /**
     * 期初结余
     */
    var sqjy: String? = null
    /**
     * 本期应付
     */
    var bqyf: String? = null
    /**
     * 本期应收
     */
    var bqys: String? = null
    /**
     * These three fields carry no comment and share the same nullable string form.
     */
    var bqfk: String? = null
    var dqkc: String? = null
    var bqjy: String? = null
    /**
     * 进货数量
     */
    var jhsl: String? = null
    /**
     * 销售数量
     */
    var xssl: String? = null
    /**
     * 毛利额
     */
    var mlje: String? = null
}
