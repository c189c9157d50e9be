package com.belrato.erp.bean.activity

/**
 * 利润分析
 */
data class AnalysisProfitBean(
        var bdcbzb: String? = null,
        var bmbh: String? = null,//部门编码
        var bmmc: String? = null,//部门名称
        var cbje: String? = null,//成本
        var gdcb: String? = null,//固定成本
        var kxb: String? = null,
        var lre: String? = null,//利润
        var mll: String? = null,//毛利率
        var mlr: String? = null,//总毛利
        var qtfy: String? = null,//其它费用
        var ssr: String? = null,//收入
        var ykphd: String? = null
)
