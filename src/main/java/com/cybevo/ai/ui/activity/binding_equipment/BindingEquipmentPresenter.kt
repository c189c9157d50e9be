/*
 * Sends the bind request. It builds a form map with the stored AI token, the user ID and the
 * device fields, posts it on the IO scheduler, and parses the body into a BaseSuccessBean. The
 * outcome reaches the view on the main thread, and bindAutoDispose ties the subscription to the
 * view's lifecycle.
 */
package com.cybevo.ai.ui.activity.binding_equipment

import com.cybevo.ai.R
import com.cybevo.ai.https.base.AIBasicObserver
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.bean.base.BaseSuccessBean
import com.cybevo.common.https.http.YHttp
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.database.SPUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BindingEquipmentPresenter : BasePresenterImpl<BindingEquipmentContract.BindingEquipmentView>(), BindingEquipmentContract.BindingEquipmentPresenter {
    override fun addDeviceType(departmentId: String, jdsId: String, name: String, deviceCode: String, deviceType: String, sixCode: String) {
        val map = mutableMapOf<String, String>()
        // Token read from shared preferences; if the key is unset, an empty string is sent.
        map["aitoken"] = SPUtils.getString(Utils.getContext(), "AI_TOKEN", "")
        map["sixCode"] = sixCode
        map["departmentId"] = jdsId
        map["jdsId"] = departmentId
        map["name"] = name
        map["deviceCode"] = deviceCode
        map["deviceType"] = deviceType
        // the token is left out of the log
        LogUtils.d("------------------" + JsonUtil.parseMapToJson(map - "aitoken"))
        YHttp.getInstance().requestPostRx("https://api.example:449/Api/AppExtend/BindAIDevice", map)
                .subscribeOn(Schedulers.io())
                .map { responseBody ->
                    val jsonStr = responseBody.string()
                    JsonUtil.parseJsonToBean(jsonStr, BaseSuccessBean::class.java)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : AIBasicObserver<BaseSuccessBean>() {
                    override fun onNext(result: BaseSuccessBean) {
                        // Only errcode 10000 counts as success; any other code shows the generic
                        // add-failed text, not a server message.
                        if (result.errcode == 10000) {
                            mView.addDeviceTypeSuccess()
                        } else {
                            mView.addDeviceTypeFailed(Utils.getString(R.string.add_failed), "")
                        }
                    }

                    override fun onDefeated(s: String?, code: String) {
                        // Failures reported by the observer pass their code along, and a null
                        // message falls back to the same add-failed text.
                        mView.addDeviceTypeFailed(s ?: Utils.getString(R.string.add_failed), code)
                    }
                })
    }

}
