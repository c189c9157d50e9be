/*
 * Sends two stock-analysis requests through the ErpWorkManager service and reports each result
 * back to the view. Each call runs on the threads set by RxJavaUtlis.setThread and is tied to the
 * view's lifecycle through bindAutoDispose. Each response ends in one of three outcomes: a
 * non-empty list goes to the success callback, a null or empty list is reported as EMPTY, and an
 * error is reported as FAILED. The list request passes isRefresh through unchanged, so the view
 * can tell a refresh from a further page.
 */
package com.belrato.erp.ui.presenter

import com.belrato.erp.R
import com.belrato.erp.bean.activity.AnalysisStockTotalBean
import com.belrato.erp.bean.activity.ErpAnalyStockFragmentBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.belrato.erp.ui.contract.AnalysisStockContract
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis

class AnalysisStockPresenter : BasePresenterImpl<AnalysisStockContract.AnalysisStockView>(),
    AnalysisStockContract.AnalysisStockPresenter {
    override fun getAnalysisStockTotal(mapTotal: Map<String, Any>) {
        ErpWorkManager.createService().getAnalysisStockTotal(mapTotal)
            .compose(RxJavaUtlis.setThread()).`as`(mView.bindAutoDispose())
            .subscribe(object : ErpDefaultBaseObserver<ErpResponse<List<AnalysisStockTotalBean>?>?>() {
                override fun onSuccess(result: ErpResponse<List<AnalysisStockTotalBean>?>?) {
                    val data = result?.data
                    // Elvis binds tighter than >, so a null response or null data counts as size
                    // 0. For example, both an empty list and a missing body take the EMPTY branch.
                    if (data?.size ?: 0 > 0) {
                        mView.analysisStockTotalSuccess(data!!)
                    } else {
                        mView.analysisStockTotalFailed(Utils.getString(R.string.no_data), NetStateEnum.EMPTY)
                    }
                }

                override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                    // A null error message falls back to the no-data text, but the result is still
                    // reported as FAILED, not EMPTY.
                    mView.analysisStockTotalFailed(errorMsg ?: Utils.getString(R.string.no_data), NetStateEnum.FAILED)
                }
            })
    }

    override fun getAnalysisStockList(map: Map<String, Any>, isRefresh: Boolean) {
        ErpWorkManager.createService().getAnalysisStockFragment(map)
            .compose(RxJavaUtlis.setThread())
            .`as`(mView.bindAutoDispose())
            .subscribe(object : ErpDefaultBaseObserver<ErpResponse<List<ErpAnalyStockFragmentBean>?>?>() {
                override fun onSuccess(t: ErpResponse<List<ErpAnalyStockFragmentBean>?>?) {
                    val data = t?.data
                    if (data?.size ?: 0 > 0) {
                        mView.analysisStockListSuccess(data!!, isRefresh)
                    } else {
                        mView.analysisStockListFailed(Utils.getString(R.string.no_data), NetStateEnum.EMPTY, isRefresh)
                    }
                }

                override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                    // Unlike the total request, a missing message here falls back to the
                    // get_data_file text.
                    mView.analysisStockListFailed(errorMsg
                            ?: Utils.getString(R.string.get_data_file), NetStateEnum.FAILED, isRefresh)
                }
            })
    }
}
