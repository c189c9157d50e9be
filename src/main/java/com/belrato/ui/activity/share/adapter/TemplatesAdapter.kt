/*
 * Shows each session template's typeTitle as the text of one list item; a null title is shown as
 * an empty string.
 */
package com.belrato.ui.activity.share.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alrevel.service.bean.activity.SessionTemplatesBean
import com.belrato.R

/**
 * @desc 会话模板
 */
class TemplatesAdapter(templatesList: MutableList<SessionTemplatesBean.TemplatesBean>)
    : BaseQuickAdapter<SessionTemplatesBean.TemplatesBean, BaseViewHolder>(R.layout.item_session_templates, templatesList) {

    override fun convert(holder: BaseViewHolder, item: SessionTemplatesBean.TemplatesBean) {
        // setText reads this view as a TextView, so the item layout must use a TextView or a
        // subclass for this id.
        holder.setText(R.id.sButSessionTemplate, item.typeTitle ?: "")
    }
}
