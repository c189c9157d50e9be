/*
 * Declares the two sides of the store bugle screen. The presenter loads a shop's DevicesBean list
 * and unbinds devices, and it reports each outcome through the matching success or failed callback
 * on the view.
 */
package com.cybevo.jds.ui.activity.bugle

import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.jds.bean.activity.DevicesBean

class StoreBugleContract {

    interface StoreBugleView : BaseView {
        fun shopStoreBugleSuccess(bugleBean: List<DevicesBean>, isRefresh: Boolean)
        fun shopStoreBugleFailed(failedType: NetStateEnum, string: String?, code: String?)
        /**
         * position is passed back unchanged from unbindAllBugle, so the view knows which row the
         * result is for.
         */
        fun unbindAllBugleSuccess(position: Int)
        fun unbindAllBugleFailed(string: String?, code: String?)
    }

    interface StoreBuglePresenter : BasePresenter<StoreBugleView> {
        fun getShopStoreBugle(shopId: String, loadMsg: String, isRefresh: Boolean)
        fun unbindAllBugle(shopId: String, userId: String, type: String, deviceId: String, position: Int)
    }
}
