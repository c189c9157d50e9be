/*
 * Loads supplier voucher rows from the ERP service page by page and shows them in a
 * pull-to-refresh list, and opens a detail screen when a row is tapped. newInstance packs the
 * search criteria and a page type into the arguments. onLazyLoad reads them back, builds the
 * adapter over the shared listRersult, maps the page type to an sqlid and requests page 1.
 * onRefresh and onLoadMore both go through getVoucherSupplierTop, which builds its parameters with
 * getNetMap. Its observer either replaces or appends rows, and it moves the state layout and the
 * refresh layout to match the outcome.
 */
package com.belrato.ui.fragment.erp_statistics

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.allen.library.SuperButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.R
import com.belrato.constant.CMethod
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.erp.bean.activity.VoucherSupplierListBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.belrato.ui.activity.erp_statistics.ErpOrderDetailActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.cybevo.common.base.fragment.LazyLoadFragment
import com.cybevo.common.constant.Constant
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.StringUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.recycle.RecycleViewDivider
import kotlinx.android.synthetic.main.base_recycle_refresh_layout.*
import java.util.LinkedHashMap

/**
 * The fragment is its own refresh/load-more listener and item-click listener, and onLazyLoad
 * registers it for all three.
 */
class ErpVoucherInventoryFragment : LazyLoadFragment(), OnRefreshLoadMoreListener, OnItemClickListener {

    /**
     * Backing list for the adapter, the click handler and the load-more size check. Refresh clears
     * it and load-more appends to it, so list indexes line up with adapter positions.
     */
    private val listRersult = mutableListOf<VoucherSupplierListBean>()

    private var supplierAdapter: BaseQuickAdapter<VoucherSupplierListBean, BaseViewHolder>? = null

    private var searchBean: BaseSearchBean? = null
    /**
     * onLazyLoad overwrites this from pageType. Refresh and load-more then reuse it, so every page
     * a fragment requests uses the same sqlid.
     */
    private var sqlid: String = "gysjxc003"
    /**
     * Page number sent to the server, starting at 1. onRefresh resets it to 1.
     */
    private var page = 1


    override fun getLayoutId(): Int {
        return R.layout.base_recycle_refresh_layout
    }

    override fun onLazyLoad() {

        // requireArguments throws when no arguments are set, and the cast fails when "searchBean"
        // is absent, so the fragment has to be created through newInstance.
        val bundle = requireArguments()
        searchBean = bundle.getSerializable("searchBean") as BaseSearchBean
        val pageType = bundle.getInt("pageType")

        ldp_base_layout.setErrorView()
        ldp_base_layout.setEmptyView("没有数据", R.mipmap.no_order)
        // The state layout is set to 2 here and again after rows arrive. It is set to 1 after an
        // empty refresh and to 3 after a failed refresh.
        ldp_base_layout.setState(2)

        srl_base_layout.setOnRefreshLoadMoreListener(this)

        recycle_base_layout.layoutManager = LinearLayoutManager(context)

        recycle_base_layout.addItemDecoration(RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, Utils.dip2px(4f), Utils.getColor(R.color.color_F5F5F5)))

        // The adapter holds listRersult itself rather than a copy, so notifyDataSetChanged after
        // changing that list is enough to redraw it.
        supplierAdapter = object : BaseQuickAdapter<VoucherSupplierListBean, BaseViewHolder>(R.layout.item_sales_particular, listRersult) {
            override fun convert(helper: BaseViewHolder, item: VoucherSupplierListBean) {
                val layoutPosition = helper.layoutPosition
                val TvSalesTime = helper.getView<TextView>(R.id.TvSalesTime)
                val TvSalesName = helper.getView<TextView>(R.id.TvSalesName)
                val SbSalesBill = helper.getView<SuperButton>(R.id.SbSalesBill)
                val TvOddNumbers = helper.getView<TextView>(R.id.TvOddNumbers)
                val TvActualAmount = helper.getView<TextView>(R.id.TvActualAmount)
                val TvOperator = helper.getView<TextView>(R.id.TvOperator)
                val TvShouldMoney = helper.getView<TextView>(R.id.TvShouldMoney)

                val TvDealPersonal = helper.getView<TextView>(R.id.TvDealPersonal)

                val TvNumber = helper.getView<TextView>(R.id.TvNumber)

                // The row is taken from listRersult by layout position, not from the item
                // argument.
                val bean = listRersult[layoutPosition]

                //时间
                val kdrq = bean.kdrq
                TvSalesTime.text = kdrq ?: ""

                //名称
                val fkfs = bean.fkfs
                TvSalesName.text = fkfs ?: ""

                //状态
                val lx = bean.lx ?: ""
                SbSalesBill.text = lx
                // The badge colour follows lx: "采购入库" uses color_1EB1EE, "采购退库" uses color_CE6FEE,
                // and any other value, including an empty one, uses color_15AB98.
                if (lx == "采购入库") {
                    SbSalesBill.setShapeSolidColor(Utils.getColor(R.color.color_1EB1EE)).setUseShape()
                } else if (lx == "采购退库") {
                    SbSalesBill.setShapeSolidColor(Utils.getColor(R.color.color_CE6FEE)).setUseShape()
                } else {
                    SbSalesBill.setShapeSolidColor(Utils.getColor(R.color.color_15AB98)).setUseShape()
                }

                // 单号
                val dh = bean.dh
                // Each labelled field pairs a label in color_999999 with a value in color_333333.
                // A null voucher number shows as an empty value.
                TvOddNumbers.text = CMethod.setColorText("单号：", dh ?: "", R.color.color_999999, R.color.color_333333)

                //数量
                TvActualAmount.text = CMethod.setColorText("数量：", StringUtils.disposeDecimalsInt(bean.sl), R.color.color_999999, R.color.color_333333)

                // 上单结余
                TvOperator.text = CMethod.setColorText("上单结余：", StringUtils.disposeDecimalsDouble(bean.sdjy), R.color.color_999999, R.color.color_333333)

                // 本单应付
                TvShouldMoney.text = CMethod.setColorText("本单应付：", StringUtils.disposeDecimalsDouble(bean.bdyf), R.color.color_999999, R.color.color_333333)

                // 本单付款
                TvDealPersonal.text = CMethod.setColorText("本单付款：", StringUtils.disposeDecimalsDouble(bean.bdfk), R.color.color_999999, R.color.color_333333)

                // 本单结余
                TvNumber.text = CMethod.setColorText("本单结余：", StringUtils.disposeDecimalsDouble(bean.bdjy), R.color.color_999999, R.color.color_333333)

            }
        }
        recycle_base_layout.adapter = supplierAdapter
        supplierAdapter!!.setOnItemClickListener(this)

        // getInt returns 0 when "pageType" is missing, which selects "gysjxc003". Values outside 0
        // to 3 also fall back to "gysjxc003".
        sqlid = when(pageType){
            ALL_VOUCHER_SUPPLIER -> "gysjxc003"
            PAYMENT_VOUCHER_SUPPLIER -> "gysjxc006"
            STOCK_VOUCHER_SUPPLIER -> "gysjxc004"
            RETURN_VOUCHER_SUPPLIER -> "gysjxc005"
            else -> "gysjxc003"
        }

        // The first load passes isRefresh as true, so a successful response replaces the list
        // contents instead of appending.
        getVoucherSupplierTop(sqlid, page, true)
    }

    companion object {
        //全部单据
        const val ALL_VOUCHER_SUPPLIER = 0
        //付款单据
        const val PAYMENT_VOUCHER_SUPPLIER = 1
        //采购入库
        const val STOCK_VOUCHER_SUPPLIER = 2
        //采购退库
        const val RETURN_VOUCHER_SUPPLIER = 3

        /**
         * The keys "searchBean" and "pageType" must match the ones onLazyLoad reads. pageType
         * should be one of the four constants above.
         */
        fun newInstance(searchBean: BaseSearchBean, pageType: Int): ErpVoucherInventoryFragment {
            val bundle = Bundle()
            bundle.putSerializable("searchBean", searchBean)
            bundle.putInt("pageType", pageType)
            val fragment = ErpVoucherInventoryFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes listRersult directly, which relies on the list and the adapter holding
        // the same rows.
        val bean = listRersult[position]
        val baseBean = BaseSearchBean()
        baseBean.dh = bean.dh ?:""
        baseBean.dataid = "14gysjxc"
        // Rows whose lx is "付款单据" open the detail screen with "gysjxc009,0,0" and
        // DETAIL_SUPPLIER_FUKUAN. All other rows use "gysjxc007,0,gysjxc008" and
        // DETAIL_SUPPLIER_INVOICING. Both keep dataid "14gysjxc".
        if("付款单据" == bean.lx){
            val sqlid = "gysjxc009,0,0"
            ErpOrderDetailActivity.newIntent(context, baseBean, sqlid, "", Constant.DETAIL_SUPPLIER_FUKUAN)
        }else{
            val sqlid = "gysjxc007,0,gysjxc008"
            ErpOrderDetailActivity.newIntent(context, baseBean, sqlid, "", Constant.DETAIL_SUPPLIER_INVOICING)
        }

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // This checks the total rows held, not the size of the last page. With 15 rows, loading
        // stops without a request. With 40 rows, page 3 is requested, and an empty reply then ends
        // loading inside onSuccess.
        if(listRersult.size < 20){
            srl_base_layout.finishLoadMoreWithNoMoreData()
        }else{
            // The page counter is raised before the request and is lowered again when that request
            // fails, so a failed load-more is retried with the same page.
            page ++
            getVoucherSupplierTop(sqlid, page, false)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        srl_base_layout.setNoMoreData(false)
        page = 1
        getVoucherSupplierTop(sqlid, page, true)
    }

    /**
     * 供应商单据列表
     */
    private fun getVoucherSupplierTop(sqlId: String, page: Int, isRefresh: Boolean) {

        // The loading dialog is closed in both onSuccess and onDefeated.
        showBasicLoading("")
        ErpWorkManager.createService().getVoucherSupplierList(getNetMap(sqlId, page))
                .compose(RxJavaUtlis.setThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this as LifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(object : ErpDefaultBaseObserver<ErpResponse<List<VoucherSupplierListBean>>>() {
                    override fun onSuccess(result: ErpResponse<List<VoucherSupplierListBean>>?) {
                        closeBaseLoadingDialog()
                        // The view checks cover a response that arrives after the fragment's views
                        // are gone.
                        if (srl_base_layout != null) {
                            srl_base_layout.finishLoadMore()
                        }
                        if (srl_base_layout != null) {
                            // One observer serves both refresh and load-more, so both indicators
                            // are finished whichever one started. The refresh finishes after a 100
                            // ms delay.
                            srl_base_layout.finishRefresh(100)
                        }

                        val data = result!!.data
                        if (data != null && data.isNotEmpty()) {

                            // Only a refresh clears the list before adding rows. Load-more adds to
                            // the end.
                            if (isRefresh) {
                                listRersult.clear()
                            }
                            listRersult.addAll(data)
                            supplierAdapter!!.notifyDataSetChanged()
                            ldp_base_layout.setState(2)
                        } else {

                            // An empty refresh shows the empty view configured in onLazyLoad. An
                            // empty load-more marks the list as having no more data.
                            if (isRefresh) {
                                ldp_base_layout.setState(1)
                            } else {
                                srl_base_layout.finishLoadMoreWithNoMoreData()
                            }
                        }
                    }

                    override fun onDefeated(errorMsg: String?, errorIndex: Int) {

                        if (isRefresh) {
                            ldp_base_layout?.setState(3)
                        } else {
                            // The page parameter shadows the field here, so the qualified name is
                            // needed to lower the fragment's own counter.
                            this@ErpVoucherInventoryFragment.page--
                            srl_base_layout?.finishLoadMore(false)
                        }

                        ToastTools.showToast(errorMsg)
                        closeBaseLoadingDialog()
                        if (srl_base_layout != null) {
                            srl_base_layout.finishLoadMore()
                        }
                        if (srl_base_layout != null) {
                            srl_base_layout.finishRefresh(100)
                        }
                    }

                })
    }



    private fun getNetMap(sqlId: String, page: Int): Map<String, Any> {

        // LinkedHashMap keeps insertion order, so the logged JSON lists the keys in the order they
        // are put.
        val mMap = LinkedHashMap<String, Any>()
        mMap["token"] = erpToken
        mMap["entid"] = entid
        mMap["zgh"] = zgh
        mMap["dataid"] = "14gysjxc"
        mMap["sqlid"] = sqlId
        // searchBean is only set in onLazyLoad, so this map can be built only after that has run.
        mMap["start"] = searchBean!!.start
        mMap["end"] = searchBean!!.end
        mMap["ssrqstart"] = searchBean!!.ssrqstart
        mMap["ssrqend"] = searchBean!!.ssrqend
        mMap["lb"] = searchBean!!.lb
        mMap["pp"] = searchBean!!.pp
        mMap["gys"] = searchBean!!.gys
        // Page and page size are sent as strings. The page size comes from CONSTANT_PAGE_NUM, not
        // from the 20 used in onLoadMore.
        mMap["page"] = page.toString()
        mMap["pageSize"] = Constant.CONSTANT_PAGE_NUM.toString()
        // the token is left out of the log output
        LogUtils.d("--------------" + JsonUtil.parseMapToJson(mMap - "token"))
        return mMap
    }
}
