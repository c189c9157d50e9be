/*
 * Pairs the view callbacks with the presenter action for binding speakers to cashier desks. The
 * presenter runs bindMoreBugleAndCheckstand and answers through bindMoreBugleSuccess or
 * bindMoreBugleFailed.
 */
package com.cybevo.jds.ui.activity.bing_bugle

import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView

class BingBugleContract {
    interface BingBugleView : BaseView {
        fun bindMoreBugleSuccess()
        fun bindMoreBugleFailed(message: String?, code: String?)
    }

    interface BingBuglePresenter : BasePresenter<BingBugleView> {
        //网络请求
        fun bindMoreBugleAndCheckstand(
            shopId: String,
            userID: String,
            deviceIds: String,
            speakerIds: String
        )
    }
}
