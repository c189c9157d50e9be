/*
 * Binds each BaseBiserialBean to a two-line cell whose top and bottom TextViews take the two color
 * resources given at construction. The top line shows twoParameter and the bottom line shows
 * oneParameter.
 */
package com.belrato.erp.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.erp.R
import com.cybevo.common.bean.base.BaseBiserialBean
import com.cybevo.common.utils.common.Utils

class BaseBiserialAdapter(layoutResId:Int,data: MutableList<BaseBiserialBean>?,oneColor:Int,twoColor:Int) :
    BaseQuickAdapter<BaseBiserialBean, BaseViewHolder>(layoutResId, data){
    private var oneColor = R.color.color_333333
    private var twoColor = R.color.color_999999
    /**
     * The constructor colors overwrite the field defaults, so the defaults never reach convert.
     */
    init {
        this.oneColor = oneColor
        this.twoColor = twoColor
    }

    override fun convert(helper: BaseViewHolder, item: BaseBiserialBean) {
        val TvErpTop = helper.getView<TextView>(R.id.TvErpTop)
        val TvErpBottom = helper.getView<TextView>(R.id.TvErpBottom)
        // The colors are resource ids, resolved through Utils.getColor on every bind.
        TvErpTop.setTextColor(Utils.getColor(oneColor))
        TvErpBottom.setTextColor(Utils.getColor(twoColor))
        TvErpTop.text = item.twoParameter
        TvErpBottom.text = item.oneParameter
    }
}
