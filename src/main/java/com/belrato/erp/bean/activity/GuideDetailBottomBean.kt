/*
 * Plain holder of five nullable String fields, each null until assigned.
 */
package com.belrato.erp.bean.activity

class GuideDetailBottomBean {
    /**月份 */
    var yf :String ? =null
    var qi :String ? =null
    var sjd :String ? =null
    var xse :String ? =null
    var rq :String ? =null
}
