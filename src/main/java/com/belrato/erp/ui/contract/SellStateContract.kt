/*
 * Declares the sell state view and presenter: a paged SellStateListBean list request, plus a
 * separate data request returning ErpOrderDetailThreeBean items.
 */
package com.belrato.erp.ui.contract

import com.belrato.erp.bean.activity.ErpOrderDetailThreeBean
import com.belrato.erp.bean.fragment.SellStateListBean
import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum

class SellStateContract {
    interface SellStateView : BaseView {
        /**
         * List data may be null on success, and the list failure's text and type are nullable.
         */
        fun sellStateListSuccess(data: MutableList<SellStateListBean>?, isRefresh: Boolean)
        fun sellStateListFailed(failedText: String?, failedType: NetStateEnum?, isRefresh: Boolean)
        /**
         * The data callbacks have no isRefresh flag and take non-null failure values, unlike the
         * list callbacks.
         */
        fun sellStateDataSuccess(dataResult: MutableList<ErpOrderDetailThreeBean>)
        fun sellStateDataFailed(failedText: String, failedType: NetStateEnum)
    }

    interface SellStatePresenter : BasePresenter<SellStateView> {
        fun getSellStateList(map: Map<String, Any>, isRefresh: Boolean)
        fun getSellStateData(map: Map<String, Any>)
    }
}
