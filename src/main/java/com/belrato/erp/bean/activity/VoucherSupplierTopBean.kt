/*
 * Mutable, java.io.Serializable holder of eleven nullable String fields, each null until assigned;
 * it declares no behaviour beyond the default Object methods.
 */
package com.belrato.erp.bean.activity

import java.io.Serializable

class VoucherSupplierTopBean : Serializable {
    var bqfk: String? = null
    var bqjy: String? = null
    var bqyf: String? = null
    var dqkc: String? = null
    var gysbh: String? = null
    var jhsl: String? = null
    var mc: String? = null
    var mlje: String? = null
    var sqjy: String? = null
    var thsl: String? = null
    var xssl: String? = null
}
