/*
 * Shows member statistics in one scrolling list fed by three separate server requests: a single
 * summary row, chart data for a day, month or year window, and a paged list of rows. Each request
 * builds its parameter map from the shared searchBean, so initData and the search-result branch of
 * onActivityResult fire the same three calls whenever the filters change. The summary and chart
 * results are handed straight to the adapter, while the paged rows build up in resultListData,
 * which is passed to the adapter when it is created. The page field tracks the last page requested
 * and is reset to 1 on refresh or a new search.
 */
package com.belrato.ui.activity.erp_statistics

import android.content.Context
import android.content.Intent

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belrato.R
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.erp.bean.activity.MemberStatisticsOneBean
import com.belrato.erp.bean.activity.MembweStatisticsChartBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.belrato.erp.ui.activity.common.BasicSearchErpActivity
import com.belrato.ui.adapter.activity.MemberStatisticsAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.cybevo.common.base.activity.BasicActivity
import com.cybevo.common.constant.Constant
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.custom_view.ToolBarView
import com.cybevo.common.weight.load_page.LoadingPager
import com.cybevo.common.weight.recycle.RecycleViewDivider

class ErpMemberStatisticsActivity : BasicActivity(),
    OnRefreshLoadMoreListener,
    MemberStatisticsAdapter.SelectOnclick {

    /**
     * Null until initView assigns it. Every response callback dereferences it with !!, so those
     * callbacks rely on initView having run first.
     */
    var statisticsAdapter : MemberStatisticsAdapter? = null

    /**
     * Page number of the most recent list request. onLoadMore increments it, refresh and a new
     * search reset it to 1, and a failed load-more steps it back by one.
     */
    var page = 1
    /**
     * Rows from every page loaded so far. A refresh that returns data replaces them, and a
     * load-more appends to them.
     */
    private val resultListData = mutableListOf<MemberStatisticsOneBean>()

    /**
     * Filters sent with every request. They are replaced only by the result returned from the
     * search screen.
     */
    private var searchBean = BaseSearchBean()

    companion object{
        // Starts the activity directly and returns nothing.
        fun newIntent(context: Context) {
            val intent = Intent(context, ErpMemberStatisticsActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        findViewById<ToolBarView>(R.id.tbv_integral_setting).setTitleText("会员统计")
        findViewById<ToolBarView>(R.id.tbv_integral_setting).setRightImageShow(true)
        findViewById<ToolBarView>(R.id.tbv_integral_setting).setOnRightClick {
            // 211 is the request code that onActivityResult matches to take back the edited
            // searchBean.
            BasicSearchErpActivity.newIntent(this, 211, searchBean)
        }
        findViewById<SmartRefreshLayout>(R.id.srl_base_recycle).setOnRefreshLoadMoreListener(this)
        findViewById<LoadingPager>(R.id.ldp_base_recycle).setErrorView()
        findViewById<LoadingPager>(R.id.ldp_base_recycle).setEmptyView("没有数据", R.mipmap.no_order)
        // Uses the same state the list is put in after rows load successfully. State 1 is used for
        // an empty or failed refresh.
        findViewById<LoadingPager>(R.id.ldp_base_recycle).setState(2)

        findViewById<RecyclerView>(R.id.recycle_base_activity).layoutManager = LinearLayoutManager(this)
        statisticsAdapter = MemberStatisticsAdapter(
            this,
            resultListData as ArrayList<MemberStatisticsOneBean>
        )
        findViewById<RecyclerView>(R.id.recycle_base_activity).adapter = statisticsAdapter
        //设置分隔线
        findViewById<RecyclerView>(R.id.recycle_base_activity).addItemDecoration(
            RecycleViewDivider(
                this,
                0,
                Utils.dip2px(2f),
                Utils.getColor(R.color.color_F4F4F4)
            )
        )

        // Row taps and the day, month and year selectors call back into this activity through the
        // SelectOnclick overrides below.
        statisticsAdapter!!.setSelectOnclick(this)
    }

    /**
     * Fires three independent requests whose responses can arrive in any order. The chart starts
     * with a window running from today to today.
     */
    override fun initData() {
        getMemberStatisticsOne(0)
        getMemberStatisticsTwo("hytj003", Utils.getCurDate("yyyy-MM-dd"), Utils.getCurDate("yyyy-MM-dd"))
        getMemberStatisticsThree(page, true)
    }

    override fun getLayoutId(): Int {
        return R.layout.base_activity_recycle
    }

    override fun dayClick() {
        getMemberStatisticsTwo("hytj003", Utils.getCurDate("yyyy-MM-dd"), Utils.getCurDate("yyyy-MM-dd"))
    }

    /**
     * The window runs from January 1 of the current year through today, built by appending
     * "-01-01" to the year string.
     */
    override fun yearClick() {
        getMemberStatisticsTwo("hytj005", Utils.getCurDate("yyyy") + "-01-01", Utils.getCurDate("yyyy-MM-dd"))
    }

    /**
     * The window runs from the first day of the current month through today.
     */
    override fun monthClick() {
        getMemberStatisticsTwo("hytj004", Utils.getCurDate("yyyy-MM") + "-01", Utils.getCurDate("yyyy-MM-dd"))
    }

    /**
     * Null codes or names become empty strings. The current searchBean is passed along so the
     * store screen uses the same filters.
     */
    override fun itemOnclick(bmbh: String?, bmmc: String?) {
        ErpMemberStoreStatisticsActivity.newIntent(this, bmbh ?:"", bmmc?:"", searchBean)
    }

    /**
     * Fewer than 20 rows in total means the first page came back short, so no further page is
     * requested. Otherwise page is advanced before the call, so the request carries the next page
     * number.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (resultListData.size < 20) {
            findViewById<SmartRefreshLayout>(R.id.srl_base_recycle).finishLoadMoreWithNoMoreData()
        } else {
            page++
            getMemberStatisticsThree(page, false)
        }
    }

    /**
     * Clears the no-more-data flag so that load-more works again after a refresh. Old rows are
     * only replaced once the refresh response brings back data.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        findViewById<SmartRefreshLayout>(R.id.srl_base_recycle).setNoMoreData(false)
        page = 1
        getMemberStatisticsThree(page, true)
    }



    /**
     * The page argument reaches getNetMap but has no effect for this sqlid, because only "hytj002"
     * adds paging keys. The loading dialog shown here is hidden in either onDefeated or
     * onComplete.
     */
    private fun getMemberStatisticsOne(page:Int) {
        showBasicLoading("")
        ErpWorkManager.createService().getMemberStatisticsOne(getNetMap(page, "hytj001"))
            .compose(RxJavaUtlis.setThread())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe(object :
                ErpDefaultBaseObserver<ErpResponse<List<MemberStatisticsOneBean>>>() {
                override fun onSuccess(result: ErpResponse<List<MemberStatisticsOneBean>>?) {
                    // Only the first row of the summary result is shown; an empty data list shows
                    // nothing.
                    val bean = result?.data?.firstOrNull() ?: return
                    statisticsAdapter!!.setOneData(bean)
                    statisticsAdapter!!.notifyDataSetChanged()
                }

                override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                    hideBaseLoadingDialog()
                    ToastTools.showToast(errorMsg)
                }

                override fun onComplete() {
                    hideBaseLoadingDialog()
                }
            })
    }


    /**
     * Uses the explicit startTime and endTime in place of searchBean.start and searchBean.end, and
     * shows no loading dialog.
     */
    private fun getMemberStatisticsTwo(sqlid:String, startTime:String, endTime:String) {
        ErpWorkManager.createService().getMemberStatisticsChart(getNetLineMap(sqlid, startTime, endTime)).compose(RxJavaUtlis.setThread())
            .`as`(
            AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(
                    this,
                    Lifecycle.Event.ON_DESTROY
                )
            )
        ).subscribe(object :
            ErpDefaultBaseObserver<ErpResponse<List<MembweStatisticsChartBean>>>() {
            override fun onSuccess(result: ErpResponse<List<MembweStatisticsChartBean>>?) {
                val data: List<MembweStatisticsChartBean> = result!!.data as List<MembweStatisticsChartBean>

                statisticsAdapter!!.setChartData(data as ArrayList<MembweStatisticsChartBean>)
                statisticsAdapter!!.notifyDataSetChanged()
            }

            override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                ToastTools.showToast(errorMsg)
            }
        })
    }


    /**
     * isRefresh decides whether rows are replaced or appended, and how an empty or failed response
     * is shown.
     */
    private fun getMemberStatisticsThree(page:Int, isRefresh:Boolean) {
        ErpWorkManager.createService().getMemberStatisticsOne(getNetMap(page, "hytj002")).compose(RxJavaUtlis.setThread())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            ).subscribe(object :
                ErpDefaultBaseObserver<ErpResponse<List<MemberStatisticsOneBean>>>() {
                override fun onSuccess(result: ErpResponse<List<MemberStatisticsOneBean>>?) {
                    val data: List<MemberStatisticsOneBean>? = result!!.data
                    // A null or empty page counts as the end of the data. On refresh it shows the
                    // empty state; on load-more it marks the layout as having no more data.
                    if (data != null && data.isNotEmpty()) {
                        if (isRefresh) {
                            // The list is cleared only after new rows have arrived, so the adapter
                            // never sees an empty list mid-refresh.
                            resultListData.clear()
                        }
                        resultListData.addAll(data)
                        // Logs every accumulated row, not only the rows from the new page.
                        resultListData.forEach {
                            LogUtils.d("${it.bmmc} == ${it.vipxz}")
                        }
                        statisticsAdapter!!.notifyDataSetChanged()
                        findViewById<LoadingPager>(R.id.ldp_base_recycle).setState(2)
                    } else {
                        if (isRefresh) {
                            findViewById<LoadingPager>(R.id.ldp_base_recycle).setState(1)
                        } else {
                            findViewById<SmartRefreshLayout>(R.id.srl_base_recycle).finishLoadMoreWithNoMoreData()
                        }
                    }
                }

                // One observer serves both refresh and load-more, so both indicators are stopped
                // whichever one started the request.
                override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                    if (findViewById<SmartRefreshLayout>(R.id.srl_base_recycle) != null) {
                        findViewById<SmartRefreshLayout>(R.id.srl_base_recycle).finishLoadMore()
                    }
                    if (findViewById<SmartRefreshLayout>(R.id.srl_base_recycle) != null) {
                        findViewById<SmartRefreshLayout>(R.id.srl_base_recycle).finishRefresh(100)
                    }
                    ToastTools.showToast(errorMsg)
                    if (isRefresh) {
                        findViewById<LoadingPager>(R.id.ldp_base_recycle).setState(1)
                    } else {
                        findViewById<SmartRefreshLayout>(R.id.srl_base_recycle).finishLoadMore(false)
                        // Rolls back the increment made in onLoadMore, using the captured
                        // argument. For example, if page 3 fails, the field goes back to 2 and the
                        // next load-more asks for page 3 again.
                        this@ErpMemberStatisticsActivity.page = page - 1
                    }
                }
                // finishRefresh(100) closes the refresh header after a 100 ms delay.
                override fun onComplete() {
                    if (findViewById<SmartRefreshLayout>(R.id.srl_base_recycle) != null) {
                        findViewById<SmartRefreshLayout>(R.id.srl_base_recycle).finishLoadMore()
                    }
                    if (findViewById<SmartRefreshLayout>(R.id.srl_base_recycle) != null) {
                        findViewById<SmartRefreshLayout>(R.id.srl_base_recycle).finishRefresh(100)
                    }
                }
            })
    }

    /**
     * Same keys as getNetMap, except start and end come from the arguments. No page, pageSize,
     * spkh or season keys are added.
     */
    private fun getNetLineMap(sqlid: String, startTime: String, endTime:String): MutableMap<String, Any> {
        val map = mutableMapOf<String, Any>()
        map["token"] = erpToken
        map["entid"] = entid
        map["dataid"] = "11hytj"
        map["sqlid"] = sqlid
        map["start"] = startTime
        map["end"] = endTime
        map["zgh"] = zgh
        map["bm"] = searchBean.bm
        map["ssrqstart"] = searchBean.ssrqstart
        map["ssrqend"] = searchBean.ssrqend
        map["lb"] = searchBean.lb
        map["pp"] = searchBean.pp
        map["gys"] = searchBean.gys
        map["yyy"] = searchBean.yyy
        map["xsfs"] = searchBean.xsfs

        return map
    }

    /**
     * Every request carries the same base keys. Only the summary and list sqlids add more: spkh
     * takes the value of searchBean.yyy, and only "hytj002" adds paging.
     */
    private fun getNetMap(page:Int, sqlid:String): MutableMap<String, Any> {
        val map = mutableMapOf<String, Any>()
        map["token"] = erpToken
        map["entid"] = entid
        map["dataid"] = "11hytj"
        map["sqlid"] = sqlid
        map["start"] = searchBean.start
        map["end"] = searchBean.end
        map["zgh"] = zgh
        map["bm"] = searchBean.bm
        map["ssrqstart"] = searchBean.ssrqstart
        map["ssrqend"] = searchBean.ssrqend
        map["lb"] = searchBean.lb
        map["pp"] = searchBean.pp
        map["gys"] = searchBean.gys
        map["yyy"] = searchBean.yyy
        map["xsfs"] = searchBean.xsfs

        if ("hytj001" == sqlid) {
            map["spkh"] = searchBean.yyy
            map["season"] = searchBean.season
        }
        if ("hytj002" == sqlid) {
            map["page"] = page.toString()
            // The page size comes from Constant and is independent of the fixed 20 checked in
            // onLoadMore.
            map["pageSize"] = Constant.CONSTANT_PAGE_NUM.toString()
            map["spkh"] = searchBean.yyy
            map["season"] = searchBean.season
        }
        // the token is left out of the log
        LogUtils.d("----------------会员统计" + JsonUtil.parseMapToJson(map - "token"))

        return map
    }


    /**
     * Only resultCode 1 with request code 211 is handled. The search screen must return a
     * searchBean extra, because data and extras are dereferenced with !!.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(resultCode) {
            1 -> {
                when(requestCode) {
                    211 -> {
                        searchBean = data!!.extras!!.getSerializable("searchBean") as BaseSearchBean
                        page = 1
                        findViewById<SmartRefreshLayout>(R.id.srl_base_recycle).setNoMoreData(false)
                        // All three views reload with the new filters. The chart goes back to the
                        // day window even if month or year was selected before.
                        getMemberStatisticsOne(0)
                        getMemberStatisticsTwo("hytj003", Utils.getCurDate("yyyy-MM-dd"), Utils.getCurDate("yyyy-MM-dd"))
                        getMemberStatisticsThree(page, true)
                    }
                }
            }
        }
    }
}
