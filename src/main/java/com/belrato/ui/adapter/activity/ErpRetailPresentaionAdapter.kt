/*
 * Lists retail categories as share-of-sales rows: each row shows the name, the amount, the share
 * as a percentage and a CustomProgressBar filled from the same share.
 */
package com.belrato.ui.adapter.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.R
import com.belrato.bean.activity.RetailTypeBean
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.weight.custom_view.CustomProgressBar

/**
 * @desc erp销售占比
 */
class ErpRetailPresentaionAdapter(retailTypeList: MutableList<RetailTypeBean>) :
    BaseQuickAdapter<RetailTypeBean, BaseViewHolder>(R.layout.item_erp_retail_percent, retailTypeList) {
    override fun convert(helper: BaseViewHolder, item: RetailTypeBean) {
        helper.setText(R.id.tvPercentName, item.retailName ?: "")
        helper.setText(R.id.tvPercentMoney, Utils.saveString(item.retailMoney))
        // retailPercent is a fraction, scaled by 100 only for the label: 0.25 gives 25.0, which
        // Utils.saveString formats before "%" is appended.
        helper.setText(R.id.tvPercentCode, "${Utils.saveString(item.retailPercent * 100)}%")
        val cpbPercent = helper.getView<CustomProgressBar>(R.id.cpbPercent)
        // The bar receives the unscaled fraction.
        cpbPercent.setPercent(item.retailPercent.toFloat())
        cpbPercent.setProgressColor(item.retailColor, item.retailHintColor)
    }

}
