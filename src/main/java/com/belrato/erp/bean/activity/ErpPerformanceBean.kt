/*
 * Carries one record of nullable fields, all text except the Int pm, with a hand-written string
 * form and identity-based equality.
 */
package com.belrato.erp.bean.activity

data class  ErpPerformanceBean (
        var bmbh: String ? = null,
        var bmmc: String ? = null,
        var cjl: String ? = null,
        var cze: String ? = null,
        var dcl: String ? = null,
        var hb: String ? = null,
        var jds: String ? = null,
        var kdj: String ? = null,
        var ldl: String ? = null,
        var mb: String ? = null,
        var pm: Int ?  = null,
        var tb: String ? = null,
        var vipzb: String ? = null,
        var xssl: String ? = null,
        var czss: String ? = null,   //晨周时效
        var wdj: String ? = null,
        var xse: String ? = null,
        var zkl: String ? = null

){
    /**
     * Prints every field except xssl and czss.
     */
    override fun toString(): String {
        return "ErpPerformanceBean(bmbh=$bmbh, bmmc=$bmmc, cjl=$cjl, cze=$cze, dcl=$dcl, hb=$hb, jds=$jds, kdj=$kdj, ldl=$ldl, mb=$mb, pm=$pm, tb=$tb, vipzb=$vipzb, wdj=$wdj, xse=$xse, zkl=$zkl)"
    }

    /**
     * Uses reference identity from Any, so two instances with identical field values are not
     * equal; hashCode also comes from Any, keeping the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
}
