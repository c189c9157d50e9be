/*
 * Mutable pair: Int sl, starting at 0, and nullable String lbmc.
 */
package com.belrato.erp.bean.fragment

/**
 * 会员消费行为底部Bean
 */
class MemberBehaviorBottom {
    var sl = 0
    var lbmc: String? = ""
}
