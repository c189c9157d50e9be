/*
 * Holds a retail entry's name, money, percent and two color ints.
 */
package com.belrato.bean.activity

import com.cybevo.common.bean.PoKo

@PoKo
data class RetailTypeBean(
    var retailName: String,
    var retailMoney: Double,
    var retailPercent: Double,
    var retailColor: Int,
    var retailHintColor: Int
)
