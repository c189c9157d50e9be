/*
 * Holds three nullable strings that start empty rather than null.
 */
package com.belrato.erp.bean.activity

class ErpOrderImageBean {
    var lsh: String? = ""
    var url: String? = ""
    var pzh: String? = ""
}
