/*
 * Mutable holder whose nullable fields all start non-null: Strings empty, Int fields 0 and Double
 * fields 0.0, so reads before assignment return those defaults.
 */
package com.belrato.erp.bean.fragment

/**
 * 会员消费行为顶部Bean
 */
class MemberBehaviorTopBean {
    var hykh: String? = ""
    var xfjs: Int? = 0
    var xfpl: Int? = 0
    var kdj: Double? = 0.0
    var wdj: Double? = 0.0
    var ldl: Double? = 0.0
    var zhycxfsj: String? = ""
    var xfcs: Int? = 0
    var xfje: Double? = 0.0
    var tjrs: Int? = 0
}
