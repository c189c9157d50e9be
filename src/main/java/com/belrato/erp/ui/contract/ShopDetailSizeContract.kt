/*
 * Declares the shop size detail view and presenter around one paged request of ShopDetailSizeBean
 * items.
 */
package com.belrato.erp.ui.contract

import com.belrato.erp.bean.activity.ShopDetailSizeBean
import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum

class ShopDetailSizeContract {
    interface ShopDetailSizeView : BaseView {
        fun sizeInfoDetailSuccess(data: MutableList<ShopDetailSizeBean>?, isRefresh: Boolean)
        fun sizeInfoDetailFailed(failedText: String?, failedType: NetStateEnum?, isRefresh: Boolean)
    }

    interface ShopDetailSizePresenter : BasePresenter<ShopDetailSizeView> {
        /**
         * The isRefresh flag taken here also appears on both callbacks. Success data may be null,
         * and so may failure text and type.
         */
        fun getSizeInfoDetail(map: Map<String, Any>, isRefresh: Boolean)
    }
}
