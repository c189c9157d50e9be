/*
 * Declares an empty view and presenter pair for the shop store detail screen; both interfaces add
 * nothing to BaseView and BasePresenter.
 */
package com.belrato.erp.ui.contract

import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView

class ShopStoreDetailContract {
    interface ErpShopStoreDetailView : BaseView {

    }

    interface ErpShopStoreDetailPresenter : BasePresenter<ErpShopStoreDetailView> {

    }
}
