/*
 * Holds one dated row of three nullable text figures, all starting null.
 */
package com.belrato.erp.bean.activity

class ErpOrderDetailThreeBean {
    var rq: String? = null
    var rmlr: String? = null         //日毛利率
    var rxse :String? = null         //日销售额
    var rxl :String? = null          //日销量
}
