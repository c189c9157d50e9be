/*
 * Holds one colour's name and number with its sizes; the size list starts empty, so sizes can be
 * added right away.
 */
package com.belrato.erp.bean.activity

/**
 * One colour of a product with its sizes (总库存).
 */
class ColorBean {
    var colorName: String? = null
    var colorNumber: String? = null
    var sizeBeans: ArrayList<SizeBean> = ArrayList()
}
