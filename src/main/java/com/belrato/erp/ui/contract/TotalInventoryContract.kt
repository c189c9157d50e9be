/*
 * Declares the total inventory view and presenter: one request without a refresh flag, returning
 * ErpOrderDetailTwoBean items.
 */
package com.belrato.erp.ui.contract

import com.belrato.erp.bean.activity.ErpOrderDetailTwoBean
import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum

class TotalInventoryContract {
    interface TotalInventoryView : BaseView {
        /**
         * Success data may be null, while the failure text and type are non-null.
         */
        fun totalInventorySuccess(data: List<ErpOrderDetailTwoBean>?)
        fun totalInventoryFailed(failedText: String, failedType: NetStateEnum)
    }

    interface TotalInventoryPresenter : BasePresenter<TotalInventoryView> {
        fun getTotalInventoryData(map: Map<String, Any>)
    }
}
