/*
 * Runs the screen's two network requests through the shared HTTP service, switching threads with
 * RxJavaUtlis.setThread and tying each subscription to the view's lifecycle through
 * bindAutoDispose. A load result reaches the view either as a non-empty list or as a failure
 * tagged EMPTY or FAILED. An unbind result goes straight to the view's success or failure
 * callback, with the row position passed back unchanged.
 */
package com.cybevo.jds.ui.activity.bugle_detail_checkstand

import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.base.BaseSuccessBean
import com.cybevo.common.https.http.BaseResponse
import com.cybevo.common.https.observer.BasicLoadObserver
import com.cybevo.common.https.observer.BasicObserver
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis
import com.cybevo.jds.R
import com.cybevo.jds.bean.activity.BugleDetailCheckBean
import com.cybevo.jds.http.manager.JHttpManager

class BugleDetailCheckPresenter : BasePresenterImpl<BugleDetailCheckContract.BugleDetailCheckView>(),
    BugleDetailCheckContract.BugleDetailCheckPresenter {

    override fun getBugleCheckstand(
        shopId: String,
        deviceId: String,
        deviceType: String
    ) {

        JHttpManager.createService().getBugleCheckstand(
            shopId,
            deviceId,
            deviceType
        )
            .compose(RxJavaUtlis.setThread())
            .`as`(mView.bindAutoDispose())
            .subscribe(object :
                BasicLoadObserver<BaseResponse<MutableList<BugleDetailCheckBean>>>(
                    null, "", false
                ) {

                override fun onSuccess(result: BaseResponse<MutableList<BugleDetailCheckBean>>?) {
                    val data = result?.data
                    // A null response, or a null or zero-length list, is reported as an EMPTY
                    // failure with code 1005, so on success the view only ever receives a
                    // non-empty list.
                    if (data != null && data.size > 0) {
                        mView.getBugleCheckstandSuccess(data)
                    } else {
                        mView.getBugleCheckstandFailed(
                            NetStateEnum.EMPTY,
                            Utils.getString(R.string.no_data), "1005"
                        )
                    }
                }

                // Request or server failures are reported as FAILED, which the activity shows as
                // its failed state.
                override fun onDefeated(failMsg: String?, failCode: String?) {
                    mView.getBugleCheckstandFailed(
                        NetStateEnum.FAILED,
                        failMsg, failCode
                    )
                }
            })
    }

    //解绑收银台和音响绑定关系
    override fun unbindCashierDeskBugle(
        ShopId: String,
        userId: String,
        DeviceId: String,
        SpeakerId: String,
        position: Int
    ) {
        // Besides the caller's ids, the request sends an empty string, "3.0" and "Android" as
        // fixed arguments.
        JHttpManager.createService().unbindCashierDeskBugle(
            ShopId,
            userId,
            DeviceId,
            SpeakerId,
            "",
            "3.0",
            "Android"
        )
            .compose(RxJavaUtlis.setThread())
            .`as`(mView.bindAutoDispose())
            .subscribe(object :
                BasicObserver<BaseSuccessBean>(fragmentManager, Utils.getString(R.string.unbind_load), true) {
                override fun onSuccess(result: BaseSuccessBean?) {
                    // position is passed back untouched, and the view reads its item again at that
                    // index.
                    mView.unbindCashierDeskBugleSuccess(position)
                }

                override fun onDefeated(failMsg: String?, failCode: String?) {
                    mView.unbindCashierDeskBugleFailed(failMsg, failCode)
                }
            })
    }
}
