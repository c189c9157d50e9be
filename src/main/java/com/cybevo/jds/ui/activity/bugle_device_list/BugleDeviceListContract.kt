/*
 * Declares the view and presenter interfaces for the speaker list screen. The presenter loads the
 * list, unbinds all speakers or binds more, and reports each outcome through the paired success
 * and failure callbacks on the view.
 */
package com.cybevo.jds.ui.activity.bugle_device_list

import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum

class BugleDeviceListContract {

    interface BugleDeviceListView : BaseView {
        fun getStoreBugleListSuccess(bugleDeviceList: List<BugleDeviceListBean>)
        fun getStoreBugleListFailed(netStateEnum: NetStateEnum, s: String?, code: String?)
        /**
         * The position given to unbindAllBugle comes back here, so the view can find the row it
         * acted on.
         */
        fun unbindAllBugleSuccess(position: Int)
        fun unbindAllBugleFailed(s: String?, code: String?)



        fun bindMoreBugleSuccess()
        fun bindMoreBugleFailed(s: String?, code: String?)
    }

    /**
     * Implementations need an attached view, because results are delivered straight to it.
     */
    interface BugleDeviceListPresenter : BasePresenter<BugleDeviceListView> {

        /**
         * 获取喇叭列表
         */
        fun getStoreBugleList(shopId: String, deviceId: String)


        /**
         * 解绑所有喇叭
         */
        fun unbindAllBugle(shopId: String, userId: String, type: String, deviceId: String, position: Int)

        /**
         * 绑定多个喇叭
         */
        fun bindMoreBugleAndCheckstand(shopId: String, userId: String, deviceId: String, speakerId: String)

    }

}
