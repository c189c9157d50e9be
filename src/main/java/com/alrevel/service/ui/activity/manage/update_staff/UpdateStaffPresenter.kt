/*
 * Sends edited staff fields to the save endpoint and turns the reply into one of the view's two
 * callbacks. The request passes through RxJavaUtlis.setThread and the view's bindAutoDispose
 * before a BasicObserver subscribes to it.
 */
package com.alrevel.service.ui.activity.manage.update_staff

import com.alrevel.service.R
import com.alrevel.service.http.manager.ServiceManager
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.base.BaseSuccessBean
import com.cybevo.common.https.observer.BasicObserver
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis

/**
 * description：修改编辑の基础人员信息
 */
class UpdateStaffPresenter : BasePresenterImpl<UpdateStaffContract.UpdateStaffView>(), UpdateStaffContract.UpdateStaffPresenter{

    override fun editUserInfoSave(userInfoMap: Map<String, Any?>) {
        ServiceManager.createService()
            .editUserInfoSave(userInfoMap)
            .compose(RxJavaUtlis.setThread())
            .`as`(mView.bindAutoDispose())
            .subscribe(object : BasicObserver<BaseSuccessBean>(fragmentManager, "" +
                    "提交信息", true) {
                override fun onSuccess(result: BaseSuccessBean?) {
                    // A reply counts as saved only when errcode is 10000. Any other code, or a
                    // null reply, goes to the failure callback with errmsg (or the data_failed
                    // text if errmsg is null) and the fixed code "failed".
                    if (result?.errcode == 10000) {
                        mView.editUserInfoSaveSuccess()
                    }else{
                        mView.editUserInfoSaveFail(result?.errmsg ?: Utils.getString(com.alrevel.service.R.string.data_failed), "failed", NetStateEnum.FAILED)
                    }
                }

                // Request-level failures pass on the observer's message and code, falling back to
                // the data_failed text and "failed" when null, always with NetStateEnum.FAILED.
                override fun onDefeated(msg: String?, code: String?) {
                    mView.editUserInfoSaveFail(msg ?: Utils.getString(com.alrevel.service.R.string.data_failed), code?: "failed", NetStateEnum.FAILED)
                }
            })
    }
}
