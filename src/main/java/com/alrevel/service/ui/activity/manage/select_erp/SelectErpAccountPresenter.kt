/*
 * Loads the ERP account list for one store and routes the outcome to the view. The request goes
 * through RxJavaUtlis thread setup and is tied to the view through bindAutoDispose. The observer
 * then turns each response into exactly one of the view's success or failure callbacks.
 */
package com.alrevel.service.ui.activity.manage.select_erp

import com.alrevel.service.R
import com.alrevel.service.http.manager.ServiceManager
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.activity.erp_info.ErpNoListBase
import com.cybevo.common.https.http.BaseResponse
import com.cybevo.common.https.observer.BasicLoadObserver
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis

class SelectErpAccountPresenter : BasePresenterImpl<SelectErpAccountContract.SelectErpAccountView>(), SelectErpAccountContract.SelectErpAccountPresenter {
    override fun getErpListInfo(storeId: String) {
        ServiceManager.createService().getRelevancyErpInfo(storeId,"3.0",
                "Android")
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : BasicLoadObserver<BaseResponse<ErpNoListBase>>(null,"",false){
                    override fun onSuccess(result: BaseResponse<ErpNoListBase>?) {
                        // A response whose data is null counts as an empty result. It is reported
                        // with code "1005" and NetStateEnum.EMPTY, so the view shows its empty
                        // page rather than the error page.
                        if(result?.getData()!=null){
                            mView.getErpListInfoSuccess(result?.getData()!!)
                        }else{
                            mView.getErpListInfoFail(Utils.getString(R.string.no_data),"1005",NetStateEnum.EMPTY)
                        }
                    }

                    override fun onDefeated(string: String?, code: String?) {
                        // A failure without a message falls back to the generic data_failed text
                        // and is marked FAILED.
                        mView.getErpListInfoFail(string ?: Utils.getString(R.string.data_failed),code!!,NetStateEnum.FAILED)
                    }
                })
    }
}
