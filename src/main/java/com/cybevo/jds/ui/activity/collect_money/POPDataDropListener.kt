/*
 * Gets every range choice and reset made in POPDataDropView.
 */
package com.cybevo.jds.ui.activity.collect_money

interface POPDataDropListener {
    fun selectDataDrop(dataDropMap: Map<String, Any>?, isResetType: Int, tabTitle: String, isTabIndex: Int)
}
