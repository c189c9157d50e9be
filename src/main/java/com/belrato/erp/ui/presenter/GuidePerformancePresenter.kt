/*
 * Requests guide ranking data with a caller-built parameter map and hands the list to the view,
 * tagged with isRefresh so the view knows which load it answers. An empty or missing list is
 * reported as EMPTY with the brvah_load_end text, and a request error is reported as FAILED.
 */
package com.belrato.erp.ui.presenter

import com.belrato.erp.R
import com.belrato.erp.bean.activity.EGPABean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.belrato.erp.ui.contract.GuidePerformanceContract
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum.EMPTY
import com.cybevo.common.base.mvp.base.NetStateEnum.FAILED
import com.cybevo.common.utils.common.Utils.getString
import com.cybevo.common.utils.net.RxJavaUtlis.setThread

class GuidePerformancePresenter : BasePresenterImpl<GuidePerformanceContract.GuidePerformanceView>(), GuidePerformanceContract.GuidePerformancePresenter {

    override fun netGuidePerformanceData(map: Map<String, Any>, isRefresh: Boolean) {
        ErpWorkManager
                .createService()
                .getGuideRank(map)
                .compose(setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : ErpDefaultBaseObserver<ErpResponse<List<EGPABean>>>() {
                    override fun onSuccess(result: ErpResponse<List<EGPABean>>?) {
                        val dataList = result?.data
                        if (dataList != null && dataList.size > 0) {
                            mView.netGuidePerformanceSuccess(dataList, isRefresh)
                        } else {
                            mView.netGuidePerformanceFailed(getString(R.string.brvah_load_end), EMPTY, isRefresh)
                        }
                    }

                    override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                        // errorMsg is dropped, so every request failure shows the same
                        // get_data_file text whatever the cause.
                        mView.netGuidePerformanceFailed(getString(R.string.get_data_file), FAILED, isRefresh)
                    }
                })
    }
}
