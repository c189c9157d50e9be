/*
 * Shows a paged list of per-store performance rows under a header of summed totals. onCreate
 * builds the list and header, then requests the totals (sqlid JDS0303) and the first list page
 * (JDS0301). getNetData builds both requests from the shared searchBean. The search screen returns
 * a new searchBean through onActivityResult, which resets page and reloads both. Pull-to-refresh
 * and load-more change page; list responses go through onSuccess or onError, which replace or
 * append to resultData, the list the adapter displays. Every request is bound to the activity
 * lifecycle through AutoDispose and is disposed at ON_DESTROY.
 */
package com.belrato.ui.activity.erp_statistics

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.R
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.erp.bean.activity.ErpPerformanceBean
import com.belrato.erp.bean.activity.PerformanceTotalBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.belrato.erp.ui.activity.common.BasicSearchErpActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.cybevo.common.base.activity.BasicActivity
import com.cybevo.common.bean.base.BaseBiserialBean
import com.cybevo.common.constant.CMethod
import com.cybevo.common.constant.Constant
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.StringUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.custom_view.CircleProgressBar
import com.cybevo.common.weight.recycle.RecycleViewDivider
import kotlinx.android.synthetic.main.base_activity_recycle.*
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.math.roundToInt

class ErpPerformanceActivity : BasicActivity(), OnRefreshLoadMoreListener {

    /**
     * Displays resultData, with the totals layout added as its header view in initRecycleView.
     */
    private lateinit var erpPerformanceAdapter: BaseQuickAdapter<ErpPerformanceBean, BaseViewHolder>

    /**
     * Header text views are assigned only in initRecycleView, so setHeadLayout before that would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var tvSellMoney: TextView

    private lateinit var tvSellNumber: TextView

    private lateinit var tvRechargeMoney: TextView

    /**
     * The adapter holds this same list, so onSuccess changes it in place and then calls
     * notifyDataSetChanged instead of replacing the list.
     */
    private val resultData: MutableList<ErpPerformanceBean> = ArrayList()

    override fun getLayoutId() = R.layout.base_activity_recycle

    /**
     * Page number for list requests, starting at 1; onError steps it back after a failed load-more
     * so the same page is requested again.
     */
    var page: Int = 1

    /**
     * Filters read by getNetData and by the detail link in each row; it is replaced only when the
     * search screen returns.
     */
    var searchBean = BaseSearchBean()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before either request, because the responses write into the adapter and
        // the lateinit header views it creates.
        initRecycleView()
        getStoreTotal(getNetData(0,"JDS0303"))
        page=1
        getListNetData(page,true)
    }


    private fun initRecycleView() {
        tbv_integral_setting.setTitleText("店铺业绩")
        tbv_integral_setting.setRightImageShow(true)
        tbv_integral_setting.setOnRightClick {
            BasicSearchErpActivity.newIntent(this@ErpPerformanceActivity, 202, searchBean)
        }
        ldp_base_recycle.setErrorView()
        ldp_base_recycle.setEmptyView("没有获取到数据", R.mipmap.no_member)
        // State 2 is the value onSuccess sets when rows arrive; 1 is set when a refresh returns
        // nothing and 3 when a refresh fails.
        ldp_base_recycle.state = 2
        srl_base_recycle.setOnRefreshLoadMoreListener(this)
        erpPerformanceAdapter = object : BaseQuickAdapter<ErpPerformanceBean, BaseViewHolder>(R.layout.item_store_performance, resultData) {
            override fun convert(helper: BaseViewHolder, item: ErpPerformanceBean) {
                val position = helper.layoutPosition
                // A missing rank shows as 0.
                helper.getView<TextView>(R.id.TvRanking).text = (item.pm ?: 0).toString()
                helper.getView<TextView>(R.id.TvStoreName).text = item.bmmc ?: ""
                val cpb = helper.getView<CircleProgressBar>(R.id.CPBAchievingRate)
                cpb.firstProgressColor = Utils.getColor(R.color.color_258FFA)
                // rate text without its trailing '%'
                val one: String = (item.dcl ?: "0.00%").substring(0, (item.dcl
                        ?: "0.00%").length - 1)
                if (CMethod.checkCountname(item.dcl ?: "")) {
                    cpb.setFirstProgress(0)
                } else {
                    cpb.setFirstProgress(one.toDouble().roundToInt(), 1000)
                }
                helper.getView<TextView>(R.id.TvAchieving).text = item.dcl ?: ""
                // Missing year-on-year and period-on-period texts show as empty values.
                helper.getView<TextView>(R.id.TvRelativeStore).text = com.belrato.constant.CMethod.setColorText("同比：", item.tb
                        ?: "", R.color.color_999999, R.color.color_FF6262)
                helper.getView<TextView>(R.id.tvSalesQuantity).text = com.belrato.constant.CMethod.setColorText("销售数量：", StringUtils.disposeDecimalsInt(item.xssl), R.color.color_999999, R.color.color_333333)
                helper.getView<TextView>(R.id.tvRechargeIncome).text = com.belrato.constant.CMethod.setColorText("充值实收：", StringUtils.disposeDecimalsDouble(item.czss), R.color.color_999999, R.color.color_333333)
                helper.getView<TextView>(R.id.tvSalesAmount).text = com.belrato.constant.CMethod.setColorText("环比：", item.hb
                        ?: "", R.color.color_999999, R.color.color_FF6262)
                helper.getView<TextView>(R.id.TvTargetStore).text = com.belrato.constant.CMethod.setColorText("目标：", StringUtils.disposeDecimalsDouble(item.mb), R.color.color_999999, R.color.color_333333)
                helper.getView<TextView>(R.id.TvSaleroomStore).text = com.belrato.constant.CMethod.setColorText("销售额：", StringUtils.disposeDecimalsDouble(item.xse), R.color.color_999999, R.color.color_333333)

                // Eight label and value pairs, laid out by setChildRecycle in a 4-column grid, so
                // two rows per store.
                val list: ArrayList<BaseBiserialBean> = ArrayList()
                list.add(BaseBiserialBean("进店数", StringUtils.disposeDecimalsInt(item.jds)))
                list.add(BaseBiserialBean("vip占比", item.vipzb ?: ""))
                if (CMethod.checkCountname(item.cjl ?: "")) {
                    list.add(BaseBiserialBean("成交率", item.cjl ?: ""))
                } else {
                    // Unless checkCountname accepts it, cjl is read as a fraction and scaled, e.g.
                    // "0.25" becomes 25.0, formatted by Utils.saveString, and then '%' is
                    // appended; a null value counts as "0.00".
                    list.add(BaseBiserialBean("成交率", "${Utils.saveString((item.cjl ?: "0.00").toDouble() * 100)}%"))
                }
                list.add(BaseBiserialBean("连带率", StringUtils.disposeDecimalsDouble(item.ldl)))
                if (CMethod.checkCountname(item.zkl ?: "")) {
                    list.add(BaseBiserialBean("折扣率", item.zkl ?: ""))
                } else {
                    list.add(BaseBiserialBean("折扣率", "${Utils.saveString((item.zkl ?: "0.00").toDouble() * 100)}%"))
                }
                list.add(BaseBiserialBean("物单价", StringUtils.disposeDecimalsDouble(item.wdj)))
                list.add(BaseBiserialBean("客单价", StringUtils.disposeDecimalsDouble(item.kdj)))
                list.add(BaseBiserialBean("储值额", StringUtils.disposeDecimalsDouble(item.cze)))
                setChildRecycle(helper.getView(R.id.RecycleStorePerformance), list, position)
                // Opens the sales detail (sqlid JDS03031) for this store's bmbh, using the current
                // searchBean date range.
                helper.getView<TextView>(R.id.TvSalesDetail).setOnClickListener {
                    ErpMarketListActivity.newIntent(context, "JDS03031", item.bmbh
                            ?: "", "", searchBean.start, searchBean.end)
                }

            }
        }
        recycle_base_activity.layoutManager = LinearLayoutManager(this)
        // A 4dp divider in color F5F5F5 separates the store rows.
        recycle_base_activity.addItemDecoration(RecycleViewDivider(this@ErpPerformanceActivity, LinearLayoutManager.HORIZONTAL, Utils.dip2px(4f), Utils.getColor(R.color.color_F5F5F5)))
        recycle_base_activity.adapter = erpPerformanceAdapter
        // The header is inflated once, and its text views are kept in fields so new totals can be
        // set without rebinding the list.
        val includeStoreTotal: View = Utils.getLayoutID(R.layout.include_store_total)
        tvSellMoney = includeStoreTotal.findViewById(R.id.tvSellMoney)
        tvSellNumber = includeStoreTotal.findViewById(R.id.tvSellNumber)
        tvRechargeMoney = includeStoreTotal.findViewById(R.id.tvRechargeMoney)
        erpPerformanceAdapter.addHeaderView(includeStoreTotal)
    }

    /**
     * Runs on every bind of a store row, so each bind gives the nested grid a new layout manager
     * and adapter. The cast to MutableList holds because the caller passes an ArrayList.
     */
    internal fun setChildRecycle(recycleStorePerformance: RecyclerView, childList: List<BaseBiserialBean>, position: Int) {
        recycleStorePerformance.layoutManager = GridLayoutManager(this@ErpPerformanceActivity, 4)
        recycleStorePerformance.isFocusable = false
        recycleStorePerformance.adapter = object : BaseQuickAdapter<BaseBiserialBean, BaseViewHolder>(R.layout.item_erp_performance_child, childList as MutableList<BaseBiserialBean>) {
            override fun convert(helper: BaseViewHolder, item: BaseBiserialBean) {
                helper.getView<TextView>(R.id.TvErpTop).text = item.twoParameter
                helper.getView<TextView>(R.id.TvErpBottom).text = item.oneParameter
            }
        }
    }

    private fun getListNetData(page: Int,isRefresh: Boolean){
        // List rows use sqlid JDS0301; the totals request passes page 0 instead.
        getErpPerformance(getNetData(page,"JDS0301"), isRefresh)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Clears any earlier end-of-data mark so load-more works again after a refresh.
        srl_base_recycle.setNoMoreData(false)
        page = 1
        getListNetData(page,true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Fewer than 20 loaded rows means no further page is requested, e.g. 15 rows ends loading;
        // with 40 rows, page becomes 3.
        if (resultData.size < 20) {
            srl_base_recycle.finishLoadMoreWithNoMoreData()
        } else {
            page += 1
            getListNetData(page,false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matches the search screen launched with request code 202 in initRecycleView; data!! and
        // extras!! throw if that result carries no extras.
        if (resultCode == 1 && requestCode == 202) {
            searchBean = data!!.extras!!.getSerializable("searchBean") as BaseSearchBean
            page = 1
            srl_base_recycle.setNoMoreData(false)
            getListNetData(page,true)
            // Totals are refetched too, so the header follows the new filters.
            getStoreTotal(getNetData(0,"JDS0303"))
        }
    }

    private fun getErpPerformance(map: Map<String, Any?>, isRefresh: Boolean) {
        showBasicLoading("")
        // Shows a loading dialog, and passes the same isRefresh to the result handlers so they
        // know whether to replace or append.
        ErpWorkManager.createService().getErpPerformance(map)
                .compose(RxJavaUtlis.setThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(object : ErpDefaultBaseObserver<ErpResponse<List<ErpPerformanceBean>>>() {
                    override fun onSuccess(result: ErpResponse<List<ErpPerformanceBean>>?) {
                        hideBaseLoadingDialog()
                        // The two-argument call resolves to the activity's private onSuccess, not
                        // to this observer method; result!! throws on a null response.
                        onSuccess(result!!.data, isRefresh)
                    }

                    override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                        hideBaseLoadingDialog()
                        onError(errorMsg, errorIndex, isRefresh, 0)
                    }
                })
    }

    private fun getStoreTotal(map: Map<String, Any?>) {
        // No loading dialog is shown, and only the first element of the returned list fills the
        // header; an empty or null list leaves the header unchanged.
        ErpWorkManager.createService().getStoreTotal(map)
                .compose(RxJavaUtlis.setThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(object : ErpDefaultBaseObserver<ErpResponse<List<PerformanceTotalBean>>>() {
                    override fun onSuccess(result: ErpResponse<List<PerformanceTotalBean>>?) {
                        val totalBean = result?.data
                        if (totalBean != null && totalBean.isNotEmpty()) {
                            setHeadLayout(totalBean[0])
                        }
                    }

                    override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                        // Uses the refresh path, so a failed totals request puts the whole page
                        // into the error state and leaves page unchanged.
                        onError(errorMsg, errorIndex, true, 0)
                    }
                })
    }

    /**
     * Each value passes through StringUtils rounding and then Utils formatting before it is shown.
     */
    private fun setHeadLayout(totalBean: PerformanceTotalBean) {
        tvSellMoney.text = Utils.saveString(StringUtils.disposeDecimalsDouble(totalBean.xsje))
        tvSellNumber.text = Utils.saveInt(StringUtils.disposeDecimalsInt(totalBean.xssl))
        tvRechargeMoney.text = Utils.saveString(StringUtils.disposeDecimalsDouble(totalBean.scje))
    }


    /**
     * Closes both the refresh and load-more indicators whatever started the request. Non-empty
     * data replaces the rows on refresh and is appended on load-more. Empty data shows the empty
     * state on refresh and the end-of-data footer on load-more.
     */
    private fun onSuccess(data: List<ErpPerformanceBean>?, isRefresh: Boolean) {
        LogUtils.d("获取数据成功$isRefresh")
        // Guards the synthetic view reference in case the layout view is gone when the response
        // arrives.
        if (srl_base_recycle != null) {
            srl_base_recycle.finishRefresh(100)
        }
        if (srl_base_recycle != null) {
            srl_base_recycle.finishLoadMore()
        }
        if (data != null && data.size > 0) {
            if (isRefresh) {
                resultData.clear()
            }
            resultData.addAll(data)
            erpPerformanceAdapter.notifyDataSetChanged()
            ldp_base_recycle.state = 2
        } else {
            if (isRefresh) {
                ldp_base_recycle.state = 1
            } else {
                srl_base_recycle.finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * A failed refresh shows the error layout. A failed load-more rolls page back, e.g. a failed
     * page 3 leaves page at 2 so the next load-more asks for 3 again, and finishLoadMore(false)
     * marks the load as failed.
     */
    private fun onError(errorMsg: String?, errorIndex: Int, isRefresh: Boolean, type: Int) {
        if (srl_base_recycle != null) {
            srl_base_recycle.finishRefresh(100)
        }
        if (srl_base_recycle != null) {
            srl_base_recycle.finishLoadMore()
        }
        ToastTools.showToast(errorMsg)
        if (isRefresh) {
            ldp_base_recycle.state = 3
        } else {
            page -= 1
            srl_base_recycle.finishLoadMore(false)
        }
    }

    private fun getNetData(page: Int,sqlid: String): Map<String, Any?> {
        // LinkedHashMap keeps insertion order, so the logged JSON lists keys in the order written
        // here.
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["token"] = erpToken
        map["entid"] = entid
        map["dataid"] = dataid
        map["sqlid"] = sqlid
        map["start"] = searchBean.start
        map["end"] = searchBean.end
        map["zgh"] = zgh
        map["bm"] = searchBean.bm
        map["ssrqstart"] = searchBean.ssrqstart
        map["ssrqend"] = searchBean.ssrqend
        map["xsfs"] = searchBean.xsfs
        map["lb"] = searchBean.lb
        map["pp"] = searchBean.pp
        map["gys"] = searchBean.gys
        map["yyy"] = searchBean.yyy
        // Page size comes from Constant.CONSTANT_PAGE_NUM, sent as a string like the page number.
        map["pageSize"] = Constant.CONSTANT_PAGE_NUM.toString()
        map["page"] = page.toString()
        // the token is kept out of the log
        LogUtils.d("获取店铺业绩数据${JsonUtil.parseMapToJson(map.filterKeys { it != "token" })}")
        return map
    }


    companion object {
        /**
         * Starts the screen directly instead of returning an Intent; no extras are passed, so it
         * opens with a default BaseSearchBean.
         */
        fun newIntent(context: Context) {
            context.startActivity(Intent(context, ErpPerformanceActivity::class.java))
        }
    }
}
