/*
 * Shows a paged, pull-to-refresh list of MarketListBean rows for one query id, filtered by the
 * BaseSearchBean passed through newInstance. onLazyLoad reads the arguments, sets up the views and
 * requests page 1. onRefresh resets to page 1, and onLoadMore asks for the next page. Each request
 * goes through getNetData, and its ResultObserver writes straight into resultList, resultAdapter
 * and page. Tapping a row copies its dh into the shared baseSearchBean and opens
 * ErpOrderDetailActivity with column ids chosen by pageType.
 */
package com.belrato.ui.fragment.erp_statistics

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.R
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.erp.bean.activity.MarketListBean
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.belrato.ui.activity.erp_statistics.ErpOrderDetailActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.cybevo.common.base.fragment.LazyLoadFragment
import com.cybevo.common.constant.Constant
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis
import com.cybevo.common.weight.load_page.LoadingPager
import com.cybevo.common.weight.recycle.RecycleViewDivider

class AnalysisProfitFragment : LazyLoadFragment(), OnRefreshLoadMoreListener {

    /**
     * getNetMap sends these filters on every request. The row click also writes dh and dataid into
     * this same object, so those values stay set for later clicks.
     */
    private var baseSearchBean: BaseSearchBean? = null

    var resultAdapter: BaseQuickAdapter<MarketListBean, BaseViewHolder>? = null

    private var sqlId: String? = ""

    /**
     * This list is shared with SalesParticularAdapter and ResultObserver. ResultObserver clears it
     * on refresh and appends to it on load-more, and the click handler indexes it by adapter
     * position.
     */
    val resultList: MutableList<MarketListBean> = mutableListOf()

    /**
     * This is the page last requested, starting at 1. ResultObserver decrements it when a
     * load-more fails.
     */
    var page = 1

    var pageType = TYPE_MARKET_ORDER

    companion object {
        var TYPE_MARKET_ORDER = 0
        var TYPE_WHOLESALE_ORDER = 1
        fun newInstance(sqlId: String, baseSearchBean: BaseSearchBean, type: Int): AnalysisProfitFragment {
            val bundle = Bundle()
            bundle.putString("sqlId", sqlId)
            bundle.putSerializable("baseSearchBean", baseSearchBean)
            bundle.putInt("pageType",type)
            val fragment = AnalysisProfitFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onLazyLoad() {
        // All three keys written by newInstance must be present. They are read before initView and
        // getNetData because getNetMap dereferences baseSearchBean with !!.
        baseSearchBean = arguments!!.getSerializable("baseSearchBean") as BaseSearchBean
        sqlId = arguments!!.getString("sqlId")
        pageType = arguments!!.getInt("pageType")
        initView()
        getNetData(page,true)
    }

    private fun initView() {
        view!!.findViewById<LoadingPager>(R.id.ldp_base_layout).setErrorView()
        view!!.findViewById<LoadingPager>(R.id.ldp_base_layout).setEmptyView("没有数据", R.mipmap.no_order)
        // The pager is set to state 2 before the first request. ResultObserver later sets state 1
        // after an empty refresh or state 3 after a failed one.
        view!!.findViewById<LoadingPager>(R.id.ldp_base_layout).setState(2)
        view!!.findViewById<SmartRefreshLayout>(R.id.srl_base_layout).setOnRefreshLoadMoreListener(this)
        view!!.findViewById<RecyclerView>(R.id.recycle_base_layout).layoutManager = LinearLayoutManager(context)
        resultAdapter = SalesParticularAdapter(resultList)
        view!!.findViewById<RecyclerView>(R.id.recycle_base_layout).addItemDecoration(RecycleViewDivider(context, 0, Utils.dip2px(2f), Utils.getColor(R.color.color_F5F5F5)))//添加分割线
        view!!.findViewById<RecyclerView>(R.id.recycle_base_layout).adapter = resultAdapter
        resultAdapter!!.setOnItemClickListener { _, _, position ->
            val bean = resultList[position]
            baseSearchBean!!.dh = bean.dh ?: ""
            baseSearchBean!!.dataid = "lrfx"
            // If pageType matches neither constant, the bean fields are still set but nothing
            // opens.
            if (pageType == TYPE_MARKET_ORDER) {
                ErpOrderDetailActivity.newIntent(context, baseSearchBean!!, "lrfx03ls1,lrfx03ls3,lrfx03ls2", "", 0)
            } else if (pageType == TYPE_WHOLESALE_ORDER) {
                ErpOrderDetailActivity.newIntent(context, baseSearchBean!!, "lrfx03pf1,lrfx03pf3,lrfx03pf2", "", 0)
            }
        }
    }

    override fun getLayoutId() = R.layout.base_recycle_refresh_layout

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The check uses the whole list, not the last page. A first page of fewer than 20 rows
        // stops paging without a request. Pages of 20 then 5 rows (25 in total) still allow one
        // more request, and its empty answer makes ResultObserver mark no more data.
        if (resultList.size < 20) {
            view!!.findViewById<SmartRefreshLayout>(R.id.srl_base_layout).finishLoadMoreWithNoMoreData()
        } else {
            // Page is bumped before the request. A failed load-more rolls it back (ResultObserver),
            // so the next attempt asks for that page again.
            getNetData(++page,false)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // This clears the no-more-data state left by an earlier load-more, so paging can resume
        // after the reload.
        view!!.findViewById<SmartRefreshLayout>(R.id.srl_base_layout).setNoMoreData(false)
        page = 1
        getNetData(page,true)
    }

    /**
     * The page parameter shadows the field. The subscription is disposed on the fragment's
     * ON_DESTROY, and isRefresh tells ResultObserver whether to replace or append.
     */
    private fun getNetData(page: Int, isRefresh: Boolean) {
        showBasicLoading("")
        ErpWorkManager.createService()
            .getGuideMarketList(getNetMap(page))
            .compose(RxJavaUtlis.setThread<ErpResponse<List<MarketListBean>>>())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(ResultObserver(isRefresh,this))
    }

    private fun getNetMap(page: Int) = mutableMapOf<String, Any>().apply {
        put("token", getErpToken())
        put("zgh", getZgh())
        put("entid", getEntid())
        put("dataid", "lrfx")
        put("sqlid", sqlId ?: "")
        put("start", baseSearchBean!!.start)
        put("end", baseSearchBean!!.end)
        put("lb", baseSearchBean!!.lb)
        put("pp",baseSearchBean!!.pp)
        put("gys",baseSearchBean!!.gys)
        put("season",baseSearchBean!!.season)
        put("bm",baseSearchBean!!.bm)
        put("ssrqstart",baseSearchBean!!.ssrqstart)
        put("ssrqend",baseSearchBean!!.ssrqend)
        put("page", page.toString())
        put("pageSize", Constant.CONSTANT_PAGE_NUM.toString())
        // filterKeys builds a new map without the token entry for logging only, so the request map
        // still carries the token.
        LogUtils.d("-----------------------" + JsonUtil.parseMapToJson(filterKeys { it != "token" }))
    }

}
