/*
 * Shows a paged, pull-to-refresh list of supplier vouchers loaded from an ERP service, using a
 * query id chosen from the page type given at creation. newInstance packs the arguments into a
 * Bundle, and onLazyLoad reads them back, builds the list and adapter, picks sqlid and sends the
 * first request. onRefresh and onLoadMore share the page counter and sqlid and call
 * getVoucherSupplierTop, which builds the request from searchBean and merges the rows into
 * listRersult. searchBean and supplierAdapter are lateinit, so onLazyLoad must run before any
 * request; the refresh listener is only attached there.
 */
package com.belrato.ui.fragment.erp_statistics

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrato.R
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.erp.bean.activity.VoucherSupplierListBean
import com.belrato.erp.bean.activity.VoucherSupplierTopBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.belrato.ui.activity.erp_statistics.ErpOrderDetailActivity
import com.belrato.ui.adapter.activity.ErpVoucherSupplierAdapter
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
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.load_page.LoadingPager
import com.cybevo.common.weight.recycle.RecycleViewDivider
import kotlinx.android.synthetic.main.base_recycle_refresh_layout.*

class ErpVoucherSupplierFragment : LazyLoadFragment(), OnRefreshLoadMoreListener {
    // Holds the rows from every loaded page. It is handed to the adapter and read by position in
    // the click handler, so each change is followed by notifyDataSetChanged.
    private val listRersult = ArrayList<VoucherSupplierListBean>()
    private lateinit var supplierAdapter: ErpVoucherSupplierAdapter
    // The 1-based page sent as "page". Refresh resets it to 1, load-more raises it, and a failed
    // load-more lowers it again.
    private var page = 1
    // Default matches the else branch and is overwritten in onLazyLoad before the first request.
    private var sqlid = "gyszm004"
    // Assigned in onLazyLoad and read by getNetMap, so a request made earlier would throw
    // UninitializedPropertyAccessException.
    private lateinit var searchBean: BaseSearchBean

    // Page-type values for newInstance. Any value other than 1, 2 or 3, including
    // ALL_VOUCHER_SUPPLIER, falls to the else branch in onLazyLoad.
    companion object {
        const val ALL_VOUCHER_SUPPLIER = 0 // 全部单据
        const val PAYMENT_VOUCHER_SUPPLIER = 1 // 付款
        const val STOCK_VOUCHER_SUPPLIER = 2
        const val RETURN_VOUCHER_SUPPLIER = 3 // 退货单据

        /**
         * The bundle keys must match those read in onLazyLoad. Both beans are stored as
         * Serializable and cast back there.
         */
        fun newInstance(searchBean: BaseSearchBean, voucherSupplierTop: VoucherSupplierTopBean, pageType: Int): ErpVoucherSupplierFragment {
            val fragment = ErpVoucherSupplierFragment()
            val bundle = Bundle()
            bundle.putSerializable("voucherSupplierTop", voucherSupplierTop)
            bundle.putSerializable("searchBean", searchBean)
            bundle.putInt("pageType", pageType)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.base_recycle_refresh_layout
    }

    // requireArguments throws if the fragment was not built through newInstance, and the casts
    // fail if a stored value has another type.
    override fun onLazyLoad() {
        val voucherSupplierTop = requireArguments().getSerializable("voucherSupplierTop") as VoucherSupplierTopBean
        searchBean = requireArguments().getSerializable("searchBean") as BaseSearchBean
        val pageType = requireArguments().getInt("pageType")
        ldp_base_layout.setErrorView()
        ldp_base_layout.setEmptyView("没有数据", R.mipmap.no_order)
        ldp_base_layout.setState(2)
        // The listener is attached only after the adapter and searchBean exist, so refresh and
        // load-more cannot run before setup.
        srl_base_layout.setOnRefreshLoadMoreListener(this)
        recycle_base_layout.layoutManager = LinearLayoutManager(context)
        recycle_base_layout.addItemDecoration(RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, Utils.dip2px(4f), Utils.getColor(R.color.color_F5F5F5)))
        supplierAdapter = ErpVoucherSupplierAdapter(context, voucherSupplierTop, listRersult)
        recycle_base_layout.adapter = supplierAdapter

        // 按页面类型选择查询的 sqlid
        sqlid = when (pageType) {
            PAYMENT_VOUCHER_SUPPLIER -> {
                "gyszm005"
            }
            STOCK_VOUCHER_SUPPLIER -> {
                "gyszm007"
            }
            RETURN_VOUCHER_SUPPLIER -> {
                "gyszm006"
            }
            else -> {
                "gyszm004"
            }
        }
        // The first load uses page 1 with isRefresh true, so a successful response replaces the
        // list contents.
        getVoucherSupplierTop(sqlid, page, true)
        // Builds a fresh BaseSearchBean carrying only the voucher number and dataid. Rows whose lx
        // equals the payment-voucher label open the payment detail query, and every other row
        // opens the accounts detail query.
        supplierAdapter.setOnItemVoucherListener { position ->
            val mDef = BaseSearchBean()
            val bean = listRersult[position]
            mDef.dh = bean.dh
            mDef.dataid = "13gyszm"
            if ("付款单据" == bean.lx) {
                ErpOrderDetailActivity.newIntent(context, mDef, "gyszm010,0,0", "", Constant.DETAIL_SUPPLIER_FUKUAN)
            } else {
                ErpOrderDetailActivity.newIntent(context, mDef, "gyszm008,0,gyszm009", "", Constant.DETAIL_SUPPLIER_ACCOUNTS)
            }
        }
    }

    // Fewer than 20 loaded rows are taken as proof that no further page exists. With 15 rows, no
    // request is sent; with 20 rows, page becomes 2 and the next page is fetched.
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (listRersult.size < 20) {
            srl_base_layout.finishLoadMoreWithNoMoreData()
        } else {
            // The page number advances before the request and is rolled back on failure, so a
            // failed load-more is retried on the same page by the next attempt.
            page++
            getVoucherSupplierTop(sqlid, page, false)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Clears the no-more-data flag so load-more works again after a list that had been
        // exhausted.
        srl_base_layout.setNoMoreData(false)
        page = 1
        getVoucherSupplierTop(sqlid, page, true)
    }

    // The observer captures page and isRefresh from this call. AutoDispose ends the subscription
    // at ON_DESTROY, so callbacks that arrive after the view is destroyed are dropped.
    private fun getVoucherSupplierTop(sqlid: String, page: Int, isRefresh: Boolean) {
        showBasicLoading("")
        ErpWorkManager.createService()
                .getVoucherSupplierList(getNetMap(sqlid, page))
                .compose(RxJavaUtlis.setThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(object : ErpDefaultBaseObserver<ErpResponse<List<VoucherSupplierListBean>?>>() {
                    override fun onSuccess(result: ErpResponse<List<VoucherSupplierListBean>?>?) {
                        closeBaseLoadingDialog()
                        // Both spinners are stopped whichever action started the request;
                        // finishRefresh(100) ends the refresh after a 100 ms delay.
                        srl_base_layout?.finishLoadMore()
                        srl_base_layout?.finishRefresh(100)
                        // A null response object throws here; only a null or empty data field is
                        // handled below.
                        val data = result!!.data
                        if (data != null && data.size > 0) {
                            // A refresh replaces the rows and a load-more appends them. For
                            // example, two pages of 20 rows leave 40 rows.
                            if (isRefresh)
                                listRersult.clear()
                            listRersult.addAll(data)
                            supplierAdapter.notifyDataSetChanged()
                            ldp_base_layout.setState(2)
                        } else {
                            // An empty page on load-more marks the end of the list, so later pulls
                            // stop in onLoadMore's branches.
                            if (isRefresh) {
                                //刷新时没有数据
                                ldp_base_layout.setState(2)
                            } else {
                                //加载更多时没有更多数据
                                srl_base_layout.finishLoadMoreWithNoMoreData()
                            }
                        }
                    }

                    // Failure handling depends on isRefresh: a failed refresh switches the pager
                    // to state 3, while a failed load-more only stops the load-more spinner.
                    override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                        if (isRefresh) {
                            ldp_base_layout?.setState(3)
                        } else {
                            // Uses the captured argument, so the field becomes the page before the
                            // failed one even if the field changed in the meantime.
                            this@ErpVoucherSupplierFragment.page = page - 1
                            srl_base_layout?.finishLoadMore(false)
                        }
                        ToastTools.showToast(errorMsg)
                        closeBaseLoadingDialog()
                        srl_base_layout?.finishLoadMore()
                        srl_base_layout?.finishRefresh(100)
                    }
                })
    }

    // LinkedHashMap keeps insertion order, so the logged JSON lists the keys in the order they are
    // put here. Paging values are sent as strings.
    private fun getNetMap(sqlid: String, page: Int): Map<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        map["token"] = erpToken
        map["entid"] = entid
        map["zgh"] = zgh
        // The same dataid value the click handler puts into the detail BaseSearchBean.
        map["dataid"] = "13gyszm"
        map["sqlid"] = sqlid
        map["start"] = searchBean.start
        map["end"] = searchBean.end
        map["ssrqstart"] = searchBean.ssrqstart
        map["ssrqend"] = searchBean.ssrqend
        map["lb"] = searchBean.lb
        map["pp"] = searchBean.pp
        map["gys"] = searchBean.gys
        map["page"] = page.toString() // 分页
        map["pageSize"] = Constant.CONSTANT_PAGE_NUM.toString() // 分页
        LogUtils.d("--------------" + JsonUtil.parseMapToJson(map))
        return map
    }

}
