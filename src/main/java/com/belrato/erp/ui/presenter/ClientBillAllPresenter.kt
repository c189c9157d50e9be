/*
 * Loads a client bill screen in two separate requests, one header record and one list of detail
 * rows, and reports each to the view through a success or a failed callback. Both go through
 * ErpWorkManager.createService(), RxJavaUtlis.setThread() and mView.bindAutoDispose() before an
 * ErpDefaultBaseObserver handles the outcome. Empty data and a failed request both land in the
 * failed callback, told apart by NetStateEnum.EMPTY and NetStateEnum.FAILED.
 */
package com.belrato.erp.ui.presenter

import android.annotation.SuppressLint
import com.belrato.erp.R
import com.belrato.erp.bean.activity.ClientBillAllHeadBean
import com.belrato.erp.bean.activity.ClientBillDetailListBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.belrato.erp.ui.contract.ClientBillAllContract
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis

class ClientBillAllPresenter : BasePresenterImpl<ClientBillAllContract.ClientBillAllView>(), ClientBillAllContract.ClientBillAllPresenter {

    /**
     * 获取头部的数据
     */
    @SuppressLint("CheckResult")
    override fun getClientBillAllHeadData(map: Map<String, Any>) {
        ErpWorkManager.createService().getClientBillAllHeadData(map)
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : ErpDefaultBaseObserver<ErpResponse<MutableList<ClientBillAllHeadBean>>>() {
                    override fun onSuccess(dataResult: ErpResponse<MutableList<ClientBillAllHeadBean>>) {
                        val dataResult1 = dataResult.data
                        if (dataResult1 != null && dataResult1.size > 0) {
                            // Only the first element becomes the header; any further elements in
                            // the response are ignored.
                            mView.getAllHeadSuccess(dataResult1[0])
                        }else{
                            // A null or empty list is reported as EMPTY with the no_data string,
                            // not as a success with nothing in it.
                            mView.getAllHeadFailed(Utils.getString(R.string.no_data), NetStateEnum.EMPTY)
                        }
                    }

                    override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                        // A null errorMsg is replaced by the brvah_load_failed string, so the view
                        // always receives a non-null message.
                        mView.getAllHeadFailed(errorMsg ?: Utils.getString(R.string.brvah_load_failed), NetStateEnum.FAILED)
                    }
                })
    }

    /**
     * 获取列表的数据
     */
    @SuppressLint("CheckResult")
    override fun getClientBillAllListData(map: Map<String, Any>, isRefresh: Boolean) {
        // isRefresh is not read here; it is handed back unchanged with the success, EMPTY and
        // FAILED outcomes alike.
        ErpWorkManager.createService().getClientBillAllListData(map)
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : ErpDefaultBaseObserver<ErpResponse<MutableList<ClientBillDetailListBean>>>() {
                    override fun onSuccess(dataResult: ErpResponse<MutableList<ClientBillDetailListBean>>) {
                        val dataResult1 = dataResult.data
                        if (dataResult1 != null && dataResult1.size > 0){
                            // The whole list is passed on; a response with no rows takes the EMPTY
                            // branch instead.
                            mView.getAllListSuccess(dataResult1,isRefresh)
                        }else{
                            mView.getAllListFailed(Utils.getString(R.string.no_data), NetStateEnum.EMPTY,isRefresh)
                        }
                    }

                    override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                        mView.getAllListFailed(errorMsg
                                ?: Utils.getString(R.string.brvah_load_failed), NetStateEnum.FAILED,isRefresh)
                    }
                })
    }
}
