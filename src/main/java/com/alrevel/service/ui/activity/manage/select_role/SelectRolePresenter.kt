/*
 * Requests the role list for a shop, composes the call with RxJavaUtlis.setThread, binds it to the
 * view through bindAutoDispose, and reports the outcome to the view. A null or empty list is
 * reported as an EMPTY failure with code "1005", not as success, so userRoleSuccess always
 * receives at least one role. Errors come through onDefeated and are reported as FAILED.
 */
package com.alrevel.service.ui.activity.manage.select_role

import com.alrevel.service.R
import com.alrevel.service.http.manager.ServiceManager
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.activity.user_role.UserRoleBase
import com.cybevo.common.https.http.BaseResponse
import com.cybevo.common.https.observer.BasicLoadObserver
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis

/**
 * 获取角色列表
 */
class SelectRolePresenter: BasePresenterImpl<SelectRoleContract.SelectRoleView>(), SelectRoleContract.SelectRolePresenter {
    override fun getUserRoleList(shopCode: String) {
        // "3.0" and "Android" are sent with the shop code on every request.
        ServiceManager.createService().getJdsRole(shopCode, "3.0", "Android")
            .compose(RxJavaUtlis.setThread())
            .`as`(mView.bindAutoDispose())
            .subscribe(object : BasicLoadObserver<BaseResponse<UserRoleBase>>(null, "", false){
                override fun onSuccess(result: BaseResponse<UserRoleBase>?) {
                    val userRole= result?.data?.userRole
                    if (userRole != null && userRole.isNotEmpty()) {
                        mView.userRoleSuccess(userRole)

                    } else {
                        mView.UserRoleFail(Utils.getString(R.string.no_data), "1005", NetStateEnum.EMPTY)
                    }
                }

                override fun onDefeated(s: String?, code: String?) {
                    // A null message falls back to the data_failed string and a null code to an
                    // empty string; the view maps FAILED to state 1.
                    mView.UserRoleFail(s ?: Utils.getString(R.string.data_failed), code ?: "", NetStateEnum.FAILED)
                }
            })
    }
}
