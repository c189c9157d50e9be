/*
 * Names one store and holds its colours, each ColorBean with its own sizes; the colour list starts
 * empty, so colours can be added without a null check.
 */
package com.belrato.erp.bean.activity

/**
 * One store's stock of a product, by colour.
 */
class ErpStoreScreenBean {
    var storeName: String? = null
    var storeNumber: String? = null
    var colorBeans: ArrayList<ColorBean> = ArrayList()
}
