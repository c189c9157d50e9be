/*
 * Implements the add-staff presenter. Each request comes from ServiceManager.createService(), goes
 * through RxJavaUtlis.setThread() and is bound to the view with bindAutoDispose. Its outcome ends
 * in exactly one view callback. Saving picks one of three staff endpoints by a type number.
 * Loading uses a BasicLoadObserver built with the presenter's fragmentManager and reports missing
 * data as failure "1005".
 */
package com.alrevel.service.ui.activity.manage.append_staff

import com.alrevel.service.R
import com.alrevel.service.http.manager.ServiceManager
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.activity.StaffInfoBean
import com.cybevo.common.bean.base.BaseSuccessBean
import com.cybevo.common.https.http.BaseResponse
import com.cybevo.common.https.observer.BasicLoadObserver
import com.cybevo.common.https.observer.NewBasicObserver
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis
import io.reactivex.Observable

class AppendStaffPresenter : BasePresenterImpl<AppendStaffContract.AppendStaffView>(),
    AppendStaffContract.AppendStaffPresenter {


    override fun saveStaffInfo(appendStaffType: Int, staffSaveMap: Map<String, Any?>) {

        // Type 0 adds a new staff member, 1 binds an existing one and 2 authorizes one. Any other
        // number yields null; the ?. chain below then subscribes to nothing, and no view callback
        // is made.
        val appendStaffObservable: Observable<BaseSuccessBean>? = when (appendStaffType) {
            0 -> {
                //新增员工
                ServiceManager.createService().newAppendStaff(staffSaveMap)
            }
            1 -> {
                //绑定已有员工
                ServiceManager.createService().bindAppendStaff(staffSaveMap)
            }
            2 -> {
                //授权员工
                ServiceManager.createService().allowAppendStaff(staffSaveMap)
            }
            else -> null
        }
        appendStaffObservable?.compose(RxJavaUtlis.setThread())
            ?.`as`(mView.bindAutoDispose())
            ?.subscribe(object : NewBasicObserver<BaseSuccessBean>() {
                override fun onNext(baseSuccessBean: BaseSuccessBean) {
                    // Only errcode 10000 counts as success. Any other code, such as 10001, goes to
                    // saveStaffInfoFail with code 0 and either the server's errmsg or a fixed
                    // fallback text.
                    if (baseSuccessBean.errcode == 10000) {
                        mView.saveStaffInfoSuccess(appendStaffType)
                    } else {
                        mView.saveStaffInfoFail(
                            baseSuccessBean.errmsg ?: "信息提交失败",
                            0,
                            NetStateEnum.FAILED
                        )
                    }
                }

                // Request-level failures pass their own code through, unlike the business failure
                // above, which reports 0.
                override fun onDefeated(s: String?, code: Int) {
                    mView.saveStaffInfoFail(s ?: "信息提交失败", code, NetStateEnum.FAILED)
                }
            })
    }

    override fun getCheckStaffInfo(userId: String) {
        // Version "3.0" and ReqType "Android" are fixed for this call.
        val observableDetail =
            ServiceManager.createService().getCheckStaffInfo(userId, "3.0", "Android")
        observableDetail.compose(RxJavaUtlis.setThread())
            ?.`as`(mView.bindAutoDispose())
            ?.subscribe(object : BasicLoadObserver<BaseResponse<StaffInfoBean>>(
                fragmentManager,
                "获取员工信息",
                true
            ) {

                override fun onSuccess(result: BaseResponse<StaffInfoBean>?) {
                    // A null response or null data is reported as failure "1005" with the
                    // data_failed string. The view's success callback therefore only receives a
                    // non-null StaffInfoBean.
                    result?.data?.let {
                        mView.checkStaffInfoSuccess(it)
                    } ?: let {
                        mView.checkStaffInfoFail(
                            Utils.getString(R.string.data_failed),
                            "1005",
                            NetStateEnum.FAILED
                        )
                    }
                }

                // The failure code here is a String, matching checkStaffInfoFail, whereas the save
                // path's onDefeated receives an Int. A null code falls back to "1005".
                override fun onDefeated(s: String?, code: String?) {
                    mView.checkStaffInfoFail(
                        s ?: Utils.getString(R.string.data_failed),
                        code ?: "1005",
                        NetStateEnum.FAILED
                    )
                }
            })
    }
}
