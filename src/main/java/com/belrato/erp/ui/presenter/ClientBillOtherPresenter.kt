/*
 * Fetches other client bills and reports them to the view, using the same getClientBillAllListData
 * request and ClientBillDetailListBean rows as ClientBillAllPresenter, with only the map passed in
 * changing what is asked for. A non-empty list goes to getOtherBillsSuccess, while an empty result
 * or a failure goes to getOtherBillsFailed with NetStateEnum.EMPTY or FAILED, and isRefresh is
 * echoed back each time.
 */
package com.belrato.erp.ui.presenter

import android.annotation.SuppressLint
import com.belrato.erp.R
import com.belrato.erp.bean.activity.ClientBillDetailListBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.belrato.erp.ui.contract.ClientBillOtherContract
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis

class ClientBillOtherPresenter : BasePresenterImpl<ClientBillOtherContract.ClientBillOtherView>(),
        ClientBillOtherContract.ClientBillOtherPresenter {

    @SuppressLint("CheckResult")
    override fun getOtherBills(map: Map<String, Any>, isRefresh: Boolean) {
        ErpWorkManager.createService().getClientBillAllListData(map)
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : ErpDefaultBaseObserver<ErpResponse<MutableList<ClientBillDetailListBean>>?>() {
                    // The observer is typed with a nullable response, so a null response and a
                    // null data list both take the EMPTY branch.
                    override fun onSuccess(dataResult: ErpResponse<MutableList<ClientBillDetailListBean>>?) {
                        val dataResult1 = dataResult?.data
                        if (dataResult1 != null && dataResult1.size > 0) {
                            mView.getOtherBillsSuccess(dataResult1, isRefresh)
                        } else {
                            mView.getOtherBillsFailed(Utils.getString(R.string.no_data), NetStateEnum.EMPTY, isRefresh)
                        }
                    }

                    override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                        // A null errorMsg falls back to the brvah_load_failed string, so the
                        // failed callback never gets a null message.
                        mView.getOtherBillsFailed(errorMsg
                                ?: Utils.getString(R.string.brvah_load_failed), NetStateEnum.FAILED, isRefresh)
                    }
                })
    }
}
