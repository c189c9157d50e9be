/*
 * Declares the view callbacks and presenter requests for listing and unbinding speakers. Each
 * request reports back through its matching success or failed view method.
 */
package com.cybevo.jds.ui.activity.cashier_desk_bugle

import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.jds.bean.activity.CashierDeskBugleBean

/**
 * 收银台大喇叭
 */
class CashierDeskBugleContract {

    interface CashierDeskBugleView : BaseView {
        fun cashierDeskBugleListSuccess(cashierDeskBugle: List<CashierDeskBugleBean>)
        /**
         * netStateEnum tells the view whether the list came back empty or the request failed.
         */
        fun cashierDeskBugleListFailed(netStateEnum: NetStateEnum, message: String?, code: String?)
        /**
         * The position given to unbindCashierDeskBugle comes back here, so the view knows which
         * row to act on.
         */
        fun unbindCashierDeskBugleSuccess(position : Int)
        fun unbindCashierDeskBugleFailed(message: String?, code: String?)
    }

    interface CashierDeskBuglePresenter : BasePresenter<CashierDeskBugleView> {
        fun getCashierDeskBugleList(ShopId: String, DeviceId: String)
        fun unbindCashierDeskBugle(ShopId: String, userId: String, DeviceId: String, SpeakerId: String, position : Int)

    }

}
