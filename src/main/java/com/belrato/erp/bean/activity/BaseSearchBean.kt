/*
 * Holds a search's filter values as mutable strings, empty by default except the date fields and
 * ggkys. copy writes the object into an in-memory Java serialization stream and reads it back,
 * giving a separate instance with the same field values. toString prints every field.
 */
package com.belrato.erp.bean.activity

import com.cybevo.common.utils.common.Utils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

class BaseSearchBean : Serializable {

    var gys: String = ""
    var lb: String = ""
    var pp: String = ""
    var season: String = ""
    var ssrqstart: String = "2010-01-01"
    /**
     * This field and the two below are set once, when an instance is constructed, from
     * Utils.getCurDate with the pattern yyyy-MM-dd.
     */
    var ssrqend: String = Utils.getCurDate("yyyy-MM-dd")
    var start: String = Utils.getCurDate("yyyy-MM-dd")
    var end: String = Utils.getCurDate("yyyy-MM-dd")
    var bm: String = "" //部门
    var dh: String = ""
    var xsfs: String = "" //销售方式 0散销，1批发，2退货，3计次
    var rkfs: String = "" //入库方式 1购货 0无
    var yyy: String = "" //营业员（业务员）
    var dataid: String = ""
    var minqk: String = ""
    var maxqk: String = ""
    var minkc: String = ""
    var maxkc: String = ""
    var ggkys: String = "0"
    var year: String = ""
    var bxswkc: String = ""
    var kh: String = ""

    var zd: String = ""//主单ID
    var zmlx: String = ""//字母类型
    var jszm: String = ""//记录首字母
    var czrbh: String = ""//操作人编号
    var jyfbh: String = ""


    /**
     * A copy, through serialization, that a detail screen can be given and change without
     * changing this one.
     */
    fun copy(): BaseSearchBean {
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(this) }
        // Java deserialization skips the property initializers, so the copy keeps the stored dates
        // instead of fetching them again.
        return ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).use { it.readObject() as BaseSearchBean }
    }

    override fun toString(): String {
        return "BaseSearchBean(gys='$gys', lb='$lb', pp='$pp', season='$season', ssrqstart='$ssrqstart', ssrqend='$ssrqend', start='$start', end='$end', bm='$bm', dh='$dh', xsfs='$xsfs', rkfs='$rkfs', yyy='$yyy', dataid='$dataid', minqk='$minqk', maxqk='$maxqk', minkc='$minkc', maxkc='$maxkc', ggkys='$ggkys', year='$year', bxswkc='$bxswkc', kh='$kh', zd='$zd', zmlx='$zmlx', jszm='$jszm', czrbh='$czrbh', jyfbh='$jyfbh')"
    }


}
