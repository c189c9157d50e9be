/*
 * Implements StoreBuglePresenter by issuing network calls through JHttpManager and turning their
 * results into StoreBugleView callbacks. Before it is subscribed, each request is moved onto
 * threads by RxJavaUtlis.setThread and tied to the view's lifecycle through bindAutoDispose. The
 * observers receive fragmentManager and a loading message. The values the view needs afterwards,
 * isRefresh and position, are captured by the observer and passed back untouched.
 */
package com.cybevo.jds.ui.activity.bugle

import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.base.BaseSuccessBean
import com.cybevo.common.https.http.BaseResponse
import com.cybevo.common.https.observer.BasicLoadObserver
import com.cybevo.common.https.observer.BasicObserver
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis
import com.cybevo.jds.R
import com.cybevo.jds.bean.activity.DevicesBean
import com.cybevo.jds.http.manager.JHttpManager

class StoreBuglePresenter : BasePresenterImpl<StoreBugleContract.StoreBugleView>(), StoreBugleContract.StoreBuglePresenter {

    /**
     * 获取店铺云喇叭列表
     * @param shopId 店铺id
     */
    override fun getShopStoreBugle(shopId: String, loadMsg: String, isRefresh: Boolean) {
        var data = JHttpManager.createService()
                .getShopStoreBugle(shopId, "3.0", "Android")
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())

        data.subscribe(object : BasicLoadObserver<BaseResponse<List<DevicesBean>>>(fragmentManager, loadMsg, false) {
            override fun onSuccess(result: BaseResponse<List<DevicesBean>>?) {
                var bugleList = result?.data
                // A null response body or an empty list counts as a failure, with
                // NetStateEnum.EMPTY, the no_data text and code "1005". As a result,
                // shopStoreBugleSuccess is only called with at least one group.
                if (bugleList != null && bugleList.size > 0) {
                    mView.shopStoreBugleSuccess(bugleList, isRefresh)
                } else {
                    mView.shopStoreBugleFailed(NetStateEnum.EMPTY, Utils.getString(R.string.no_data), "1005")
                }
            }

            // Request errors pass the observer's message and code through with
            // NetStateEnum.FAILED.
            override fun onDefeated(s: String, code: String) {
                mView.shopStoreBugleFailed(NetStateEnum.FAILED, s, code)
            }
        })
    }

    /**
     * 解绑设备
     * @param shopId 店铺ID
     * @param userId 用户ID
     * @param type 设备类型
     * @param deviceId 设备ID
     */
    override fun unbindAllBugle(shopId: String, userId: String, type: String, deviceId: String, position: Int) {
        LogUtils.d("解绑所有设备：shopId  : $shopId" + "  Type：" + type + "   deviceId：" + deviceId + " ")
        var data = JHttpManager.createService()
                .unbindAllBugle(shopId, userId, type, deviceId, "", "3.0", "Android")
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())

        data.subscribe(object : BasicObserver<BaseSuccessBean>(fragmentManager, Utils.getString(R.string.unbind_load), true) {
            override fun onSuccess(result: BaseSuccessBean) {
                // Passes position back so the view can update the row whose unbind was requested.
                mView.unbindAllBugleSuccess(position)
            }

            override fun onDefeated(s: String, code: String) {
                mView.unbindAllBugleFailed(s, code)
            }
        })
    }
}
