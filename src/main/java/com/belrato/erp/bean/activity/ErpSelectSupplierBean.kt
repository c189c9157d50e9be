/*
 * One supplier entry in a pick list, with its code gysbh and its name gysmc.
 */
package com.belrato.erp.bean.activity

class ErpSelectSupplierBean {
    var gysbh: String? = null
    var gysmc: String? = null
}
