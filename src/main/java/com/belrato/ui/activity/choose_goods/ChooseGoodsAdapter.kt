/*
 * Binds each ItemsInfo to an item_choose_goods row showing image, title, style number, stock and
 * price, with null text shown as empty. ChooseGoodsActivity owns the list the adapter is built
 * with, registers each row's push button for child clicks and clears or appends rows as pages
 * load.
 */
package com.belrato.ui.activity.choose_goods

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.R
import com.belrato.bean.activity.ItemsInfo
import com.cybevo.common.utils.common.GlideUtil

/**
 * 文件名：ChooseGoodsAdapter
 */
class ChooseGoodsAdapter(itemsInfoList: MutableList<ItemsInfo>) :
    BaseQuickAdapter<ItemsInfo, BaseViewHolder>(R.layout.item_choose_goods, itemsInfoList) {

    override fun convert(holder: BaseViewHolder, item: ItemsInfo) {
        GlideUtil.loadImageView(context, item.itemImg ?: "", holder.getView(R.id.ivGoodsIcon))
        holder.setText(R.id.tv_goods_title, item.itemTitleName ?: "")
        holder.setText(R.id.tv_goods_model, "款号: ${item.itemNo ?: ""}")
        holder.setText(R.id.tv_goods_num, "库存: ${item.itemSkuNum ?: ""}")
        holder.setText(R.id.tv_goods_money, "¥${item.itemOnlinePrice}")
    }

}
