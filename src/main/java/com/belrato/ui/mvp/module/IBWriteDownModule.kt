/*
 * Sends the write-down POST and turns the server reply into listener callbacks. The loading dialog
 * is shown before the request. The response body is read and parsed into BaseSuccessBean on an IO
 * thread, and the result is delivered on the main thread. The subscription is bound to the
 * activity and disposed at ON_DESTROY, so no callback reaches a destroyed screen.
 */
package com.belrato.ui.mvp.module

import androidx.lifecycle.Lifecycle
import com.belrato.base.mvp.BaseActivity
import com.belrato.base.mvp.BaseModule
import com.belrato.ui.mvp.impl.IBWriteDownImpl
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.cybevo.common.bean.base.BaseSuccessBean
import com.cybevo.common.https.http.YHttp
import com.cybevo.common.https.observer.NewBasicObserver
import com.cybevo.common.utils.common.JsonUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

class IBWriteDownModule(mvpActivity: BaseActivity<*, *>) : BaseModule(mvpActivity),
    IBWriteDownImpl.IBWriteDownModule {

    override fun changeIntegralBalance(
        map: Map<String, Any>,
        integralBalance: IBWriteDownImpl.IBWriteDownModule.IntegralBalancelistener
    ) {
        integralBalance.showLoadingDialog()
        YHttp.getInstance().requestPostRx("Api/AppOrder/UserWriteDown", map)
            .subscribeOn(Schedulers.io())
            .map { t: ResponseBody ->
                JsonUtil.parseJsonToBean(
                    t.string(),
                    BaseSuccessBean::class.java
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mvpActivity, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : NewBasicObserver<BaseSuccessBean>() {
                override fun onNext(successBean: BaseSuccessBean) {
                    // Only errcode 10000 leads to changeSuccess; any other code reaches
                    // changeError together with the server's errmsg.
                    if (10000 == successBean.errcode) {
                        integralBalance.changeSuccess()
                    } else {
                        integralBalance.changeError(
                            successBean.errmsg,
                            successBean.errcode
                        )
                    }
                }

                override fun onDefeated(msg: String?, code: Int) {
                    // A null failure message becomes an empty string because changeError takes a
                    // non-null String.
                    integralBalance.changeError(msg ?: "", code)
                    integralBalance.hintLoadingDialog()
                }

                override fun onComplete() {
                    // Hides the dialog shown before the request on the path where the stream
                    // completes normally.
                    integralBalance.hintLoadingDialog()
                }

            })
    }
}
