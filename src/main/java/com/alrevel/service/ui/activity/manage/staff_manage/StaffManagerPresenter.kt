/*
 * Fetches a shop's staff groups and reports the outcome to the view. The request always adds "3.0"
 * and "Android" to the shop, user and group type. Its threads are set by RxJavaUtlis.setThread,
 * and it is bound to the view through bindAutoDispose. A payload with no groups is reported as an
 * EMPTY error, and a failed call as a FAILED one.
 */
package com.alrevel.service.ui.activity.manage.staff_manage

import com.alrevel.service.R
import com.alrevel.service.http.manager.ServiceManager
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.https.http.BaseResponse
import com.cybevo.common.https.observer.BasicLoadObserver
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis

class StaffManagerPresenter : BasePresenterImpl<StaffManagerContract.StaffManageView>(), StaffManagerContract.StaffManagePresenter {

    override fun getUserClassList(shopId: String, userId: String, GroupType: String) {
        ServiceManager.createService()
                .getUserClassList(shopId,userId,GroupType, "3.0", "Android")
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : BasicLoadObserver<BaseResponse<StaffManagerBaseBean>>(null, "", false) {
                    // Only groupItem decides success. A payload whose GroupItem is null or an
                    // empty list gives showClassListError(data_failed, "1005", EMPTY), even if
                    // WaitCheck has entries.
                    override fun onSuccess(data: BaseResponse<StaffManagerBaseBean>?) {
                        val bean = data?.data
                        val list = bean?.groupItem
                        if (bean == null || list.isNullOrEmpty()) {
                            mView.showClassListError(Utils.getString(R.string.data_failed), "1005", NetStateEnum.EMPTY)
                        } else {
                            mView.showClassListSuccess(bean)
                        }
                    }

                    override fun onDefeated(string: String, errorIndex: String) {
                        // The observer's message is shown unchanged, and its error index becomes
                        // the error code.
                        mView.showClassListError(string,"$errorIndex",NetStateEnum.FAILED)
                    }
                })
    }

}
