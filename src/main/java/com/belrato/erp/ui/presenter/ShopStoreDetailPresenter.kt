package com.belrato.erp.ui.presenter

import com.belrato.erp.ui.contract.ShopStoreDetailContract
import com.cybevo.common.base.mvp.base.BasePresenterImpl

/**
 * Binds the store-detail view type to the base presenter and declares no members of its own.
 */
class ShopStoreDetailPresenter : BasePresenterImpl<ShopStoreDetailContract.ErpShopStoreDetailView>(), ShopStoreDetailContract.ErpShopStoreDetailPresenter {

}
