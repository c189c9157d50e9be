/*
 * Sends the speaker list, unbind and bind requests through JHttpManager's service and passes each
 * result back to mView. Every request runs through RxJavaUtlis.setThread() and is tied to the
 * view's lifecycle with bindAutoDispose, so a view must be attached before any call. The unbind
 * and bind observers get fragmentManager and a loading text. The list observer gets null and an
 * empty text instead. Each observer turns onSuccess and onDefeated into exactly one matching view
 * callback.
 */
package com.cybevo.jds.ui.activity.bugle_device_list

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
import com.cybevo.jds.http.manager.JHttpManager

class BugleDeviceListPresenter : BasePresenterImpl<BugleDeviceListContract.BugleDeviceListView>(), BugleDeviceListContract.BugleDeviceListPresenter {

    /**
     * 获取喇叭列表
     */
    override fun getStoreBugleList(shopId: String, deviceId: String) {
        JHttpManager.createService().getShopDeviceList(shopId, deviceId, "3.0", "Android")
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : BasicLoadObserver<BaseResponse<List<BugleDeviceListBean>>>(null, "", false) {
                    override fun onSuccess(result: BaseResponse<List<BugleDeviceListBean>>?) {
                        var bugleDeviceList = result?.data
                        // A missing or empty list is reported as an EMPTY failure with code "1005"
                        // and the no-data text, so the view shows its empty state rather than an
                        // empty list.
                        if (bugleDeviceList != null && bugleDeviceList.isNotEmpty()) {
                            mView.getStoreBugleListSuccess(bugleDeviceList)
                        } else {
                            mView.getStoreBugleListFailed(NetStateEnum.EMPTY, Utils.getString(R.string.no_data), "1005")
                        }

                    }

                    override fun onDefeated(s: String?, code: String?) {
                        // Server or network failures are also passed as EMPTY, so the view only
                        // tells them apart by the message and code.
                        mView.getStoreBugleListFailed(NetStateEnum.EMPTY, s, code)
                    }

                })
    }


    override fun unbindAllBugle(shopId: String, userId: String, type: String, deviceId: String, position: Int) {
        LogUtils.d("解绑所有数据shopId   " + shopId + "    userId" + userId + "    Type" + type + "   deviceId" + deviceId)
        // The position is not sent to the server. The observer captures it so the success callback
        // can hand it back to the view.
        JHttpManager.createService().unbindAllBugle(shopId, userId, type, deviceId, "", "3.0", "Android").compose(RxJavaUtlis.setThread()).`as`(mView.bindAutoDispose())
                .subscribe(object : BasicObserver<BaseSuccessBean>(fragmentManager, Utils.getString(R.string.unbind_load), true) {
                    override fun onSuccess(result: BaseSuccessBean?) {
                        mView.unbindAllBugleSuccess(position)
                    }

                    override fun onDefeated(s: String?, code: String?) {
                        mView.unbindAllBugleFailed(s, code)
                    }
                })
    }


    /**
     * 绑定多个喇叭
     */
    override fun bindMoreBugleAndCheckstand(shopId: String, userId: String, deviceId: String, speakerId: String) {
        // Sends "1" as the type, together with the device model and the IP address taken from
        // Utils, and passes an empty string as the final argument.
        JHttpManager.createService().bindBugleCashierDesk(shopId, userId, "1", deviceId, speakerId,
                Utils.getSystemModel(), Utils.getIPAddress(Utils.getContext()), "3.0", "Android", "")
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object :BasicObserver<BaseSuccessBean>(fragmentManager, Utils.getString(R.string.bind_load), true){
                    override fun onSuccess(result: BaseSuccessBean?) {
                        mView.bindMoreBugleSuccess()
                    }

                    override fun onDefeated(s: String?, code: String?) {
                        mView.bindMoreBugleFailed(s, code)
                    }

                })
    }

}
