/*
 * Lets the list adapter ask its host to select a whole store.
 */
package com.alrevel.service.ui.activity.manage.select_cashier_desk

interface OnSelectAllCashierDeskListener {
    // 选择整个组的收银机
    fun selectAllCashierDesk(groupPosition: Int)
}
