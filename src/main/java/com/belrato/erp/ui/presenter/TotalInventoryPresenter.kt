/*
 * Loads the total-inventory rows for a query map and passes them to the view. The service call
 * goes through the shared thread transformer and is tied to the view through bindAutoDispose. A
 * non-empty list goes to totalInventorySuccess, and any error goes to totalInventoryFailed.
 */
package com.belrato.erp.ui.presenter

import com.belrato.erp.R
import com.belrato.erp.bean.activity.ErpOrderDetailTwoBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.belrato.erp.ui.contract.TotalInventoryContract
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis

class TotalInventoryPresenter : BasePresenterImpl<TotalInventoryContract.TotalInventoryView>(), TotalInventoryContract.TotalInventoryPresenter {


    override fun getTotalInventoryData(map: Map<String, Any>) {
        ErpWorkManager.createService().getErpOrderDetailTwo(map).compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose()).subscribe(object : ErpDefaultBaseObserver<ErpResponse<List<ErpOrderDetailTwoBean>>>() {

                    override fun onSuccess(result: ErpResponse<List<ErpOrderDetailTwoBean>>?) {
                        val data = result?.data
                        // An empty or null list is only logged, so the view receives neither
                        // callback and keeps whatever it already shows.
                        if (data != null && data.size > 0) {
                            mView.totalInventorySuccess(data);
                        } else {
                            LogUtils.d("没有库存");
                        }
                    }

                    override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                        // A null server message falls back to the generic load-failed string, and
                        // the state passed is always FAILED.
                        mView.totalInventoryFailed(errorMsg
                                ?: Utils.getString(R.string.brvah_load_failed), NetStateEnum.FAILED);
                    }
                })
    }

}
