package com.belrato.erp.bean.activity

class ClientBillListBean {
    var khbh: String? = null
    var khmc: String? = null
    var xssl: String? = null
    var qkje: String? = null
    var bzj: String? = null
    var dj: String? = null
    var mlr: String? = null
    var ysje: String? = null
    var ssje: String? = null
}
