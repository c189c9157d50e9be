/*
 * Binds each ModuleDetailInfo to one share-grid cell, loading its image URL through GlideUtil into
 * the icon and showing its title as the label; a null URL or title becomes an empty string.
 */
package com.belrato.ui.activity.share.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.R
import com.belrato.bean.activity.ModuleDetailInfo
import com.cybevo.common.utils.common.GlideUtil

class ShareAdapter(moduleDetailInfoList: MutableList<ModuleDetailInfo>) :
        BaseQuickAdapter<ModuleDetailInfo, BaseViewHolder>(R.layout.item_share_model_layout, moduleDetailInfoList) {
    /**
     * Called by BaseQuickAdapter for each cell as it is bound.
     */
    override fun convert(holder: BaseViewHolder, item: ModuleDetailInfo) {
        val shareIcon = holder.getView<ImageView>(R.id.iv_share_icon)
        holder.getView<TextView>(R.id.tv_share_str)
        GlideUtil.loadImageView(context, item.imgUrl ?: "", shareIcon)
        holder.setText(R.id.tv_share_str, item.title ?: "")
    }
}
