/*
 * Holds eight nullable member figures, ratios and growth included, all as strings, so callers must
 * parse each one before doing arithmetic.
 */
package com.belrato.erp.bean.activity

class RetailVipBean {
    /**
     * 会员充值总金额占比
     */
    var hfzb: String? = null
    /**
     * 会员消费占比
     */
    var vipzb: String? = null
    /**
     * 充值金额
     */
    var czje: String? = null
    /**
     * 消费金额
     */
    var xfje: String? = null
    /**
     * 毛利润
     */
    var mlr: String? = null
    /**
     * 会员消耗占比
     */
    var vipxz: String? = null
    /**
     * 会员数
     */
    var hb: String? = null
    /**
     * 增长率
     */
    var tq:String?= null
}
