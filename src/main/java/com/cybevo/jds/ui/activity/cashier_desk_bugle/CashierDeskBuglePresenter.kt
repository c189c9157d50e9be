/*
 * Sends the speaker list and unbind requests through JHttpManager's service. It moves the work
 * across threads with RxJavaUtlis.setThread and ties each subscription to the view's lifecycle
 * with bindAutoDispose. Results are routed to the CashierDeskBugleView callbacks. mView is
 * dereferenced with !!, so a presenter that is not attached to a view throws as soon as a request
 * is made.
 */
package com.cybevo.jds.ui.activity.cashier_desk_bugle

import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.base.BaseSuccessBean
import com.cybevo.common.https.http.BaseResponse
import com.cybevo.common.https.observer.BasicLoadObserver
import com.cybevo.common.https.observer.BasicObserver
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis
import com.cybevo.jds.R
import com.cybevo.jds.bean.activity.CashierDeskBugleBean
import com.cybevo.jds.http.manager.JHttpManager

/**
 * 收银台大喇叭
 */
class CashierDeskBuglePresenter : BasePresenterImpl<CashierDeskBugleContract.CashierDeskBugleView>(), CashierDeskBugleContract.CashierDeskBuglePresenter {
    override fun getCashierDeskBugleList(ShopId: String, DeviceId: String) {
        JHttpManager.createService().getCashierDeskBugleList(ShopId, DeviceId, "3.0", "Android")
                .compose(RxJavaUtlis.setThread())
                .`as`(mView!!.bindAutoDispose())
                .subscribe(object : BasicLoadObserver<BaseResponse<List<CashierDeskBugleBean>>?>(null, "", false) {
                    override fun onSuccess(result: BaseResponse<List<CashierDeskBugleBean>>?) {
                        val cashierDeskBugle = result?.data
                        // A null body or an empty list is reported as a failure, so the success
                        // callback only ever receives at least one item; for example, a response
                        // with data of size 0 produces NetStateEnum.EMPTY.
                        if (cashierDeskBugle != null && cashierDeskBugle.size > 0) {
                            mView!!.cashierDeskBugleListSuccess(cashierDeskBugle)
                        } else {
                            // The empty case is given the fixed code "1005" and the no_data
                            // string, rather than a server message.
                            mView!!.cashierDeskBugleListFailed(NetStateEnum.EMPTY, Utils.getString(R.string.no_data), "1005")
                        }
                    }

                    override fun onDefeated(message: String, code: String) {
                        // Server failures pass their message and code through unchanged and are
                        // marked FAILED.
                        mView!!.cashierDeskBugleListFailed(NetStateEnum.FAILED, message, code)
                    }

                })
    }

    override fun unbindCashierDeskBugle(ShopId: String, userId: String, DeviceId: String, SpeakerId: String, position: Int) {
        // The speaker type is sent as an empty string, and the other fields are passed through
        // unchanged.
        JHttpManager.createService().unbindCashierDeskBugle(ShopId, userId, DeviceId, SpeakerId, "", "3.0", "Android")
                .compose(RxJavaUtlis.setThread())
                .`as`(mView!!.bindAutoDispose())
                .subscribe(object : BasicObserver<BaseSuccessBean>(fragmentManager, Utils.getString(R.string.unbind_load), true) {
                    override fun onSuccess(result: BaseSuccessBean?) {
                        // The response body is not inspected, and the caller's position is
                        // returned as it was passed in.
                        mView!!.unbindCashierDeskBugleSuccess(position)
                    }

                    override fun onDefeated(message: String, code: String) {
                        mView!!.unbindCashierDeskBugleFailed(message, code)
                    }

                })
    }

}
