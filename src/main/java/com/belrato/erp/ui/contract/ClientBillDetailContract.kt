/*
 * Declares an empty view and presenter pair for the client bill detail screen; neither interface
 * adds members to BaseView or BasePresenter.
 */
package com.belrato.erp.ui.contract

import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView

class ClientBillDetailContract {

    interface ClientBillDetailView: BaseView {

    }


    interface ClientBillDetailPresenter: BasePresenter<ClientBillDetailView> {

    }

}
