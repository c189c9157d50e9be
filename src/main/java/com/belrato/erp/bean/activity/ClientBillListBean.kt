/*
 * Gson fills the seven inherited head fields and khbh and khmc from one flat row.
 */
package com.belrato.erp.bean.activity

/** A customer's row: the totals of the head plus the customer. */
class ClientBillListBean : ClientBillHeadBean() {
    var khbh: String? = null
    var khmc: String? = null
}
