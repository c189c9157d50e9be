/*
 * Binds each POPDataDropBean to an item_pop_data_drop row and shows only its title text.
 */
package com.cybevo.jds.ui.activity.collect_money

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cybevo.jds.R

class POPDataDropAdapter (popDataDropList : MutableList<POPDataDropBean>) : BaseQuickAdapter<POPDataDropBean, BaseViewHolder>(R.layout.item_pop_data_drop, popDataDropList) {
    override fun convert(helper: BaseViewHolder, item: POPDataDropBean) {
        // The code is not shown; the popup reads it from its own list when a row is tapped.
        helper.setText(R.id.tvPopDataTitle, item.dataTitle ?: "")
    }
}
