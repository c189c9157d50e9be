/*
 * Applies one page of MarketListBean results to the AnalysisProfitFragment that made the request,
 * changing its resultList, resultAdapter, page and views directly. The isRefresh flag, fixed when
 * the observer is created, decides whether data replaces or extends the list and what a failure
 * undoes. Every callback dereferences fragment.view with !!, so callbacks must arrive while that
 * view exists.
 */
package com.belrato.ui.fragment.erp_statistics

import com.belrato.R
import com.belrato.erp.bean.activity.MarketListBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.cybevo.common.weight.load_page.LoadingPager

class ResultObserver(private val isRefresh: Boolean,private val fragment: AnalysisProfitFragment): ErpDefaultBaseObserver<ErpResponse<List<MarketListBean>>>() {
    /**
     * result must be non-null. A refresh with 20 rows replaces the list, and a later load-more
     * with 20 rows brings it to 40. Null or empty data on a refresh sets the pager to state 1 and
     * leaves the list as it was. On a load-more it marks no more data.
     */
    override fun onSuccess(result: ErpResponse<List<MarketListBean>>?) {
        val data = result!!.data
        if (data != null && data.size > 0) {
            if (isRefresh) {
                fragment.resultList.clear()
            }
            fragment.resultList.addAll(data)
            fragment.resultAdapter!!.notifyDataSetChanged()
        } else {
            if (isRefresh) {
                fragment.view!!.findViewById<LoadingPager>(R.id.ldp_base_layout).setState(1)
            } else {
                fragment.view!!.findViewById<SmartRefreshLayout>(R.id.srl_base_layout).finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * Both refresh and load-more indicators are ended whichever request failed. A failed load-more
     * also undoes the ++page from onLoadMore.
     */
    override fun onDefeated(errorMsg: String?, errorIndex: Int) {
        if (fragment.view!!.findViewById<SmartRefreshLayout>(R.id.srl_base_layout) != null) {
            fragment.view!!.findViewById<SmartRefreshLayout>(R.id.srl_base_layout).finishRefresh(100);
        }
        if (fragment.view!!.findViewById<SmartRefreshLayout>(R.id.srl_base_layout) != null) {
            fragment.view!!.findViewById<SmartRefreshLayout>(R.id.srl_base_layout).finishLoadMore()
        }
        fragment.closeBaseLoadingDialog()
        if (isRefresh) {
            fragment.view!!.findViewById<LoadingPager>(R.id.ldp_base_layout).setState(3)
        } else {
            fragment.page--
            fragment.view!!.findViewById<SmartRefreshLayout>(R.id.srl_base_layout).finishLoadMore(false)
        }
    }

    /**
     * This ends both indicators and closes the loading dialog that getNetData opened with
     * showBasicLoading.
     */
    override fun onComplete() {
        if (fragment.view!!.findViewById<SmartRefreshLayout>(R.id.srl_base_layout) != null) {
            fragment.view!!.findViewById<SmartRefreshLayout>(R.id.srl_base_layout).finishRefresh(100)
        }
        if (fragment.view!!.findViewById<SmartRefreshLayout>(R.id.srl_base_layout) != null) {
            fragment.view!!.findViewById<SmartRefreshLayout>(R.id.srl_base_layout).finishLoadMore()
        }
        fragment.closeBaseLoadingDialog()
    }
}
