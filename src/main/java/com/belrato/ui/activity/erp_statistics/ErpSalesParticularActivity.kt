/*
 * Shows a paged list of sales detail rows matching the search filters passed in through newIntent,
 * and opens an order detail screen when a row is tapped. initView reads the filters and wires the
 * adapter to resultDataList. initData, onRefresh and onLoadMore all go through getNetDataList,
 * which sends getNetMap's parameters to getSalesParticular. The response is then either appended
 * to that list or turned into an empty, error or no-more-data state. The page field is shared
 * across these calls and is rolled back when a load-more fails.
 */
package com.belrato.ui.activity.erp_statistics

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager

import com.allen.library.SuperButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.R
import com.belrato.constant.CMethod
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.erp.bean.activity.SalesParticularBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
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

class ErpSalesParticularActivity: BasicActivity(), OnRefreshLoadMoreListener,
    OnItemClickListener {
    // Built in initView, so it is non-null only after initView has run; later code dereferences it
    // with !!.
    private var salesParticularAdapter: BaseQuickAdapter<SalesParticularBean, BaseViewHolder> ?= null
    // The page number of the last request. It is reset to 1 on refresh, incremented before each
    // load-more, and decremented again if that load-more fails.
    var page = 1
    // This list is the adapter's backing data, so it must be mutated in place rather than
    // reassigned. onItemClick relies on it to map an adapter position to a row.
    var resultDataList : MutableList<SalesParticularBean> = mutableListOf()
    private var searchBean: BaseSearchBean = BaseSearchBean()
    companion object{
        // Stores the filters under the "searchBean" key, which initView reads back. Starting the
        // activity any other way leaves extras null and crashes at the !! there.
        fun newIntent(context: Context,searchBean: BaseSearchBean){
            val intent = Intent(context, ErpSalesParticularActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("searchBean",searchBean)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
    override fun getLayoutId(): Int = R.layout.base_activity_recycle

    override fun initView() {
        // Replaces the default empty BaseSearchBean with the caller's filters before initData
        // issues the first request.
        searchBean = intent.extras!!.getSerializable("searchBean") as BaseSearchBean
        tbv_integral_setting.setTitleText("销售明细")
        tbv_integral_setting.setRightImageShow(false)
        ldp_base_recycle.setEmptyView("没有数据", R.mipmap.no_order)
        ldp_base_recycle.setErrorView()
        // State 2 is the same value set after data arrives successfully; 1 and 3 are set for empty
        // and failed refreshes in getNetDataList.
        ldp_base_recycle.setState(2)
        srl_base_recycle.setOnRefreshLoadMoreListener(this)
        recycle_base_activity.layoutManager = LinearLayoutManager(this)
        // Adds a 4dp divider between rows.
        recycle_base_activity.addItemDecoration(RecycleViewDivider(this,LinearLayoutManager.HORIZONTAL, Utils.dip2px(4f),Utils.getColor(R.color.color_F5F5F5)))
        salesParticularAdapter = object : BaseQuickAdapter<SalesParticularBean,BaseViewHolder>(R.layout.item_sales_particular,resultDataList){
            override fun convert(helper: BaseViewHolder, item: SalesParticularBean) {
                val TvSalesTime = helper.getView<TextView>(R.id.TvSalesTime)
                val TvSalesName = helper.getView<TextView>(R.id.TvSalesName)
                val SbSalesBill = helper.getView<SuperButton>(R.id.SbSalesBill)
                val TvOddNumbers = helper.getView<TextView>(R.id.TvOddNumbers)
                val TvActualAmount = helper.getView<TextView>(R.id.TvActualAmount)
                val TvOperator = helper.getView<TextView>(R.id.TvOperator)
                val TvShouldMoney = helper.getView<TextView>(R.id.TvShouldMoney)
                val TvDealPersonal = helper.getView<TextView>(R.id.TvDealPersonal)
                val TvNumber = helper.getView<TextView>(R.id.TvNumber)
                // Null text fields are shown as empty strings; the amounts go through
                // StringUtils.disposeDecimalsDouble and the quantity through toString.
                TvSalesTime.text = item.rq ?:""
                TvSalesName.text = item.fs ?:""
                // Sales bills are shown green, all other bill types red
                when(item.xsd ?: "" == "销售单"){
                    true -> {
                        SbSalesBill.setShapeSolidColor(Utils.getColor(R.color.color_2E9C36)).setUseShape()
                    }else -> {
                       SbSalesBill.setShapeSolidColor(Utils.getColor(R.color.color_FF5E5B)).setUseShape()
                    }
                }
                SbSalesBill.text = item.xsd ?:""
                // Each line pairs a grey label with a value in its own color, via
                // CMethod.setColorText.
                TvOddNumbers.text = CMethod.setColorText("单号：",item.dh ?: "",R.color.color_999999,R.color.color_333333)
                TvActualAmount.text = CMethod.setColorText("实付金额：",StringUtils.disposeDecimalsDouble(item.sfje),R.color.color_999999,R.color.color_258FFA)
                TvOperator.text = CMethod.setColorText("操作人：",item.czr ?: "" ,R.color.color_999999,R.color.color_333333)
                TvShouldMoney.text = CMethod.setColorText("应付金额：", StringUtils.disposeDecimalsDouble(item.yfje),R.color.color_999999,R.color.color_333333)
                TvDealPersonal.text = CMethod.setColorText("交易方：",item.jyf ?: "",R.color.color_999999,R.color.color_333333)
                TvNumber.text = CMethod.setColorText("数量：",item.sl.toString(),R.color.color_999999,R.color.color_333333)
            }
        }
        recycle_base_activity.adapter = salesParticularAdapter
        salesParticularAdapter!!.setOnItemClickListener(this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes straight into resultDataList because the adapter displays that same
        // list.
        val bean = resultDataList[position]
        // Builds a fresh bean for the detail screen. It carries the tapped row's dh plus the
        // current filters, including yyy, which getNetMap does not send for this list.
        val searchBean = BaseSearchBean().apply {
            dh = bean.dh
            start = this@ErpSalesParticularActivity.searchBean.start
            end = this@ErpSalesParticularActivity.searchBean.end
            bm = this@ErpSalesParticularActivity.searchBean.bm
            ssrqstart = this@ErpSalesParticularActivity.searchBean.ssrqstart
            ssrqend = this@ErpSalesParticularActivity.searchBean.ssrqend
            lb = this@ErpSalesParticularActivity.searchBean.lb
            pp = this@ErpSalesParticularActivity.searchBean.pp
            gys = this@ErpSalesParticularActivity.searchBean.gys
            xsfs = this@ErpSalesParticularActivity.searchBean.xsfs
            yyy = this@ErpSalesParticularActivity.searchBean.yyy
            dataid = "07plfx"
        }
        ErpOrderDetailActivity.newIntent(this,searchBean,"plfx003,plfx005,plfx004","",0)
    }
    override fun initData() {
        // page is still 1 here, so the first load is treated as a refresh.
        getNetDataList(page,true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        when{
            // This checks the total number of rows held, not the size of the last page. For
            // example, if the first load returns 15 rows, load-more stops immediately without a
            // request.
            resultDataList.size < 20 -> {
                srl_base_recycle.finishLoadMoreWithNoMoreData()
            }
            else -> {
                page ++
                getNetDataList(page,false)
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Clears the no-more-data flag that an earlier load-more may have set, so paging works
        // again after a refresh.
        srl_base_recycle.setNoMoreData(false)
        page = 1
        getNetDataList(1,true)
    }
    private fun getNetDataList(page: Int, isRefresh: Boolean) {
        showBasicLoading("")
        // AutoDispose ties the subscription to ON_DESTROY, so callbacks stop arriving once the
        // activity is destroyed.
        ErpWorkManager.createService().getSalesParticular(getNetMap(page)).compose(RxJavaUtlis.setThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : ErpDefaultBaseObserver<ErpResponse<List<SalesParticularBean>?>>(){
                override fun onSuccess(result: ErpResponse<List<SalesParticularBean>?>?) {
                    // Assumes a non-null response and throws if the observer delivers null.
                    val data = result!!.data
                    if (data != null && data.isNotEmpty()) {
                        // A refresh replaces the list, while a load-more appends. With 20 rows
                        // held and 20 more returned on page 2, the list grows to 40.
                        if(isRefresh) resultDataList.clear()
                        resultDataList.addAll(data)
                        ldp_base_recycle.setState(2)
                        salesParticularAdapter!!.notifyDataSetChanged()
                    } else {
                        // An empty refresh sets state 1 without clearing resultDataList. An empty
                        // load-more just tells the layout there is nothing more.
                        if(isRefresh){
                            ldp_base_recycle.setState(1)
                        }else{
                            srl_base_recycle.finishLoadMoreWithNoMoreData()
                        }
                    }
                }

                override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                    hideBaseLoadingDialog()
                    // Loading and the refresh/load-more indicators are dismissed here because a
                    // failure may not reach onComplete.
                    srl_base_recycle?.finishRefresh(100)
                    srl_base_recycle?.finishLoadMore()
                    if (isRefresh) {
                        ldp_base_recycle.setState(3)
                    } else {
                        // A failed load-more keeps the rows already shown, steps the page number
                        // back and marks the load-more as failed. A failed refresh switches to the error view.
                        this@ErpSalesParticularActivity.page = page - 1
                        srl_base_recycle.finishLoadMore(false)
                    }
                }

                // The success path relies on this to hide the loading dialog and stop the
                // indicators; finishRefresh is delayed by 100 ms.
                override fun onComplete() {
                    hideBaseLoadingDialog()
                    srl_base_recycle?.finishRefresh(100)
                    srl_base_recycle?.finishLoadMore()
                }
            })
    }
    private fun getNetMap(page: Int): Map<String, Any> {
        // A linked map keeps the parameters in insertion order.
        val map = linkedMapOf<String, Any>()
        map["token"] = this.erpToken
        map["entid"] = this.entid
        // The dataid and sqlid values are fixed for this screen, while the filter values come from
        // searchBean.
        map["dataid"] = "07plfx"
        map["sqlid"] = "plfx002"
        map["start"] = searchBean.start
        map["end"] = searchBean.end
        map["zgh"] = this.zgh
        map["bm"] = searchBean.bm
        map["ssrqstart"] = searchBean.ssrqstart
        map["ssrqend"] = searchBean.ssrqend
        map["xsfs"] = searchBean.xsfs
        map["lb"] = searchBean.lb
        map["pp"] = searchBean.pp
        map["gys"] = searchBean.gys
        // page and pageSize are sent as strings.
        map["page"] = page.toString()
        map["pageSize"] = Constant.CONSTANT_PAGE_NUM.toString()
        // Logs the parameters with the token entry removed; the returned map still contains it.
        LogUtils.d("-----------------" + JsonUtil.parseMapToJson(map - "token"))
        return map
    }
}
