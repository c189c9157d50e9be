/*
 * Requests the collect-money count summary with the caller's parameters and forwards the outcome
 * to the view, passing isRefresh through unchanged. Work is scheduled by RxJavaUtlis.setThread()
 * and the subscription is bound to the view's lifecycle through bindAutoDispose.
 */
package com.belrato.erp.ui.activity.collect_money

import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.https.http.BaseResponse
import com.cybevo.common.https.observer.BasicLoadObserver
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis
import com.cybevo.jds.R
import com.cybevo.jds.http.manager.JHttpManager
import com.cybevo.jds.ui.activity.collect_money.CollectMoneyTotalBean

class CollectMoneyCountPresenter : BasePresenterImpl<CollectMoneyCountContract.CollectMoneyCountView>(),CollectMoneyCountContract.CollectMoneyCountPresenter{
    override fun requestCountIndex(requestMap: MutableMap<String, Any>, isRefresh: Boolean) {
        JHttpManager.createService().requestCountIndex(requestMap as Map<String?, Any?>)
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object :BasicLoadObserver<BaseResponse<CollectMoneyTotalBean?>>(fragmentManager,"",false){

                    override fun onSuccess(result: BaseResponse<CollectMoneyTotalBean?>?) {
                        val countData = result?.data

                        // A reply whose data is null is reported as EMPTY with code "1005" instead
                        // of as a success, so the view never receives a null bean.
                        if(countData!=null)
                            mView.requestCountSuccess(countData,isRefresh)
                        else
                            mView.requestCountDefault(Utils.getString(R.string.data_empty),"1005", NetStateEnum.EMPTY,isRefresh)
                    }

                    override fun onDefeated(s: String?, code: String?) {
                        // A missing message or code falls back to the data_error string and
                        // "1000", and the state is FAILED, which lets the view tell a failure
                        // apart from an empty reply.
                        mView.requestCountDefault(s?:Utils.getString(R.string.data_error),code?:"1000", NetStateEnum.FAILED,isRefresh)
                    }
                })
    }
    
}
