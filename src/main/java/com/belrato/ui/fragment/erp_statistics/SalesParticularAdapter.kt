/*
 * Binds one MarketListBean to an item_sales_particular row. Null text fields show as empty
 * strings, and amounts and quantity are formatted through StringUtils. Each labelled field goes
 * through CMethod.setColorText with the label in color_999999 and a separate value color. The
 * item's type alone picks the badge color and the color of the actual-amount value.
 */
package com.belrato.ui.fragment.erp_statistics

import android.widget.TextView
import com.allen.library.SuperButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.R
import com.belrato.constant.CMethod
import com.belrato.erp.bean.activity.MarketListBean
import com.cybevo.common.utils.common.StringUtils
import com.cybevo.common.utils.common.Utils

class SalesParticularAdapter(list: MutableList<MarketListBean>) : BaseQuickAdapter<MarketListBean, BaseViewHolder>(R.layout.item_sales_particular, list) {

    override fun convert(helper: BaseViewHolder, item: MarketListBean) {
        // Every view is looked up again on each bind. Nothing is cached on the holder.
        val tvSalesTime = helper.getView<TextView>(R.id.TvSalesTime)
        val tvSalesName = helper.getView<TextView>(R.id.TvSalesName)
        val sbSalesBill = helper.getView<SuperButton>(R.id.SbSalesBill)
        val tvOddNumbers = helper.getView<TextView>(R.id.TvOddNumbers)
        val tvActualAmount = helper.getView<TextView>(R.id.TvActualAmount)
        val tvOperator = helper.getView<TextView>(R.id.TvOperator)
        val tvShouldMoney = helper.getView<TextView>(R.id.TvShouldMoney)
        val tvDealPersonal = helper.getView<TextView>(R.id.TvDealPersonal)
        val tvNumber = helper.getView<TextView>(R.id.TvNumber)

        // { "dh": "", "fs": "","sl":50,"yfje":400, "sfje": 300,  "czr":"","jyf":"","xsd":"批发","rq":""}
        if (item.type == 0) {
            // When type is 0, the badge uses color_349B3C and the actual-amount value uses
            // color_258FFA. Any other type, including 1, uses color_FF5E5B for both.
            sbSalesBill.setShapeSolidColor(Utils.getColor(R.color.color_349B3C)).setUseShape()
            tvActualAmount.text= CMethod.setColorText("实付金额：", StringUtils.disposeDecimalsDouble(item.sfje), R.color.color_999999, R.color.color_258FFA)
        } else {
            sbSalesBill.setShapeSolidColor(Utils.getColor(R.color.color_FF5E5B)).setUseShape()
            tvActualAmount.text= CMethod.setColorText("实付金额：", StringUtils.disposeDecimalsDouble(item.sfje), R.color.color_999999, R.color.color_FF5E5B)
        }
        // The should-pay amount keeps color_333333 whatever the type.
        tvShouldMoney.text= CMethod.setColorText("应付金额：", StringUtils.disposeDecimalsDouble(item.yfje), R.color.color_999999, R.color.color_333333)
        tvSalesTime.text = item.rq ?: ""
        tvSalesName.text = item.fs ?: ""
        // The badge text comes from xsd, so its text and its color come from different fields.
        sbSalesBill.text = item.xsd ?: ""
        tvOddNumbers.text= CMethod.setColorText("单号：", item.dh ?: "", R.color.color_999999, R.color.color_333333)
        tvOperator.text= CMethod.setColorText("操作人：", item.czr ?: "", R.color.color_999999, R.color.color_333333)
        tvDealPersonal.text= CMethod.setColorText("交易方：", item.jyf ?: "", R.color.color_999999, R.color.color_333333)
        // sl goes through disposeDecimalsInt, while sfje and yfje use disposeDecimalsDouble.
        tvNumber.text= CMethod.setColorText("数量：", StringUtils.disposeDecimalsInt(item.sl), R.color.color_999999, R.color.color_333333)
    }

}
