/*
 * Binds one store row with the store name and a nested four-column grid of seven metric cells.
 * Each cell is a BaseBiserialBean that pairs a formatted value with its label string. Money values
 * get a "¥ " prefix and ratios get a "%" suffix around Utils.saveString. Every bind builds a new
 * layout manager and inner adapter from this item alone.
 */
package com.cybevo.ai.ui.adapter

import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cybevo.ai.R
import com.cybevo.ai.bean.PFSRankBean
import com.cybevo.common.bean.base.BaseBiserialBean
import com.cybevo.common.utils.common.Utils

class PFSRankAdapter(pfsRankList: MutableList<PFSRankBean.ListBean>) :
        BaseQuickAdapter<PFSRankBean.ListBean, BaseViewHolder>(R.layout.item_pfs_rank, pfsRankList) {

    override fun convert(helper: BaseViewHolder, item: PFSRankBean.ListBean) {
        val mPFSStoreTitle = helper.getView<TextView>(R.id.tvPFSStoreTitle)
        val mPFSStoreContent = helper.getView<RecyclerView>(R.id.recyclePFSRank)

        mPFSStoreTitle.text = item.storeName

        // The order of adds sets the grid order. With 4 columns, the seven cells fill one row of
        // four and a second row of three.
        val mPFSStoreList = mutableListOf<BaseBiserialBean>()
        mPFSStoreList.add(BaseBiserialBean(item.customerFlow ?: "", Utils.getString(R.string.customer_flow)))
        // Null amounts become empty strings before saveString. The "¥ " prefix and "%" suffix are
        // added outside that call, so they appear even when the value is missing.
        mPFSStoreList.add(BaseBiserialBean("¥ ${Utils.saveString(item.salesMoney ?: "")}", Utils.getString(R.string.saleroom)))
        mPFSStoreList.add(BaseBiserialBean("¥ ${Utils.saveString(item.customerPrice ?: "")}", Utils.getString(R.string.per_customer_transaction)))
        mPFSStoreList.add(BaseBiserialBean("${Utils.saveString(item.turnoverRatio ?: "")}%", Utils.getString(R.string.percent_conversion)))
        mPFSStoreList.add(BaseBiserialBean("¥ ${Utils.saveString(item.logisticsPrice ?: "")}", Utils.getString(R.string.customer_price)))
        mPFSStoreList.add(BaseBiserialBean("${Utils.saveString(item.associatedPurchaseRate ?: "")}%", Utils.getString(R.string.associated_purchase_rate)))
        mPFSStoreList.add(BaseBiserialBean(item.transactionNumber, Utils.getString(R.string.make_a_bargain_number)))

        // Replacing the layout manager and adapter on each bind makes sure a reused row never
        // shows another store's cells.
        mPFSStoreContent.layoutManager = GridLayoutManager(context, 4)

        mPFSStoreContent.adapter = object : BaseQuickAdapter<BaseBiserialBean, BaseViewHolder>
            (R.layout.item_pfs_store_item, mPFSStoreList) {

            // oneParameter is the value shown on top and twoParameter is the label beneath it; a
            // null in either shows as empty text.
            override fun convert(helper: BaseViewHolder, item: BaseBiserialBean) {
                val mTvStoreTop = helper.getView<TextView>(R.id.tvItemStoreTop)
                val mTvItemStoreTitle = helper.getView<TextView>(R.id.tvItemStoreTitle)

                mTvStoreTop.text = item.oneParameter ?: ""
                mTvItemStoreTitle.text = item.twoParameter ?: ""
            }
        }
    }
}
