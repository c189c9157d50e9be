package com.belrato.erp.bean.activity

/**
 * Figures arrive as strings defaulting to empty, so a missing value parses as no number, not zero.
 */
class ManageSurveyTwoBean {
    /**采购数量 */
    var cgsl :String?=""
    /**采购金额 */
    var cgje :String?=""
    /**采购笔数 */
    var cgbs :String?=""
    /**销售数量 */
    var xssl :String?=""
    /**销售金额 */
    var xsje :String?=""
    /**销售笔数 */
    var xsbs :String?=""
    /**销售毛利 */
    var xsml :String?=""
    /**支出 */
    var zc :String?=""
    /**收入 */
    var sr :String?=""

}
