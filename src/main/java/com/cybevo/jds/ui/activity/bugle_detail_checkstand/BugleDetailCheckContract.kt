/*
 * Defines the two sides of the speaker cash desk screen: the view receives the results of loading
 * the bindings and of unbinding one, and the presenter starts those two requests.
 */
package com.cybevo.jds.ui.activity.bugle_detail_checkstand

import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.jds.bean.activity.BugleDetailCheckBean

class BugleDetailCheckContract {
    interface BugleDetailCheckView : BaseView {

        /**
         * 获取音箱和收银台绑定信息 成功
         */
        fun getBugleCheckstandSuccess(bugleDetailCheckBean: MutableList<BugleDetailCheckBean>)

        /**
         * 获取音箱和收银台绑定信息 失败
         */
        fun getBugleCheckstandFailed(
            netStateEnum: NetStateEnum,
            failedMsg: String?,
            failedCode: String?
        )

        /**
         * 解绑收银台和音响绑定关系 成功
         */
        fun unbindCashierDeskBugleSuccess(position: Int)

        /**
         * 解绑收银台和音响绑定关系 失败
         */
        fun unbindCashierDeskBugleFailed(failedMsg: String?, failedCode: String?)
    }

    interface BugleDetailCheckPresenter : BasePresenter<BugleDetailCheckView> {
        /**
         * The activity passes an empty deviceType.
         */
        fun getBugleCheckstand(shopId: String, deviceId: String, deviceType: String)

        /**
         * position is not part of the request itself; it is handed back to
         * unbindCashierDeskBugleSuccess so the view can find the row.
         */
        fun unbindCashierDeskBugle(
            ShopId: String,
            userId: String,
            DeviceId: String,
            SpeakerId: String,
            position: Int
        )
    }
}
