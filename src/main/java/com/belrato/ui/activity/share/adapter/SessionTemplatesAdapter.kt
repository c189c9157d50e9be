/*
 * Shows each template string in the given list as one row of item_share_template_line.
 * BaseQuickAdapter calls convert once for every bound row with that row's string; the list itself
 * is the adapter's data.
 */
package com.belrato.ui.activity.share.adapter

import com.belrato.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @desc 服务模板: one template line of the chosen type; a tap copies it into the message
 */
class SessionTemplatesAdapter(templateList: MutableList<String>)
    : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_share_template_line, templateList) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_share_template, item)
    }
}
