/*
 * Presenter for the client bill detail view; declares no methods beyond what BasePresenterImpl
 * provides.
 */
package com.belrato.erp.ui.presenter

import com.belrato.erp.ui.contract.ClientBillDetailContract
import com.cybevo.common.base.mvp.base.BasePresenterImpl

class ClientBillDetailPresenter : BasePresenterImpl<ClientBillDetailContract.ClientBillDetailView>(), ClientBillDetailContract.ClientBillDetailPresenter {
}
