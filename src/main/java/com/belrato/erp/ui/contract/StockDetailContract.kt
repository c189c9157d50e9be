/*
 * Declares the stock detail view and presenter for a paged list of SellStateListBean items.
 */
package com.belrato.erp.ui.contract

import com.belrato.erp.bean.fragment.SellStateListBean
import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum

class StockDetailContract {
    interface StockDetailView : BaseView {
        /**
         * Uses the same method names and item type as the list part of SellStateContract, but
         * success data is a read-only List here.
         */
        fun sellStateListSuccess(data: List<SellStateListBean>?, isRefresh: Boolean)
        fun sellStateListFailed(failedText: String?, failedType: NetStateEnum?, isRefresh: Boolean)
    }

    interface StockDetailPresenter : BasePresenter<StockDetailView> {
        fun getSellStateList(map: Map<String, Any>, isRefresh: Boolean)
    }
}
