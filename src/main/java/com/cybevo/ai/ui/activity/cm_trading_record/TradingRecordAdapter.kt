/*
 * Fills each row of the trading record list from one record bean: one product image and a set of
 * text views, most of them a localized label string followed by the field value.
 */
package com.cybevo.ai.ui.activity.cm_trading_record

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cybevo.ai.R
import com.cybevo.ai.bean.TradingRecordBean
import com.cybevo.common.utils.common.GlideUtil
import com.cybevo.common.utils.common.Utils

/**
 * Rows are read from the list passed in here, which the activity changes in place before
 * notifying.
 */
class TradingRecordAdapter (layoutId:Int, tradingRecordList:MutableList<TradingRecordBean.ListBean>) : BaseQuickAdapter<TradingRecordBean.ListBean, BaseViewHolder>(layoutId,tradingRecordList) {

    override fun convert(helper: BaseViewHolder, item: TradingRecordBean.ListBean) {
        //商品图片
        GlideUtil.loadImageView(context, item.imageUrl ?: "", helper.getView<ImageView>(R.id.ivRecordImage), R.mipmap.default_image)
        //商家编号
        helper.setText(R.id.tvRecordCode, item.shopNumber ?: "")
        //商品名	
        helper.setText(R.id.tvRecordTitle, item.describeTitle ?: "")
        //商品价格
        helper.setText(R.id.tvRecordMoney, "¥" + (item.originalPrice ?: ""))
        //商品件数
        helper.setText(R.id.tvRecordCount, "*" + (item.recordCount ?: ""))
        //商品尺寸
        helper.setText(R.id.tvRecordSize, Utils.getString(R.string.rule_size) +(item.recordSize ?: ""))
        //商品颜色
        helper.setText(R.id.tvRecordColor, Utils.getString(R.string.color_dot) + (item.recordColor ?: ""))
        //商品编号
        helper.setText(R.id.tvRecordNumberOfUnits, item.recordNumber ?: "")
        //运费
        helper.setText(R.id.tvRecordFreight, Utils.getString(R.string.transport_dot) +(item.transportExpenses ?: ""))
        //实付款
        helper.setText(R.id.tvRecordActualPayment, Utils.getString(R.string.actual_payment_dot) + (item.payAmount ?: ""))
        //导购
        helper.setText(R.id.tvRecordGuide, Utils.getString(R.string.guide_dot) +(item.guideName ?: ""))
        //会员卡编码
        helper.setText(R.id.tvRecordMemberCardCode, Utils.getString(R.string.member_card_dot) + (item.cardNumber ?: ""))

    }
}
