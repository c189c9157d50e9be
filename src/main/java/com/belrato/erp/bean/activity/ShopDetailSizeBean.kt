/*
 * Holds three mutable strings, each inferred non-null and starting empty.
 */
package com.belrato.erp.bean.activity

class ShopDetailSizeBean {
    var cm = ""
    var ys = ""
    var sl = ""
}
