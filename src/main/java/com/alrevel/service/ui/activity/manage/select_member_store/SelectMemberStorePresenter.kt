/*
 * Loads member stores and a selected store's recharge users from ServiceManager for
 * SelectMemberStoreActivity, each request sending the fixed arguments "3.0" and "Android". Every
 * onSuccess and onDefeated handler calls exactly one view method: non-empty data goes to the
 * matching success callback, and anything else goes to the fail callback. Subscriptions are bound
 * through mView.bindAutoDispose, so mView must be attached before either request is made.
 */
package com.alrevel.service.ui.activity.manage.select_member_store

import com.alrevel.service.R
import com.alrevel.service.http.manager.ServiceManager
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.activity.RechargeSelectStoreBean
import com.cybevo.common.https.http.BaseResponse
import com.cybevo.common.https.observer.BasicLoadObserver
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis

/**
 * 类的用途：选择会员门店的 Presenter
 *
 */
class SelectMemberStorePresenter : BasePresenterImpl<SelectMemberStoreContract.SelectMemberView>(), SelectMemberStoreContract.SelectMemberPresenter {

    /**
     * 请求门店信息
     * @param shopId
     * @param userId
     */
    override fun getMemberStore(shopId: String, userId: String) {
        ServiceManager.createService().getMemberStore(shopId, userId, "3.0", "Android")
                        .compose(RxJavaUtlis.setThread())
                        .`as`(mView.bindAutoDispose())
                        .subscribe(object : BasicLoadObserver<BaseResponse<List<MemberStoreBean>>>(null, "", false) {
                            override fun onSuccess(result: BaseResponse<List<MemberStoreBean>>?) {
                                val data = result?.data
                                // A null result, null data and an empty list all go to the fail
                                // path with code "1005" and FAILED, so the activity shows the same
                                // state as for a network error.
                                if(data?.isNotEmpty() == true) { mView.getMemberStoreSuccess(data) }
                                else mView.getMemberStoreFail(Utils.getString(R.string.data_failed), "1005", NetStateEnum.FAILED)
                            }

                            override fun onDefeated(failMsg: String?, code: String?) {
                                // A null message falls back to the data_failed string, and a null
                                // code falls back to "failed".
                                mView.getMemberStoreFail(failMsg?: Utils.getString(R.string.data_failed), code ?: "failed", NetStateEnum.FAILED)
                            }
                        })

    }

    /**
     * 获取所选门店的充值用户数据
     * @param storeBean
     */
    override fun getRechargeStore(storeBean: MemberStoreBean) {
        // A null store code is sent as "", although the activity only calls this for non-empty
        // codes.
        ServiceManager.createService().getRechargeStore(storeBean.strStoreCode ?: "", "3.0", "Android")
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : BasicLoadObserver<BaseResponse<MutableList<RechargeSelectStoreBean>>>(fragmentManager, "获取数据", true) {
                    override fun onSuccess(result: BaseResponse<MutableList<RechargeSelectStoreBean>>?) {
                        val data = result?.data
                        // storeBean is passed through so the dialog can return it with the chosen
                        // user; an empty list is reported as EMPTY with the empty_text message
                        // rather than FAILED.
                        if(data?.isNotEmpty() == true) mView.getRechargeStoreSuccess(data, storeBean)
                        else mView.getRechargeStoreFail(Utils.getString(R.string.empty_text), "1005", NetStateEnum.EMPTY)
                    }

                    override fun onDefeated(failMsg: String?, code: String?) {
                        // A null code becomes "" here, unlike "failed" in getMemberStore.
                        mView.getRechargeStoreFail(failMsg?: Utils.getString(R.string.data_failed), code ?: "", NetStateEnum.FAILED)
                    }
                })
    }
}
