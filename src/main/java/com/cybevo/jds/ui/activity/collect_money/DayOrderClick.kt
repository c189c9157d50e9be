/*
 * Two click callbacks, each given a payMoney string; one also gets a position.
 */
package com.cybevo.jds.ui.activity.collect_money

interface DayOrderClick {
    fun selectTotalDetail(payMoney: String)
    fun singleStoreCollect(position: Int, payMoney: String)
}
