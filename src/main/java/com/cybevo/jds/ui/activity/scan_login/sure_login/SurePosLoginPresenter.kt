/*
 * Sends the POS login requests as JSON bodies through the JHttpManager service, threaded by
 * RxJavaUtlis and bound to the view for disposal. goLoginPos shows loading text and maps the reply
 * to a success or failure callback on the view. updateLoginState posts the user, code and status
 * with no loading text and no callbacks, so the view is never told the result.
 */
package com.cybevo.jds.ui.activity.scan_login.sure_login

import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.base.TSuccessBean
import com.cybevo.common.https.observer.BasicObserver
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis
import com.cybevo.jds.R
import com.cybevo.jds.http.manager.JHttpManager
import java.util.LinkedHashMap
import okhttp3.MediaType
import okhttp3.RequestBody

class SurePosLoginPresenter : BasePresenterImpl<SurePosLoginContract.SurePosLoginView>(), SurePosLoginContract.SurePosLoginPresenter {
    override fun goLoginPos(userId: String, qrCodeInfo: String) {
        // LinkedHashMap keeps insertion order, so user_id comes before qr_code_info in the
        // serialized JSON.
        val paramsMap: MutableMap<String, String> = LinkedHashMap()
        paramsMap["user_id"] = userId
        paramsMap["qr_code_info"] = qrCodeInfo
        // The map is turned into a JSON string and wrapped as a UTF-8 JSON request body.
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
            JsonUtil.parseMapToJson(paramsMap))
        JHttpManager.createService()
                .requestPosLogin(requestBody)
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : BasicObserver<TSuccessBean<String?>?>(fragmentManager, Utils.getString(R.string.login_load), true) {

                    // A reply counts as success only when errcode is 10000. Any other errcode, or
                    // a null reply, goes to the failure callback with the generic fail message and
                    // code "1005".
                    override fun onSuccess(result: TSuccessBean<String?>?) {
                        // 登录成功
                        if (result?.errcode == 10000) {
                            mView.goLoginPosSuccess()
                        }else{
                            mView.goLoginPosfail(Utils.getString(R.string.pos_login_fail), "1005", NetStateEnum.FAILED)
                        }
                    }

                    override fun onDefeated(message: String?, code: String?) {
                        // The server's message and code are used when present; otherwise it falls
                        // back to the same values as a rejected reply.
                        mView.goLoginPosfail(message ?: Utils.getString(R.string.pos_login_fail), code ?: "1005", NetStateEnum.FAILED)
                    }
                })
    }

    override fun updateLoginState(userId: String, qrCodeInfo: String, status: String) {
        val paramsMap: MutableMap<String, String> = LinkedHashMap()
        paramsMap["user_id"] = userId
        paramsMap["qr_code_info"] = qrCodeInfo
        paramsMap["status"] = status
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
            JsonUtil.parseMapToJson(paramsMap))
        // The observer gets null, an empty string and false here, where goLoginPos passes its
        // fragment manager, the loading text and true.
        JHttpManager.createService()
                .requestLoginState(requestBody)
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : BasicObserver<TSuccessBean<String?>?>(null, "", false) {
                    // Both callbacks are empty, so nothing reaches the view whether the status
                    // update succeeds or fails.
                    override fun onSuccess(result: TSuccessBean<String?>?) {
                    }

                    override fun onDefeated(message: String?, code: String?) {
                    }
                })
    }


}
