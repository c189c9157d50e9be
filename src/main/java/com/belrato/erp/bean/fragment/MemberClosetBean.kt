/*
 * Mutable holder of nullable String fields that start empty, plus a non-null Double xsj that
 * starts at 0.0.
 */
package com.belrato.erp.bean.fragment

/**
 * 会员衣橱列表Bean
 */
class MemberClosetBean {
    var sl: String? = ""
    var xsj = 0.0
    var cm: String? = ""
    var rq: String? = ""
    var tp: String? = ""
    var qbyg: String? = ""
    var spkh: String? = ""
    var ksmc: String? = ""
    var ys: String? = ""
}
