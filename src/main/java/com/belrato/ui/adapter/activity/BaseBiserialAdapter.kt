/*
 * Renders two-line list items where each line gets its own colour given at construction; the
 * caller picks the layout, which must contain TvErpTop and TvErpBottom.
 */
package com.belrato.ui.adapter.activity

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.R
import com.cybevo.common.bean.base.BaseBiserialBean
import com.cybevo.common.utils.common.Utils

/**
 * @desc 鉴单寿列表的适配器
 */

// layout:布局，oneColor：第一参数颜色，twoColor：第二参数的颜色
class BaseBiserialAdapter(layoutResId: Int, data: MutableList<BaseBiserialBean>?, private var oneColor: Int, private var twoColor: Int) : BaseQuickAdapter<BaseBiserialBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: BaseBiserialBean) {
        val top = helper.getView<TextView>(R.id.TvErpTop)
        val bottom = helper.getView<TextView>(R.id.TvErpBottom)
        top.setTextColor(Utils.getColor(oneColor))
        bottom.setTextColor(Utils.getColor(twoColor))
        // The top line shows twoParameter and the bottom line oneParameter, so oneColor ends up on
        // the twoParameter text.
        top.text = item.twoParameter
        bottom.text = item.oneParameter
    }
}
