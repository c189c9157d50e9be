package com.belrato.erp.bean.activity

class GuideDetailCentreBean {
    /**
     * code : 0
     * message :
     * data : [{"xssl":"544","ks":"65","mbz":null,"ldl":"522","xse":"8033.00","ze":null,"kdj":"12","dcl":"22","cbje":"3455.00","js":"6","mlr":"4578.00","wdj":"4"}]
     */
    var code = 0
    /**
     * Defaults to empty, never null, when the payload omits it.
     */
    var message: String = ""
    var data: List<DataBean>? = null

    /**
     * Every field is a String, numbers included, so "8033.00" must be parsed before any arithmetic
     * and may be null.
     */
    class DataBean {
        /**
         * xssl : 544
         * ks : 65
         * mbz : null
         * ldl : 522
         * xse : 8033.00
         * ze : null
         * kdj : 12
         * dcl : 22
         * cbje : 3455.00
         * js : 6
         * mlr : 4578.00
         * wdj : 4
         */
        /**成交量 */
        var js: String? = null
        /**零单量 */
        var ldl: String? = null
        var kdj: String? = null
        /**进店客单数 */
        var ks: String? = null
        /**未成交数 */
        var wdj: String? = null
        /**销售数量 */
        var xssl: String? = null
        /**成交额 */
        var xse: String? = null
        /**毛利润 */
        var mlr: String? = null
        /**出糟成本 */
        var cbje: String? = null
        /**待出量 */
        var dcl: String? = null
        /**目标值 */
        var mbz: String? = null

    }
}
