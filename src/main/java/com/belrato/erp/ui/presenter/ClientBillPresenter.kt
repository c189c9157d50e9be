/*
 * Loads a client bill in two separate requests, a head summary and a list, each built from a
 * caller-supplied parameter map and sent through the ErpWorkManager service. Both requests take
 * the same path: the request passes through the setThread transformer and the view's
 * bindAutoDispose converter, then an ErpDefaultBaseObserver turns the response into exactly one
 * success or one failure callback on mView. A missing or empty data list is reported with the
 * no_data text and EMPTY, while a request error is reported with FAILED, so the view can tell an
 * empty result from a failed one.
 */
package com.belrato.erp.ui.presenter

import com.belrato.erp.R
import com.belrato.erp.bean.activity.ClientBillHeadBean
import com.belrato.erp.bean.activity.ClientBillListBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.belrato.erp.ui.contract.ClientBillContract
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum.EMPTY
import com.cybevo.common.base.mvp.base.NetStateEnum.FAILED
import com.cybevo.common.utils.common.Utils.getString
import com.cybevo.common.utils.net.RxJavaUtlis.setThread

class ClientBillPresenter : BasePresenterImpl<ClientBillContract.ClientBillView>(), ClientBillContract.ClientBillPresenter {

    override fun getHeadBillData(map: Map<String, Any>) {
        ErpWorkManager
                .createService()
                .getClientBillHead(map)
                .compose(setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : ErpDefaultBaseObserver<ErpResponse<List<ClientBillHeadBean>>>() {
                    override fun onSuccess(result: ErpResponse<List<ClientBillHeadBean>>?) {
                        val dataList = result?.data
                        if (dataList != null && dataList.size > 0) {
                            // Only the first element becomes the head, so with two or more
                            // elements everything after index 0 is dropped.
                            val bean = dataList[0]
                            mView.getHeadBillSuccess(bean)
                        } else {
                            mView.getHeadBillFailed(getString(R.string.no_data), EMPTY)
                        }
                    }

                    override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                        // The observer's own error text is passed on unchanged here, unlike the
                        // empty case, which always uses the no_data string.
                        mView.getHeadBillFailed(errorMsg, FAILED)
                    }
                })
    }

    override fun getListBillData(map: Map<String, Any>, isRefresh: Boolean) {
        ErpWorkManager
                .createService()
                .getClientBillList(map)
                .compose(setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : ErpDefaultBaseObserver<ErpResponse<List<ClientBillListBean>>>() {
                    override fun onSuccess(result: ErpResponse<List<ClientBillListBean>>?) {
                        val dataList = result?.data
                        if (dataList != null && dataList.size > 0) {
                            // isRefresh is never sent with the request; it is only echoed back in
                            // every callback, success or failure, so the view can tell which kind
                            // of load has finished.
                            mView.getListBillSuccess(dataList, isRefresh)
                        } else {
                            mView.getListBillFailed(getString(R.string.no_data), EMPTY, isRefresh)
                        }
                    }

                    override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                        mView.getListBillFailed(errorMsg, FAILED, isRefresh)
                    }
                })
    }
}
