/*
 * Plain holder of two nullable strings, ygbh and ygmc, both starting null.
 */
package com.belrato.erp.bean.activity

class OperatorBean {
    var ygbh: String? = null
    var ygmc: String? = null
}
