package com.belrato.erp.bean.activity

class GuideDetailTopBean {
    /**
     * code : 0
     * message :
     */
    var code = 0
    var message: String = ""
    var data: List<DataBean>? = null

    /**
     * Every field defaults to an empty string, yet a payload can still set it to null.
     */
    class DataBean {
        /**
         * TB : 0.0
         * xssl : 69
         * HB : 0.0
         * bmmc : 新货专区
         * tp :
         */
        /**同比 */
        var TB: String? = ""
        /**环比 */
        var HB: String? = ""
        /**部门名称 */
        var bmmc: String? = ""
        /**员工名称 */
        var ygmc: String? = ""
        /**图片 */
        var tp: String? = ""

    }
}
