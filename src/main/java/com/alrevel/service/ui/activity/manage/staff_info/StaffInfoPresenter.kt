/*
 * Makes the two network calls behind the staff info screen and passes their results to the view.
 * Each request runs through RxJavaUtlis.setThread, is bound to the view's lifecycle with
 * bindAutoDispose, and shows a loading observer on the presenter's fragmentManager. Every failure
 * path calls the view's fail callback with a fallback message when none is given, the code "1005"
 * when none is given, and NetStateEnum.FAILED.
 */
package com.alrevel.service.ui.activity.manage.staff_info

import com.alrevel.service.R
import com.alrevel.service.http.manager.ServiceManager
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.activity.StaffInfoBean
import com.cybevo.common.bean.base.BaseSuccessBean
import com.cybevo.common.https.http.BaseResponse
import com.cybevo.common.https.observer.BasicLoadObserver
import com.cybevo.common.https.observer.BasicObserver
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis

class StaffInfoPresenter : BasePresenterImpl<StaffInfoContract.StaffInfoView>(), StaffInfoContract.StaffInfoPresenter {
    override fun getCheckStaffInfo(userId: String) {
        ServiceManager.createService()
            .getCheckStaffInfo(userId, "3.0", "Android")
            .compose(RxJavaUtlis.setThread())
            .`as`(mView.bindAutoDispose())
            .subscribe(object : BasicLoadObserver<BaseResponse<StaffInfoBean>>(fragmentManager, "获取员工信息", true) {
                override fun onSuccess(response: BaseResponse<StaffInfoBean>?) {
                    // A null response or null data counts as a failure with the data_failed
                    // message, so the view's success callback always receives a non-null bean.
                    response?.data?.let {
                        mView.checkStaffInfoSuccess(it)
                    } ?: mView.checkStaffInfoFail(Utils.getString(R.string.data_failed), "1005", NetStateEnum.FAILED)
                }

                // Network or server errors land here; a null msg or code is replaced with the
                // defaults above.
                override fun onDefeated(msg: String?, code: String?) {
                    mView.checkStaffInfoFail(msg ?: Utils.getString(R.string.data_failed), code
                        ?: "1005", NetStateEnum.FAILED)
                }
            })
    }

    override fun updateViewStatistics(userId: String, userId2: String, shopId: String, isOpen: Boolean) {
        // Turns the flag into "1" or "0", the same form the activity reads back from isChecked.
        val stateProfit = if (isOpen) "1" else "0"
        ServiceManager.createService()
            .updateViewStatistics(userId, userId2, shopId, stateProfit, "3.0", "Android")
            .compose(RxJavaUtlis.setThread())
            .`as`(mView.bindAutoDispose())
            .subscribe(object : BasicObserver<BaseSuccessBean>(fragmentManager, "更改状态", true) {
                override fun onSuccess(response: BaseSuccessBean?) {
                    // Reaching onSuccess is not enough: only errcode 10000 counts as success. Any
                    // other code, or a null response, is reported as a failure with the server's
                    // errmsg or the submit_fail text.
                    if (10000 == response?.errcode) {
                        mView.updateViewStatisticsSuccess()
                    } else {
                        mView.updateViewStatisticsFail(response?.errmsg
                            ?: Utils.getString(R.string.submit_fail), "1005", NetStateEnum.FAILED)
                    }
                }

                // Transport-level failures come here; as with the fetch, null values fall back to
                // submit_fail and "1005".
                override fun onDefeated(msg: String?, code: String?) {
                    mView.updateViewStatisticsFail(msg ?: Utils.getString(R.string.submit_fail), code
                        ?: "1005", NetStateEnum.FAILED)
                }
            })
    }
}
