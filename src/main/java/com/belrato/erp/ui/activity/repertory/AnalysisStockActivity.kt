/*
 * Shows the stock analysis screen, with a header of totals and a list of rows grouped by whichever
 * of five tabs is selected, each tab choosing its own sqlid. Loading runs as a fixed chain:
 * getTotalData asks the presenter for the totals with sqlid JDS0401 and no paging, and only when
 * that succeeds is page 1 of the list requested with the current tab's sqlid. The filter fields
 * bm, lb, pp, season and gys feed both the request map and searchBean, and searchBean is rewritten
 * from them before each hand-off. Tapping a row or its grid opens a detail screen keyed by the tab
 * and the row's code.
 */
package com.belrato.erp.ui.activity.repertory

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.erp.R
import com.belrato.erp.bean.activity.AnalysisStockTotalBean
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.erp.bean.activity.ErpAnalyStockFragmentBean
import com.belrato.erp.ui.activity.common.BasicSearchErpActivity
import com.belrato.erp.ui.contract.AnalysisStockContract
import com.belrato.erp.ui.presenter.AnalysisStockPresenter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.base.BaseBiserialBean
import com.cybevo.common.constant.Constant
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.StringUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.recycle.MaxRecyclerView
import com.cybevo.common.weight.recycle.RecycleViewDivider
import kotlinx.android.synthetic.main.activity_analysis_stock.*

/**
 * 库存分析页面
 */
class AnalysisStockActivity  : MVPBaseActivity<AnalysisStockContract.AnalysisStockView, AnalysisStockPresenter>(), AnalysisStockContract.AnalysisStockView, OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    // Last page requested for the list. Load-more increments it before the request, and a failed
    // load-more decrements it back.
    var page : Int = 1  //页数

    // Carries the date range, stock range and other filters returned by the search screen, and is
    // handed back to that screen and to the detail screen.
    private var searchBean: BaseSearchBean = BaseSearchBean()

    private var nextSearchBean: BaseSearchBean = BaseSearchBean()

    // Backing list of the adapter, passed to it by reference, so it is cleared and filled in place
    // and each change is followed by notifyDataSetChanged.
    private var stockList: MutableList<ErpAnalyStockFragmentBean> = mutableListOf()

    /** 根据不同的章节切换数据  */
    private var sqlid = "JDS0401bm"
    // Filter codes set only from the search result. They are sent in every request and copied into
    // searchBean before each hand-off.
    private var bm = ""
    /** 品类  */
    private var lb = ""
    /** 品牌  */
    private var pp = ""
    /** 季节  */
    private var season = ""
    /** 供应商  */
    private var gys = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_analysis_stock
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paging is driven by the adapter's load-more module, so the refresh layout only handles
        // pull-to-refresh.
        srl_personal_center.isEnableLoadMore = false
        srl_personal_center.setOnRefreshListener(this)

        //初始化控件
        initIndicatorView()

        // Starts the load chain. The list itself is requested from analysisStockTotalSuccess.
        getTotalData()
    }

    private fun initIndicatorView() {
        // Opens the search screen with request code 204, which onActivityResult matches. The
        // fields are copied in first so the screen shows the filters in force rather than a row
        // code left there by a detail hand-off.
        tbvAnalysisStock.setOnRightClick {
            searchBean.bm = bm
            searchBean.lb = lb
            searchBean.pp = pp
            searchBean.season = season
            searchBean.gys = gys
            BasicSearchErpActivity.newIntent(this, 204, searchBean)
        }
        rlClazzClick.setOnClickListener(this)
        rlBrandClick.setOnClickListener(this)
        rlDepartmentClick.setOnClickListener(this)
        rlSeasonClick.setOnClickListener(this)
        rlSupplierClick.setOnClickListener(this)

        recycleAnalysisStock.layoutManager = LinearLayoutManager(this)
        recycleAnalysisStock.addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.VERTICAL,
                Utils.dip2px(1f),
                Utils.getColor(R.color.color_F5F5F5)
            )
        )

        // Reading analysisStockAdapter here builds the lazy adapter on first access, bound to
        // stockList.
        recycleAnalysisStock.adapter = analysisStockAdapter
        analysisStockAdapter.loadMoreModule.setOnLoadMoreListener(this)
        analysisStockAdapter.setOnItemClickListener { adapter, view, position ->
            goChilderPageActivity(position)

        }
    }

    override fun onClick(v: View?) {
        // Each tab highlights itself and sets the sqlid that both the list request and the title
        // choice in convert depend on.
        when (v?.id) {
            R.id.rlClazzClick -> {
                setDefaultStyle()
                //切换TAB显示状态
                rlClazzTitle.setTextColor(Utils.getColor(R.color.color_207DFC))
                viewClazzLine.visibility = View.VISIBLE
                sqlid = "JDS0401bm"
            }
            R.id.rlBrandClick -> {
                setDefaultStyle()
                //切换TAB显示状态
                rlBrandTitle.setTextColor(Utils.getColor(R.color.color_207DFC))
                viewBrandLine.visibility = View.VISIBLE
                sqlid = "JDS0401PP"
            }
            R.id.rlDepartmentClick -> {
                setDefaultStyle()
                //切换TAB显示状态
                rlDepartmentTitle.setTextColor(Utils.getColor(R.color.color_207DFC))
                viewDepartmentLine.visibility = View.VISIBLE
                // The department tab sends JDS0401LB, so its row titles come from lbmc.
                sqlid = "JDS0401LB"
            }
            R.id.rlSeasonClick -> {
                setDefaultStyle()
                //切换TAB显示状态
                rlSeasonTitle.setTextColor(Utils.getColor(R.color.color_207DFC))
                viewSeasonLine.visibility = View.VISIBLE
                sqlid = "JDS0401JJ"
            }
            R.id.rlSupplierClick -> {
                setDefaultStyle()
                //切换TAB显示状态
                rlSupplierTitle.setTextColor(Utils.getColor(R.color.color_207DFC))
                viewSupplierLine.visibility = View.VISIBLE
                sqlid = "JDS0401GYS"
            }
        }

        // Runs for any click, including a tap on the tab already selected. The list is emptied and
        // page 1 of the new sqlid is requested as a refresh, while the totals header is left as it
        // is.
        searchBean.bm = bm
        searchBean.lb = lb
        searchBean.pp = pp
        searchBean.season = season
        searchBean.gys = gys
        stockList.clear()
        page = 1
        getAnalySisList(1, true)
    }

    ////对指标的item设置默认样式
    fun setDefaultStyle() {
        // Resets all five tabs so the caller can then highlight exactly one.
        rlClazzTitle.setTextColor(Utils.getColor(R.color.color_333333))
        viewClazzLine.visibility = View.GONE

        rlBrandTitle.setTextColor(Utils.getColor(R.color.color_333333))
        viewBrandLine.visibility = View.GONE

        rlDepartmentTitle.setTextColor(Utils.getColor(R.color.color_333333))
        viewDepartmentLine.visibility = View.GONE

        rlSeasonTitle.setTextColor(Utils.getColor(R.color.color_333333))
        viewSeasonLine.visibility = View.GONE

        rlSupplierTitle.setTextColor(Utils.getColor(R.color.color_333333))
        viewSupplierLine.visibility = View.GONE

    }

    // Lazy so that it is built on first use in initIndicatorView. It implements LoadMoreModule so
    // that loadMoreModule is available for paging.
    private val analysisStockAdapter: BaseQuickAdapter<ErpAnalyStockFragmentBean, BaseViewHolder> by lazy {
        object : BaseQuickAdapter<ErpAnalyStockFragmentBean, BaseViewHolder>(R.layout.itm_analysis_stock_base, stockList), LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: ErpAnalyStockFragmentBean) {

                // Captured at bind time so the child grid's click handler later opens the row this
                // holder showed.
                val bindingPosition = holder.layoutPosition

                // The title field depends on the current sqlid. An sqlid outside the five tab
                // values falls through to the else text.
                holder.getView<TextView>(R.id.TvAnalysisTitle).text =
                    when (sqlid) {
                        "JDS0401bm" -> item.bmmc ?: ""
                        "JDS0401LB" -> item.lbmc ?: ""
                        "JDS0401PP" -> item.ppmc ?: ""
                        "JDS0401JJ" -> item.jjmc ?: ""
                        "JDS0401GYS" -> item.gysmc ?: ""
                        else -> "标题出错"
                    }

                val maxRecycle = holder.getView<MaxRecyclerView>(R.id.RecycleAnalysisStock)
                // Three cells, matching the grid's span count of 3, so they fill one row.
                val childList = mutableListOf<BaseBiserialBean>()
                childList.add(BaseBiserialBean("库存总数", StringUtils.disposeDecimalsInt(item.kczs)))
                childList.add(BaseBiserialBean("成本金额", StringUtils.disposeDecimalsDouble(item.cbje)))
                childList.add(BaseBiserialBean("货号总数", StringUtils.disposeDecimalsInt(item.hhzs)))
                //初始化 子Recycle
                setChildRecycle(maxRecycle, childList, bindingPosition)
            }
        }
    }

    //设置LinkageRecycle子 RecycleView
    private fun setChildRecycle(maxRecycle: MaxRecyclerView, childList: MutableList<BaseBiserialBean>, positionClick: Int) {
        // A new layout manager and adapter are set on each bind, since the holder may be reused
        // for another row.
        maxRecycle.layoutManager = GridLayoutManager(getContext(), 3)
        val childRecycleAdapter = ChildRecycleAdapter(childList, R.layout.item_erp_performance_child)
        maxRecycle.adapter = childRecycleAdapter
        // Taps on the nested grid are routed to the same detail navigation as a tap on the row,
        // using the outer position captured at bind time.
        childRecycleAdapter.setOnItemClickListener { adapter, view, position ->
            goChilderPageActivity(positionClick)
        }
    }


    //跳转到二级页面
    private fun goChilderPageActivity(position: Int) {
        // Restores the filter codes first, since an earlier navigation left one of them set to a
        // row's code.
        searchBean.bm = bm
        searchBean.lb = lb
        searchBean.pp = pp
        searchBean.season = season
        searchBean.gys = gys
        val bean = stockList[position]
        var sqlidTop = ""
        var sqlidBottom = ""
        var bbmc = ""
        // Example: on the brand tab (JDS0401PP), a row with ppbm "A1" sends sqlidTop JDS0402PP,
        // sqlidBottom JDS0402PPMX, its ppmc as bbmc, and searchBean.pp set to "A1". If sqlid
        // matches none of the cases, both ids and bbmc stay empty.
        when (sqlid) {
            "JDS0401bm" -> {
                sqlidTop = "JDS0402"
                sqlidBottom = "JDS0402MX"
                bbmc = bean.bmmc ?: ""
                searchBean.bm = bean.bmbh ?: ""
            }
            "JDS0401LB" -> {
                sqlidTop = "JDS0402LB"
                sqlidBottom = "JDS0402LBMX"
                bbmc =  bean.lbmc ?: ""
                searchBean.lb = bean.lbbh ?: ""
            }
            "JDS0401PP" -> {
                sqlidTop = "JDS0402PP"
                sqlidBottom = "JDS0402PPMX"
                bbmc =  bean.ppmc ?: ""
                searchBean.pp = bean.ppbm ?: ""
            }
            "JDS0401JJ" -> {
                sqlidTop = "JDS0402JJ"
                sqlidBottom = "JDS0402JJMX"
                bbmc =  bean.jjmc ?: ""
                searchBean.season = bean.jjbm ?: ""
            }
            "JDS0401GYS" -> {
                sqlidTop = "JDS0402GYS"
                sqlidBottom = "JDS0402GYSMX"
                bbmc =  bean.gysmc ?: ""
                searchBean.gys = bean.gysbh ?: ""
            }
        }
        val bundle = Bundle()
        bundle.putString("sqlidTop", sqlidTop)
        bundle.putString("bbmc", bbmc)
        bundle.putString("sqlidBottom", sqlidBottom)
        bundle.putSerializable("searchBean", searchBean)

        // Navigates by route path through ARouter, passing the bundle as extras.
        ARouter.getInstance().build("/erp/ErpStoreDetailActivity").with(bundle).navigation(this)

    }

    // Pull-to-refresh reloads the totals, which in turn reload page 1 of the list.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        getTotalData()
    }

    override fun onLoadMore() {
        // Fewer than 20 rows means the first page came back short, so the end is shown without a
        // request. For example, 15 rows ends paging, while 40 rows with page at 2 requests page 3.
        if (stockList.size < 20) {
            analysisStockAdapter.loadMoreModule.loadMoreEnd(true)
            analysisStockAdapter.loadMoreModule.loadMoreComplete()
        } else {
            getAnalySisList(++page, false)
        }
    }

    private fun getTotalData() {
        showBasicLoading("加载数据...")
        // Page 0 leaves the paging parameters out of the map, and the totals always use sqlid
        // JDS0401 whatever tab is selected.
        mPresenter.getAnalysisStockTotal(getAnalyStockNetData(0, "JDS0401"))
    }

    //获取库存分析列表
    private fun getAnalySisList(page: Int, isRefresh: Boolean) {
        showBasicLoading("加载数据...")
        mPresenter.getAnalysisStockList(getAnalyStockNetData(page, sqlid), isRefresh)
    }


    // ---------------------- AnalysisStockContract.AnalysisStockView ---

    override fun analysisStockTotalSuccess(data: List<AnalysisStockTotalBean>) {
        hideBaseLoadingDialog()
        LogUtils.d("加载成功==================================")

        if (srl_personal_center != null) {
            srl_personal_center.finishRefresh()
        }

        // Only the first element of the response is read for the header.
        val analysisBean = data[0]
        //成本金额
        TvCostMoneyValue.text = StringUtils.disposeDecimalsDouble(analysisBean.cbje)
        //滞留金额
        TvDropMoneyValue.text = StringUtils.disposeDecimalsDouble(analysisBean.dpje)
        //货号总数
        TvArtNoValue.text = StringUtils.disposeDecimalsInt(analysisBean.hhzs)
        //库存总量
        AnalySisNumber.text = StringUtils.disposeDecimalsInt(analysisBean.kczl)


        // Sets the progress view to 100 on every success.
        CpAnalysisStock.setFirstProgress(100)

        // The old rows are dropped before the fresh first page is requested, so the header and
        // list reload together.
        stockList.clear()
        analysisStockAdapter.notifyDataSetChanged()

        page = 1
        getAnalySisList(1, true)
    }

    override fun analysisStockTotalFailed(failedText: String, netStateEnum: NetStateEnum) {
        hideBaseLoadingDialog()
        ToastTools.showToast(failedText)
        if (srl_personal_center != null) {
            srl_personal_center.finishRefresh()
        }
    }

    override fun analysisStockListSuccess(stockList: List<ErpAnalyStockFragmentBean>, isRefresh: Boolean) {
        hideBaseLoadingDialog()

        // A refresh replaces the whole list with the rows received. A load-more appends them.
        if (isRefresh && !this.stockList.isNullOrEmpty()) {
            this.stockList.clear()
        }
        // The parameter shadows the field, so this. is needed to reach the adapter's backing list.
        this.stockList.addAll(stockList)
        analysisStockAdapter.notifyDataSetChanged()

        // Ends the load-more state after either kind of successful load.
        analysisStockAdapter.loadMoreModule.loadMoreComplete()
    }

    override fun analysisStockListFailed(failedText: String, netStateEnum: NetStateEnum, isRefresh: Boolean) {
        hideBaseLoadingDialog()
        // EMPTY on a refresh shows the empty layout in place of rows. On a load-more it marks the
        // end of paging.
        if (netStateEnum == NetStateEnum.EMPTY) {  //数据为空
            if (isRefresh) {
                analysisStockAdapter.setEmptyView(R.layout.load_empty_layout)
                analysisStockAdapter.notifyDataSetChanged()
            } else {
                analysisStockAdapter.loadMoreModule.loadMoreEnd(false)
            }
        } else if (netStateEnum == NetStateEnum.FAILED) {  //加载失败
            // FAILED on a refresh shows the error layout. Any other state is not handled here.
            if (isRefresh) {
                analysisStockAdapter.setEmptyView(R.layout.base_error_layout)
                analysisStockAdapter.notifyDataSetChanged()
            } else {
                // Steps back so the next load-more retries the same page. If page 3 failed, page
                // returns to 2 and ++page asks for 3 again.
                page--
                analysisStockAdapter.loadMoreModule.loadMoreFail()
            }

        }
    }

    /** 网络请求参数 */
    private fun getAnalyStockNetData(page: Int, sqlid: String): Map<String, Any> {
        // LinkedHashMap keeps insertion order, so the logged JSON lists the keys in the order
        // below.
        val map: MutableMap<String, Any> = LinkedHashMap()

        map["token"] = getErpToken()
        map["entid"] = getEntid()
        map["dataid"] = getDataid()
        map["sqlid"] = sqlid
        map["zgh"] = getZgh()
        // Grouping codes come from the fields, while the dates, stock range and other filters come
        // from searchBean.
        map["bm"] = bm
        map["ssrqstart"] = searchBean.ssrqstart
        map["ssrqend"] = searchBean.ssrqend
        map["end"] = searchBean.end
        map["lb"] = lb
        map["pp"] = pp
        map["gys"] = gys
        map["season"] = season
        map["ggkys"] = searchBean.ggkys
        // The spkh key is filled from searchBean.yyy.
        map["spkh"] = searchBean.yyy
        map["minkc"] = searchBean.minkc
        map["maxkc"] = searchBean.maxkc

        // Any page other than 0 adds pageSize from Constant.CONSTANT_PAGE_NUM and the page number,
        // both as strings.
        if (page != 0) {
            map["pageSize"] = Constant.CONSTANT_PAGE_NUM.toString()
            map["page"] = page.toString()
        }

        LogUtils.d("库存分析------------" + JsonUtil.parseMapToJson(map))
        return map
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode 1 is acted on. Any other result, including a cancel, keeps the current
        // filters.
        if (resultCode != 1) {
            return
        }
        if (requestCode == 204) {
            val bundle = data?.extras
            searchBean = bundle?.getSerializable("searchBean") as BaseSearchBean
            nextSearchBean = bundle.getSerializable("searchBean") as BaseSearchBean

            // The new filters replace the fields, and the screen returns to the first tab and
            // sqlid JDS0401bm before a full reload through getTotalData.
            bm = searchBean.bm
            lb = searchBean.lb
            pp = searchBean.pp
            season = searchBean.season
            gys = searchBean.gys
            sqlid = "JDS0401bm"
            setDefaultStyle()
            rlClazzTitle.setTextColor(Utils.getColor(R.color.color_207DFC))
            viewClazzLine.visibility = View.VISIBLE

            stockList.clear()
            analysisStockAdapter.notifyDataSetChanged()
            getTotalData()
        }
    }


}
