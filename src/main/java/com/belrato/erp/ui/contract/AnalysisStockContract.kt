/*
 * Declares the stock analysis screen's view and presenter: the presenter makes two requests from
 * parameter maps, a summary total and a paged list, and each request has its own success and
 * failure method on the view.
 */
package com.belrato.erp.ui.contract

import com.belrato.erp.bean.activity.AnalysisStockTotalBean
import com.belrato.erp.bean.activity.ErpAnalyStockFragmentBean
import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum

class AnalysisStockContract {

    interface AnalysisStockView: BaseView {
        //库存分析汇总泷成功
        fun analysisStockTotalSuccess(data: List<AnalysisStockTotalBean>)
        fun analysisStockTotalFailed(failedText: String, netStateEnum: NetStateEnum)
        //库存分析列表
        fun analysisStockListSuccess(stockList: List<ErpAnalyStockFragmentBean>, isRefresh: Boolean)
        /**
         * The list failure has the same isRefresh flag as the list success, alongside the message
         * text and a non-null NetStateEnum.
         */
        fun analysisStockListFailed(failedText: String, netStateEnum: NetStateEnum, isRefresh: Boolean)
    }

    interface AnalysisStockPresenter: BasePresenter<AnalysisStockView> {
        fun getAnalysisStockTotal(map: Map<String, Any>)
        /**
         * Only the list request takes isRefresh, matching the flag that both list callbacks carry;
         * the total request has none.
         */
        fun getAnalysisStockList(map: Map<String, Any>, isRefresh: Boolean)
    }



}
