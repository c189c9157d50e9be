/*
 * Binds each BaseBiserialBean into a cell of the analysis grid, putting twoParameter in the top
 * text view and oneParameter in the bottom one, and showing null as empty text.
 */
package com.belrato.erp.ui.activity.repertory

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.erp.R
import com.cybevo.common.bean.base.BaseBiserialBean

class ChildRecycleAdapter(performanceBean: MutableList<BaseBiserialBean>, itemId: Int) :
    BaseQuickAdapter<BaseBiserialBean, BaseViewHolder>(itemId, performanceBean) {
    override fun convert(holder: BaseViewHolder, item: BaseBiserialBean) {

        holder.getView<TextView>(R.id.TvErpTop).text = item.twoParameter ?: ""

        holder.getView<TextView>(R.id.TvErpBottom).text = item.oneParameter ?: ""


    }
}
