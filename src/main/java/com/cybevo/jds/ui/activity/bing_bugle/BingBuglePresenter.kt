/*
 * Sends the bind request for the screen: it reads the device's IP address, calls
 * bindBugleCashierDesk with fixed BindType, Version and ReqType values, and maps the reply onto
 * the view. A reply counts as success only when errcode is 10000. Any other reply goes to
 * bindMoreBugleFailed with code 1005, and a failure reported through onDefeated goes there with
 * its own message and code.
 */
package com.cybevo.jds.ui.activity.bing_bugle

import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.bean.base.BaseSuccessBean
import com.cybevo.common.https.observer.BasicObserver
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis
import com.cybevo.jds.R
import com.cybevo.jds.http.manager.JHttpManager
import com.cybevo.jds.ui.activity.bing_bugle.BingBugleContract.BingBugleView

class BingBuglePresenter : BasePresenterImpl<BingBugleView>(), BingBugleContract.BingBuglePresenter {
    override fun bindMoreBugleAndCheckstand(
        shopId: String,
        userId: String,
        deviceIds: String,
        speakerIds: String
    ) {
        // Logs the inputs, the device model and the IP at debug level; getIPAddress is called here
        // separately from the value that is sent below.
        LogUtils.d(
            "   shopId    " + shopId
                    + "  userId   " + userId
                    + "   DeviceIds    " + deviceIds
                    + "  SpeakerIds   " + speakerIds
                    + "  Utils.getSystemModel() " + Utils.getSystemModel()
                    + "  Utils.getIPAddress(Utils.getContext()  " + Utils.getIPAddress(Utils.getContext())
        )
        val ipAddress: String = Utils.getIPAddress(Utils.getContext())
        // Fixed arguments: BindType 2, empty TerminalInfo and Remark, Version 3.0 and ReqType
        // Android.
        JHttpManager.createService().bindBugleCashierDesk(
            shopId, userId, "2", deviceIds,
            speakerIds, "", ipAddress,
            "3.0", "Android", ""
        )
            .compose(RxJavaUtlis.setThread())
            .`as`(mView.bindAutoDispose())
            .subscribe(object :
                BasicObserver<BaseSuccessBean>(
                    fragmentManager,
                    Utils.getString(R.string.unbind_load),
                    true
                ) {
                override fun onSuccess(baseBean: BaseSuccessBean?) {
                    // A null bean also fails this check, so it is reported with a null message and
                    // the local code 1005, and the screen then falls back to the bind_failed text.
                    if (baseBean?.errcode == 10000) mView.bindMoreBugleSuccess()
                    else mView.bindMoreBugleFailed(
                        baseBean?.errmsg,
                        "1005"
                    )
                }

                // Errors reported by BasicObserver are forwarded with their own message and code.
                override fun onDefeated(errMsg: String?, errCode: String?) {
                    mView.bindMoreBugleFailed(
                        errMsg,
                        errCode
                    )
                }
            })
    }
}
