/*
 * Shows a paged, pull-to-refresh list of sales rows fetched from the ERP service, filtered by
 * values from the launching intent and optionally by a search screen. onCreate reads the extras,
 * sets up the toolbar and list, then requests page 1. Refresh, load-more and a returned search all
 * go through getNetRequestData, which builds the query from the activity's fields and searchBean.
 * getGuideMarketList runs the call, and onSuccess or onError update the shared result list, the
 * page counter and the state views.
 */
package com.belrato.ui.activity.erp_statistics

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.allen.library.SuperButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.R
import com.belrato.constant.CMethod
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.erp.bean.activity.MarketListBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.belrato.erp.ui.activity.common.BasicSearchErpActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.cybevo.common.base.activity.BasicActivity
import com.cybevo.common.constant.Constant
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.StringUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis
import com.cybevo.common.weight.recycle.RecycleViewDivider
import kotlinx.android.synthetic.main.base_activity_recycle.*

/**
 * @Description: 明细列表
 */
class ErpMarketListActivity : BasicActivity(), OnRefreshLoadMoreListener {

    private var marKetListAdapter: BaseQuickAdapter<MarketListBean, BaseViewHolder>? = null
    // These defaults only last until onCreate, which replaces both with the intent extras and
    // falls back to an empty string when an extra is absent.
    private var startTime = Utils.getCurDate("yyyy") + "-01-01"
    private var endTime = Utils.getCurDate("yyyy-MM-dd")
    private var page = 1 //当前页码
    private var yyy = ""
    private var bm = ""
    private var sqlid = ""
    // Starts empty and is replaced whole in onActivityResult; its fields feed both the request map
    // and the bean passed to the detail screen.
    private var searchBean: BaseSearchBean = BaseSearchBean()

    override fun getLayoutId(): Int {
        return R.layout.base_activity_recycle
    }

    companion object {
        /**
         * Packs the five values under the keys onCreate reads back, then starts the activity
         * itself and returns nothing.
         */
        fun newIntent(context: Context, sqlid: String, bm: String, yyy: String, startTime: String, endTime: String) {
            val intent = Intent(context, ErpMarketListActivity::class.java)

            val bundle = Bundle().apply {
                putString("sqlid", sqlid)
                putString("bm", bm)
                putString("yyy", yyy)
                putString("startTime", startTime)
                putString("endTime", endTime)
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both intent and extras are force-unwrapped, so starting this screen without extras
        // throws here.
        val bundle = intent!!.extras
        bm = bundle!!.getString("bm", "")
        yyy = bundle.getString("yyy", "")
        sqlid = bundle.getString("sqlid", "")
        startTime = bundle.getString("startTime", "")
        endTime = bundle.getString("endTime", "")

        tbv_integral_setting.setTitleText("销售业务")
        // The right button is hidden only when sqlid equals "JDS03031"; otherwise it opens the
        // search screen with request code 201 and the current searchBean.
        tbv_integral_setting.setRightImageShow(if ("JDS03031"==sqlid) false else true)
        tbv_integral_setting.setOnRightClick {
            BasicSearchErpActivity.newIntent(this, 201,searchBean)
        }
        initRecycleViewAndLoad()
        // The list is set up before the first request so that a response has an adapter to fill.
        page = 1
        getNetRequestData(page, true)

    }

    /**
     *描述:初始化
     */
    private fun initRecycleViewAndLoad() {
        //        空页面
        ldp_base_recycle.setErrorView()
        ldp_base_recycle.setEmptyView("暂无销售明细", R.mipmap.no_member)
        // Starts in the same state value that onSuccess sets after rows arrive; an empty refresh
        // sets 1 and a failed refresh sets 3.
        ldp_base_recycle.setState(2)
        srl_base_recycle.setOnRefreshLoadMoreListener(this)

        val context = this@ErpMarketListActivity
        recycle_base_activity.layoutManager = LinearLayoutManager(context)
        recycle_base_activity.addItemDecoration(
            RecycleViewDivider(
                context, 0,
                Utils.dip2px(4f), Utils.getColor(R.color.color_EEEEEE)
            )
        )

        // The adapter is built over the result field, and onSuccess notifies it after that list
        // changes.
        marKetListAdapter = object : BaseQuickAdapter<MarketListBean, BaseViewHolder>(
            R.layout.item_sales_particular,
            result
        ) {
            override fun convert(holder: BaseViewHolder, item: MarketListBean) {
                val tvSalesTime = holder.getView<TextView>(R.id.TvSalesTime)
                val tvSalesName = holder.getView<TextView>(R.id.TvSalesName)
                val sbSalesBill = holder.getView<SuperButton>(R.id.SbSalesBill)
                val tvOddNumbers = holder.getView<TextView>(R.id.TvOddNumbers)
                val tvActualAmount = holder.getView<TextView>(R.id.TvActualAmount)
                val tvOperator = holder.getView<TextView>(R.id.TvOperator)
                val tvShouldMoney = holder.getView<TextView>(R.id.TvShouldMoney)
                val tvDealPersonal = holder.getView<TextView>(R.id.TvDealPersonal)
                val tvNumber = holder.getView<TextView>(R.id.TvNumber)
                tvSalesTime.text = item.rq ?: ""
                tvSalesName.text = item.fs ?: ""
                sbSalesBill.text = item.xsd ?: ""
                tvOddNumbers.text = CMethod.setColorText("单号：", item.dh ?: "", R.color.color_999999, R.color.color_333333)
                tvActualAmount.text = CMethod.setColorText("实付金额：", StringUtils.disposeDecimalsDouble(item.sfje), R.color.color_333333, R.color.color_258FFA)
                tvOperator.text = CMethod.setColorText("操作人：", item.czr ?: "", R.color.color_999999, R.color.color_333333)
                tvShouldMoney.text = CMethod.setColorText("应付金额：", StringUtils.disposeDecimalsDouble(item.yfje), R.color.color_999999, R.color.color_333333)
                tvDealPersonal.text = CMethod.setColorText("交易方：", item.jyf ?: "", R.color.color_999999, R.color.color_333333)
                tvNumber.text = CMethod.setColorText("数量：", StringUtils.disposeDecimalsInt(item.sl), R.color.color_999999, R.color.color_333333)
            }
        }
        recycle_base_activity.adapter = marKetListAdapter
        marKetListAdapter!!.setOnItemClickListener { _, _, position ->
            val bean = result!![position]
            // Carries the tapped row's dh with the current dates, bm, yyy, searchBean filters and
            // data id, so the detail screen queries in the same context as this list.
            val baseSearchBean = BaseSearchBean().apply {
                dh= bean.dh ?: ""
                start = startTime
                end  = endTime
                bm = this@ErpMarketListActivity.bm
                ssrqstart = searchBean.ssrqstart
                ssrqend = searchBean.ssrqend
                lb = searchBean.lb
                pp = searchBean.pp
                gys = searchBean.gys
                xsfs = searchBean.xsfs
                yyy = this@ErpMarketListActivity.yyy
                dataid = this@ErpMarketListActivity.getDataid()
            }
            ErpOrderDetailActivity.newIntent(this,baseSearchBean,"JDS020401,JDS020403,JDS020402","销售详情", 0)

        }
    }

    // Clears the no-more-data flag that an earlier load-more may have set, then reloads page 1 in
    // replace mode.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        //重置没有更多数据
        srl_base_recycle.setNoMoreData(false)
        page = 1
        getNetRequestData(page, true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Compares the total rows held, not the last page's size, with 20: at 15 rows the footer
        // switches to no-more-data; at 40 rows with page 2, page becomes 3 and new rows are
        // appended.
        if (result!!.size < 20) {
            srl_base_recycle.finishLoadMoreWithNoMoreData() //将不会再次触发加载更多事件
        } else {
            page++
            getNetRequestData(page, false)
        }
    }

    // Every filter is sent on each call, empty ones included; isRefesh decides whether the
    // response replaces or extends result.
    private fun getNetRequestData(page: Int, isRefesh: Boolean) {
        val map = mutableMapOf<String, Any>()
        map["token"] = getErpToken()
        map["entid"] = getEntid()
        map["dataid"] = getDataid()
        map["sqlid"] = sqlid
        map["start"] = startTime
        map["end"]= endTime
        map["zgh"]=getZgh()
        map["bm"] = bm
        map["xsfs"] = searchBean.xsfs
        map["lb"] = searchBean.lb
        map["pp"] = searchBean.pp
        map["gys"] = searchBean.gys
        map["yyy"] = yyy
        map["ssrqstart"] = searchBean.ssrqstart
        map["ssrqend"] = searchBean.ssrqend
        map["pageSize"] = Constant.CONSTANT_PAGE_NUM.toString()
        map["page"] = page.toString()
        // The logged JSON drops only the token key.
        LogUtils.e("导购销售明细列表------" + JsonUtil.parseMapToJson(map.filterKeys { it != "token" }))
        getGuideMarketList(map, isRefesh)
    }

    // The observer's parameter named result shadows this field, which is why onSuccess writes
    // through this.result.
    var result: MutableList<MarketListBean>? = ArrayList()
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 1 is handled; any other code leaves filters and list unchanged.
        if (resultCode != 1) {
            return
        }
        when (requestCode) {
            201 ->{
                val bundle = data!!.extras
                // The returned bean replaces all filters and overrides the date range, and the
                // list is requested again from page 1 with them.
                searchBean  = bundle!!.getSerializable("searchBean") as BaseSearchBean

                // The search bean's dates override those from the intent, and the no-more-data
                // flag is cleared as on pull-to-refresh before page 1 is requested.
                startTime = searchBean.start
                endTime = searchBean.end
                page = 1
                srl_base_recycle.setNoMoreData(false)
                getNetRequestData(page, true)
            }
            else -> {}
        }
    }

    private fun getGuideMarketList(map: Map<String, Any>, isRefresh: Boolean) {
        // The loading dialog appears for every request, refresh and load-more alike, and both
        // observer callbacks hide it.
        showBasicLoading("")
        // The subscription is disposed at ON_DESTROY, so a reply after the activity is destroyed
        // does not reach the callbacks.
        ErpWorkManager.createService().getGuideMarketList(map).compose(RxJavaUtlis.setThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : ErpDefaultBaseObserver<ErpResponse<List<MarketListBean>>>() {
                override fun onSuccess(result: ErpResponse<List<MarketListBean>>?) {
                    hideBaseLoadingDialog()
                    val data = result!!.data
                    // With two arguments this resolves to the activity's private onSuccess, not
                    // the observer's override; a null response throws on the force-unwrap above.
                    onSuccess(data, isRefresh)

                }

                override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                    hideBaseLoadingDialog()
                    onError(errorMsg, errorIndex, isRefresh, 0)
                }
            })
    }

    // Both indicators are finished first whatever the outcome; 100 is the delay passed to
    // finishRefresh.
    private fun onSuccess(result: List<MarketListBean>?, isRefresh: Boolean) {
        LogUtils.d("刷新$isRefresh")
        srl_base_recycle?.finishRefresh(100)
        srl_base_recycle?.finishLoadMore()

        // A null list counts as empty; old rows are cleared only when new rows arrive, so an empty
        // refresh keeps them behind state 1.
        if (result != null && result.isNotEmpty()) {
            if (isRefresh) {
                this.result!!.clear()
            }
            this.result!!.addAll(result)
            marKetListAdapter!!.notifyDataSetChanged()
            ldp_base_recycle.setState(2)
        } else {
            // On load-more, an empty page sets the no-more-data flag, which stays until a refresh
            // or a returned search clears it.
            if (isRefresh) {
                ldp_base_recycle.setState(1)
            } else {
                srl_base_recycle.finishLoadMoreWithNoMoreData() //将不会再次触发加载更多事件
            }
        }
    }

    /**
     * 错误之后
     * @param errorMsg
     * @param errorIndex
     */
    private fun onError(errorMsg: String?, errorIndex: Int, isRefresh: Boolean, type: Int) {
        // result is not touched here, so rows already shown stay on either kind of failure.
        srl_base_recycle?.finishRefresh(100)
        srl_base_recycle?.finishLoadMore()

        // A failed refresh leaves page at 1; a failed load-more undoes onLoadMore's increment, so
        // page 3 failing drops back to 2 and the next load-more asks for page 3 again.
        if (isRefresh) {
            ldp_base_recycle.setState(3)
        } else {
            srl_base_recycle.finishLoadMore(false)
            page--
        }
    }
}
