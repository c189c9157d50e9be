/*
 * Holds one supplier's inventory row as nineteen non-null strings that start empty, so an unset
 * field reads as an empty string rather than null. According to the field comments, paired fields
 * give a quantity and its amount for each stock movement.
 */
package com.belrato.erp.bean.activity

class SupplierInventoryBean {
    /**
     * 供货商名称
     */
    var gysmc:String = ""
    /**
     * 期初结余金额
     */
    var sqjjje:String = ""
    /**
     * 期初库存商品数量
     */
    var sqkc:String = ""
    /**
     * 采购入库
     */
    var cgrk:String = ""
    /**
     * 采购入库金额
     */
    var crje:String = ""
    /**
     * 采购退库
     */
    var cgtk:String = ""
    /**
     * 采退金额
     */
    var ctje:String = ""
    /**
     * 配送出库
     */
    var pfck:String = ""
    /**
     * 配送出库金额
     */
    var pcje:String = ""
    /**
     * 配送退库
     */
    var pftk:String = ""
    /**
     * 配退金额
     */
    var ptje:String = ""
    /**
     * 零售
     */
    var ls:String = ""
    /**
     * 零售金额
     */
    var lsje:String = ""
    /**
     * 当前库存数量
     */
    var dqkc:String = ""
    /**
     * 当前金额
     */
    var dqje:String = ""
    /**
     * 供货商余额
     */
    var gysye:String = ""
    /**
     * These two fields carry no comment, and like the rest they default to empty strings.
     */
    var dh:String = ""
    var dz:String = ""
    /**
     * 供货商编号
     */
    var gysbh:String = ""
}
