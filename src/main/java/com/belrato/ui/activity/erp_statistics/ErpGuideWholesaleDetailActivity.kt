/*
 * Shows a paged, pull-to-refresh list of ErpGuideWholesaleDetailBean rows fetched from the ERP
 * service, filtered by a BaseSearchBean passed in at launch. newIntent puts the bean in the
 * extras, and initView reads it back and binds dataResult to the adapter. initData, onRefresh and
 * onLoadMore all call getErpGuideWholesaleTop, which builds its query with getNetMap. The page
 * counter and dataResult are shared by refresh, load-more and the request callbacks. Tapping a row
 * opens ErpOrderDetailActivity for that row's dh.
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
import com.belrato.erp.bean.activity.ErpGuideWholesaleDetailBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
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
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.recycle.RecycleViewDivider

import kotlinx.android.synthetic.main.base_activity_recycle.*

import java.util.LinkedHashMap

/**
 * 导购批发业务明细列表
 */
class ErpGuideWholesaleDetailActivity : BasicActivity(), OnRefreshLoadMoreListener, OnItemClickListener {

    /**
     * Assigned once in initView. It renders dataResult directly, so it must exist before onSuccess
     * calls notifyDataSetChanged through !!.
     */
    private var guideDetailAdapter: BaseQuickAdapter<ErpGuideWholesaleDetailBean, BaseViewHolder>? = null
    /**
     * Replaced in initView with the bean from the launching intent. Its filter fields feed every
     * query in getNetMap and are copied into the detail query in onItemClick.
     */
    private var searchBean=BaseSearchBean()

    /**
     * This is the same list instance the adapter was built on, so rows are added or cleared here
     * and then announced with notifyDataSetChanged. Positions in onItemClick index straight into
     * it.
     */
    private val dataResult = mutableListOf<ErpGuideWholesaleDetailBean>()
    /**
     * One-based page number sent as the page parameter. It is reset to 1 on refresh, raised before
     * a load-more, and lowered again if that load fails.
     */
    private var page = 1

    companion object {
        /**
         * Starts the activity itself rather than returning an Intent. The bean goes under the key
         * searchBean, which initView reads back; launching without it makes the !! there throw.
         */
        fun newIntent(context: Context,searchBean:BaseSearchBean) {
            val intent = Intent(context, ErpGuideWholesaleDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("searchBean", searchBean)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.base_activity_recycle
    }

    override fun initView() {
        searchBean=intent.extras!!.getSerializable("searchBean") as BaseSearchBean

        tbv_integral_setting.setTitleText("业务明细")
        ldp_base_recycle.setEmptyView("没有数据", R.mipmap.no_order)
        ldp_base_recycle.setErrorView()
        // State 2 is also set after every non-empty result, while states 1 and 3 are used only for
        // an empty or failed refresh.
        ldp_base_recycle.setState(2)
        srl_base_recycle.setOnRefreshLoadMoreListener(this)

        recycle_base_activity.layoutManager = LinearLayoutManager(this)
        recycle_base_activity.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, Utils.dip2px(4f), Utils.getColor(R.color.color_F5F5F5)))

        // The adapter is built on dataResult by reference. convert fills one item_sales_particular
        // row and turns null text fields into empty strings.
        guideDetailAdapter = object : BaseQuickAdapter<ErpGuideWholesaleDetailBean, BaseViewHolder>(R.layout.item_sales_particular, dataResult) {
            protected override fun convert(helper: BaseViewHolder, item: ErpGuideWholesaleDetailBean) {

                val TvSalesTime = helper.getView(R.id.TvSalesTime) as TextView
                val TvSalesName = helper.getView(R.id.TvSalesName) as TextView
                val SbSalesBill = helper.getView(R.id.SbSalesBill) as SuperButton
                val TvOddNumbers = helper.getView(R.id.TvOddNumbers) as TextView
                val TvActualAmount = helper.getView(R.id.TvActualAmount) as TextView
                val TvOperator = helper.getView(R.id.TvOperator) as TextView
                val TvShouldMoney = helper.getView(R.id.TvShouldMoney) as TextView
                val TvDealPersonal = helper.getView(R.id.TvDealPersonal) as TextView
                val TvNumber = helper.getView(R.id.TvNumber) as TextView

                // The badge colour depends on lx: one colour for 批发退货, another for 批发出库, and a
                // third for any other value. A null lx becomes an empty string through the elvis
                // operator, so it gets the third colour.
                if ((item.lx ?: "") == "批发退货") {
                    SbSalesBill.setShapeSolidColor(Utils.getColor(R.color.color_D47DF0))
                        .setUseShape()
                } else if ((item.lx ?: "") == "批发出库") {
                    SbSalesBill.setShapeSolidColor(Utils.getColor(R.color.color_22B2EF))
                        .setUseShape()
                } else {
                    SbSalesBill.setShapeSolidColor(Utils.getColor(R.color.color_1DAE9C))
                        .setUseShape()
                }

                TvSalesTime.text = item.kdrq ?: ""
                TvSalesName.text = item.skfs ?: ""
                SbSalesBill.text = item.lx ?: ""
                // Each labelled field goes through CMethod.setColorText with a grey label and a
                // value colour. Only the paid amount uses a different value colour from the rest.
                TvOddNumbers.text =
                    CMethod.setColorText("单号：", item.dh ?: "", R.color.color_999999, R.color.color_333333)
                TvActualAmount.text = CMethod.setColorText(
                    "实付金额：",
                    StringUtils.disposeDecimalsDouble(item.sfje),
                    R.color.color_999999,
                    R.color.color_258FFA
                )
                TvOperator.text =
                    CMethod.setColorText("操作人：", item.czr ?: "", R.color.color_999999, R.color.color_333333)
                TvShouldMoney.text = CMethod.setColorText(
                    "应付金额：",
                    StringUtils.disposeDecimalsDouble(item.yfje),
                    R.color.color_999999,
                    R.color.color_333333
                )
                TvDealPersonal.text = CMethod.setColorText(
                    "交易方：",
                    item.jyf ?: "",
                    R.color.color_999999,
                    R.color.color_333333
                )
                TvNumber.text =
                    CMethod.setColorText("数量：", StringUtils.disposeDecimalsInt(item.sl), R.color.color_999999, R.color.color_333333)

            }
        }
        guideDetailAdapter!!.setOnItemClickListener(this)
        recycle_base_activity.adapter = guideDetailAdapter
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position comes from the adapter and indexes dataResult directly, because that list is
        // the adapter's own data.
        val item = dataResult[position]

        // A fresh bean is built so the list's own searchBean stays unchanged. It carries the
        // clicked row's dh, the list query's date and filter fields, and the same dataid.
        val searchBean1=BaseSearchBean()
        searchBean1.dh=item.dh
        searchBean1.start=searchBean.start
        searchBean1.end=searchBean.end
        searchBean1.bm=searchBean.bm
        searchBean1.ssrqstart=searchBean.ssrqstart
        searchBean1.ssrqend=searchBean.ssrqend
        searchBean1.lb=searchBean.lb
        searchBean1.pp=searchBean.pp
        searchBean1.gys=searchBean.gys
        searchBean1.xsfs=searchBean.xsfs
        searchBean1.yyy=searchBean.yyy
        searchBean1.dataid="15dgpfyw"
        ErpOrderDetailActivity.newIntent(this, searchBean1,"dgpfyw006,dgpfyw004,dgpfyw005","单据详情",0)
    }

    override fun initData() {
        // The first load counts as a refresh, so an empty reply shows the state-1 view instead of
        // the no-more-data footer.
        this.getErpGuideWholesaleTop(page, true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The test counts every row held, not the size of the last page. For example, with 12 rows
        // after the first page, load-more ends at once without sending a request.
        if (dataResult.size < 20) {
            srl_base_recycle.finishLoadMoreWithNoMoreData()
        } else {
            // The page is advanced before the request and is rolled back in onDefeated, so the
            // next attempt after a failed load-more asks for the same page again.
            page++
            this.getErpGuideWholesaleTop(page, false)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Clears any no-more-data state left by an earlier load-more, so paging can resume after
        // the reload.
        srl_base_recycle.setNoMoreData(false)
        page = 1
        this.getErpGuideWholesaleTop(page, true)
    }

    private fun getErpGuideWholesaleTop(page: Int, isRefresh: Boolean) {
        // A loading dialog is shown for every request, including pull-to-refresh and load-more,
        // and both callbacks hide it.
        showBasicLoading("")
        // The call runs through RxJavaUtlis.setThread and is bound to ON_DESTROY through
        // AutoDispose. A reply that arrives after the activity is destroyed is therefore disposed
        // before it reaches the callbacks.
        ErpWorkManager.createService().getErpGuideWholesaleDetail(getNetMap(page))
            .compose(RxJavaUtlis.setThread())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe(object : ErpDefaultBaseObserver<ErpResponse<MutableList<ErpGuideWholesaleDetailBean>>>() {

                override fun onSuccess(result: ErpResponse<MutableList<ErpGuideWholesaleDetailBean>>?) {
                    hideBaseLoadingDialog()
                    // Both the load-more and the refresh indicators are finished, whichever one
                    // started the call. The view is looked up again and null-checked before each.
                    if (findViewById<SmartRefreshLayout>(R.id.srl_base_recycle) != null){
                        findViewById<SmartRefreshLayout>(R.id.srl_base_recycle).finishLoadMore()
                    }
                    if (findViewById<SmartRefreshLayout>(R.id.srl_base_recycle) != null){
                        findViewById<SmartRefreshLayout>(R.id.srl_base_recycle).finishRefresh()
                    }
                    val data = result!!.data
                    // For a non-empty page, a refresh replaces the list and a load-more appends to
                    // it. For example, a refresh with 20 rows leaves 20 held, and a load-more of
                    // page 2 with 20 more leaves 40.
                    if (data != null && data.size > 0) {
                        if (isRefresh) {
                            dataResult.clear()
                        }
                        dataResult.addAll(data)
                        guideDetailAdapter!!.notifyDataSetChanged()
                        ldp_base_recycle.setState(2)
                    } else {
                        // For an empty reply, a refresh shows state 1. A load-more switches the
                        // footer to no more data and leaves page at the number just requested.
                        if (isRefresh) {
                            ldp_base_recycle.setState(1)
                        } else {
                            srl_base_recycle.finishLoadMoreWithNoMoreData()
                        }
                    }
                }

                override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                    hideBaseLoadingDialog()
                    if (findViewById<SmartRefreshLayout>(R.id.srl_base_recycle) != null){
                        findViewById<SmartRefreshLayout>(R.id.srl_base_recycle).finishLoadMore()
                    }
                    if (findViewById<SmartRefreshLayout>(R.id.srl_base_recycle) != null){
                        findViewById<SmartRefreshLayout>(R.id.srl_base_recycle).finishRefresh()
                    }
                    ToastTools.showToast(errorMsg)
                    if (isRefresh) {
                        // A failed refresh keeps whatever rows were already held and shows state 3
                        // over them. A failed load-more is finished with false, marking it
                        // unsuccessful; page then drops, for example from 3 back to 2.
                        ldp_base_recycle.setState(3)
                    } else {
                        srl_base_recycle.finishLoadMore(false)
                        this@ErpGuideWholesaleDetailActivity.page--
                    }
                }
            })
    }

    /**
     * Builds the request parameters in insertion order. Filter values are passed as held in
     * searchBean, and page is sent as a string.
     */
    private fun getNetMap(page: Int): Map<String, Any> {
        val map = LinkedHashMap<String, Any>()
        map["token"] = getErpToken()
        map["entid"] = getEntid()
        map["zgh"] = getZgh()
        // dataid and sqlid are fixed for this list, and onItemClick reuses the same dataid for the
        // detail screen.
        map["dataid"] = "15dgpfyw"
        map["sqlid"] = "dgpfyw003"
        map["start"] = searchBean.start
        map["end"] = searchBean.end
        map["bm"] = searchBean.bm
        map["ssrqstart"] = searchBean.ssrqstart
        map["ssrqend"] = searchBean.ssrqend
        map["lb"] = searchBean.lb
        map["pp"] = searchBean.pp
        map["gys"] = searchBean.gys
        map["yyy"] = searchBean.yyy
        map["kh"] = searchBean.kh
        map["page"] = page.toString()
        // pageSize comes from Constant.CONSTANT_PAGE_NUM, while onLoadMore compares the row count
        // against a literal 20.
        map["pageSize"] = Constant.CONSTANT_PAGE_NUM.toString()
        // token is left out of the log
        LogUtils.d("------------------" + JsonUtil.parseMapToJson(map - "token"))
        // The map minus token is a new map built only for the log. The map returned here still
        // holds token.
        return map
    }
}
