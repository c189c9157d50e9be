/*
 * Shows one customer's account ledger as a header of totals followed by a paged list of detail
 * rows, loaded the first time the fragment becomes visible. The customer ID and a BaseSearchBean
 * of filters come from the fragment arguments. getNetData turns them into a request map for the
 * presenter. The presenter answers through the getAll… callbacks, which fill clientBillList and
 * the header of the shared ClientBillAllAdapter. Date picks made in the adapter header come back
 * through leftTimeClick and rightTimeClick. These write to searchBean and reload both the header
 * and the first page, so searchBean is the one source of filters for every request.
 */
package com.belrato.erp.ui.fragment

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.belrato.erp.R
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.erp.bean.activity.ClientBillAllHeadBean
import com.belrato.erp.bean.activity.ClientBillDetailListBean
import com.belrato.erp.ui.adapter.ClientBillAllAdapter
import com.belrato.erp.ui.contract.ClientBillAllContract
import com.belrato.erp.ui.presenter.ClientBillAllPresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.base.mvp.fragment.MVPLazyLoadFragment
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.custom_view.CustomDatePicker
import com.cybevo.common.weight.load_page.LoadingPager
import com.cybevo.common.weight.recycle.RecycleViewDivider

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ClientBillAllFragment : MVPLazyLoadFragment<ClientBillAllContract.ClientBillAllView, ClientBillAllPresenter>(),
        ClientBillAllContract.ClientBillAllView,
        OnRefreshLoadMoreListener, ClientBillAllAdapter.ClientBillTimeClick {

    /**
     * Current list page, counted from 1. It is reset to 1 on every refresh, raised before a
     * load-more request and lowered again when that request fails.
     */
    private var page = 1
    private var clientBillAllBean: ClientBillAllHeadBean? = null
    /**
     * The adapter gets this list at construction, so rows reach the screen only by changing it in
     * place and calling notifyDataSetChanged. Assigning a new list would leave the adapter showing
     * the old one.
     */
    private var clientBillList = arrayListOf<ClientBillDetailListBean>()
    private var billAllAdapter: ClientBillAllAdapter? = null

    //筛选条件
    private var searchBean: BaseSearchBean = BaseSearchBean()

    //客户id
    private var customerID = ""

    /**
     * By default these run from January 1st of the current year to today. The picker updates them,
     * but requests read searchBean.start and searchBean.end instead.
     */
    private var start: String = Utils.getCurDate("yyyy") + "-01-01"
    private var end: String = Utils.getCurDate("yyyy-MM-dd")
    /**
     * The last picked start and end dates, as values from Utils.getStringToDate. 0 means that side
     * has not been picked yet, and the start-not-after-end checks in selectTime depend on that.
     */
    private var findStartTime = 0L
    private var findEndTime = 0L

    override fun getLayoutId(): Int = R.layout.fragment_all_client_bill

    /**
     * The order matters: initBundleData must fill searchBean before initLoadAndRecycle copies its
     * dates into the adapter. The adapter must exist before any response arrives, because the
     * success callbacks return early without it.
     */
    override fun onLazyLoad() {
        initBundleData()
        initLoadAndRecycle()
        //获取头部数据
        getClientBillAllHeadData()
        //请求列表数据
        page = 1
        getClientBillAllListData(page, true)
    }

    private fun initBundleData() {
        // Both the arguments and the BaseSearchBean entry are required: the !! and the non-null
        // cast throw if either is missing.
        val bundle = arguments!!
        customerID = bundle.getString("Customer_ID", "")
        searchBean = bundle.getSerializable("BaseSearchBean") as BaseSearchBean
    }

    private fun initLoadAndRecycle() {
        requireView().findViewById<SmartRefreshLayout>(R.id.slAllClientBill).setOnRefreshLoadMoreListener(this)
        requireView().findViewById<LoadingPager>(R.id.lpAllClientBill).setEmptyView(R.string.no_data,R.mipmap.no_member)
        requireView().findViewById<LoadingPager>(R.id.lpAllClientBill).setErrorView()
        requireView().findViewById<LoadingPager>(R.id.lpAllClientBill).setState(2)
        requireView().findViewById<RecyclerView>(R.id.recycleAllClientBill).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycleAllClientBill).addItemDecoration(RecycleViewDivider(context, LinearLayoutManager.VERTICAL, Utils.dip2px(4F), Utils.getColor(R.color.color_FFFFFF)))
        // clientBillAllBean is still null at this point. The header totals reach the adapter
        // later, through setHeadData in getAllHeadSuccess.
        billAllAdapter = ClientBillAllAdapter(context, clientBillAllBean, clientBillList)
        requireView().findViewById<RecyclerView>(R.id.recycleAllClientBill).adapter = billAllAdapter
        billAllAdapter!!.setClientBillTimeClick(this)
        billAllAdapter!!.startTime = searchBean.start
        billAllAdapter!!.endTime = searchBean.end
    }

    override fun leftTimeClick() {
        selectTime("st")
    }

    override fun rightTimeClick() {
        selectTime("et")
    }

    /**
     * @param isType st--开始时间 et--结束时间
     */
    private fun selectTime(isType: String) {
        // The current time, formatted in the same pattern as the picker's range bounds, is what
        // show() receives below.
        val now = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date())
        // The picker opens on the date already chosen for the side that was tapped.
        val time = if ("st" == isType) searchBean.start else searchBean.end
        val mTimerPicker = CustomDatePicker(context, time, "请选择日期", CustomDatePicker.ResultHandler { time ->
            val timeView = time.substring(0, time.lastIndex - 5)
            val stringToDate = Utils.getStringToDate(time,"yyyy-MM-dd")
            when (isType) {
                "st" -> {
                    findStartTime = stringToDate
                    start = timeView
                    // A start date is checked only once an end date has been picked. On conflict
                    // the end pick is cleared, searchBean stays unchanged and no request is sent.
                    if (findEndTime != 0L && stringToDate > findEndTime) {
                        ToastTools.showToast(R.string.startTime_NotMore_EndTime)
                        findEndTime = 0L
                        billAllAdapter!!.startTime = "选择开始时间"
                    } else {
                        searchBean.start = timeView
                        billAllAdapter!!.startTime = timeView
                        refreshNetPort()
                    }
                }
                "et" -> {
                    findEndTime = stringToDate
                    end = timeView
                    // When no start has been picked, findStartTime is 0, so any end date passes
                    // this check. On conflict only the end side is reset.
                    if (findStartTime > stringToDate) {
                        ToastTools.showToast(R.string.startTime_NotMore_EndTime)
                        findEndTime = 0L
                        billAllAdapter!!.endTime = "选择结束时间"
                    } else {
                        searchBean.end = timeView
                        billAllAdapter!!.endTime = timeView
                        refreshNetPort()
                    }
                }
            }
        }, "1900-01-01 00:00", "2100-12-12 00:00")
        /*
         * 只显示日期
         */
        mTimerPicker.showSpecificTime(false);
        /*
         * 禁用循环滚动
         */
        mTimerPicker.setIsLoop(false)

        mTimerPicker.setDayIsLoop(true)
        mTimerPicker.setMonIsLoop(true)

        /*
         * 显示
         */
        mTimerPicker.show(now)
    }

    /**
     * The filters are copied into a new bean, so the detail page never holds this fragment's
     * searchBean.
     */
    override fun itemOnclick(dh: String?, lx: String?) {
        //跳转至订单详情页
        val baseSearchBean = BaseSearchBean()
        baseSearchBean.dh = dh ?: ""
        baseSearchBean.start = searchBean.start
        baseSearchBean.end = searchBean.end
        baseSearchBean.bm = searchBean.bm
        baseSearchBean.ssrqstart = searchBean.ssrqstart
        baseSearchBean.ssrqend = searchBean.ssrqend
        baseSearchBean.lb = searchBean.lb
        baseSearchBean.pp = searchBean.pp
        baseSearchBean.gys = searchBean.gys
        baseSearchBean.xsfs = searchBean.xsfs
        baseSearchBean.yyy = searchBean.yyy
        baseSearchBean.dataid = "16khwlz"
        val bundle = Bundle().apply {
            putSerializable("baseSearchBean", baseSearchBean)
        }
        // A null lx counts as empty and goes to the else branch. The two listed type labels get a
        // single sqlid and pageMark 1006, and every other type gets three sqlids and pageMark 0.
        if ((lx ?: "") == "销货收款" || (lx ?: "") == "销货费用") {
            bundle.putString("sqlid", "khwlz008,0,0")
            bundle.putInt("pageMark", 1006)
            bundle.putString("toolbarTitle", "")
        } else {
            bundle.putString("sqlid", "khwlz005,khwlz006,khwlz007")
            bundle.putInt("pageMark", 0)
            bundle.putString("toolbarTitle", "")
        }
        ARouter.getInstance()
                .build("/erp/ErpOrderDetailActivity")
                .with(bundle)
                .navigation(context)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Fewer than 20 rows means the first page was not full, so no request is sent. For
        // example, 13 loaded rows end loading at once.
        if (clientBillList.size < 20) {
            requireView().findViewById<SmartRefreshLayout>(R.id.slAllClientBill).finishLoadMoreWithNoMoreData()
            return
        }
        // The page number is raised before the request; getAllListFailed lowers it again when the
        // request fails.
        ++page
        getClientBillAllListData(page, false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshNetPort()
    }

    private fun refreshNetPort() {
        // This clears an earlier finishLoadMoreWithNoMoreData so that load-more works again after
        // a refresh or a new date.
        requireView().findViewById<SmartRefreshLayout>(R.id.slAllClientBill).setNoMoreData(false)
        //获取头部数据
        getClientBillAllHeadData()
        //请求列表数据
        page = 1
        getClientBillAllListData(page, true)
    }

    /**
     * 获取头部合计数据
     */
    private fun getClientBillAllHeadData() {
        // Page 0 marks the header request, so getNetData adds no paging keys.
        mPresenter.getClientBillAllHeadData(getNetData(0, "khwlz003"))
    }

    /**
     * @param page 0 获取头部数据 从1开始 获取列表数据
     */
    private fun getClientBillAllListData(page: Int, isRefresh: Boolean) {
        // Only the list callbacks close this dialog, and the header request never opens it.
        showBasicLoading("")
        mPresenter.getClientBillAllListData(getNetData(page, "khwlz004"), isRefresh)
    }

    override fun getAllHeadSuccess(allHeadBean: ClientBillAllHeadBean) {
        // Header data that arrives before the adapter is built is dropped.
        billAllAdapter ?: return
        billAllAdapter!!.setHeadData(allHeadBean)
        billAllAdapter!!.notifyDataSetChanged()
    }

    override fun getAllHeadFailed(failedText: String, failedType: NetStateEnum?) {
        ToastTools.showToast(failedText)
    }

    override fun getAllListSuccess(data: MutableList<ClientBillDetailListBean>, isRefresh: Boolean) {
        // Both finish calls run whatever gesture started the request, so neither the refresh nor
        // the load-more indicator stays spinning.
        if (requireView().findViewById<SmartRefreshLayout>(R.id.slAllClientBill) != null) requireView().findViewById<SmartRefreshLayout>(R.id.slAllClientBill).finishRefresh(100)
        if (requireView().findViewById<SmartRefreshLayout>(R.id.slAllClientBill) != null) requireView().findViewById<SmartRefreshLayout>(R.id.slAllClientBill).finishLoadMore()
        closeBaseLoadingDialog()

        billAllAdapter ?: return

        // A refresh replaces the rows, while load-more appends the next page after them.
        if (isRefresh) clientBillList.clear()
        clientBillList.addAll(data)
        billAllAdapter!!.notifyDataSetChanged()
        requireView().findViewById<LoadingPager>(R.id.lpAllClientBill).setState(2)
    }

    override fun getAllListFailed(failedText: String, failedType: NetStateEnum?, isRefresh: Boolean) {
        if (requireView().findViewById<SmartRefreshLayout>(R.id.slAllClientBill) != null) requireView().findViewById<SmartRefreshLayout>(R.id.slAllClientBill).finishRefresh(100)
        if (requireView().findViewById<SmartRefreshLayout>(R.id.slAllClientBill) != null) requireView().findViewById<SmartRefreshLayout>(R.id.slAllClientBill).finishLoadMore()
        closeBaseLoadingDialog()

        // An EMPTY result on refresh sets pager state 1; on load-more it only marks that there is
        // no more data. Failure types other than EMPTY and FAILED change nothing beyond stopping
        // the indicators.
        if (failedType == NetStateEnum.EMPTY) {
            if (isRefresh) requireView().findViewById<LoadingPager>(R.id.lpAllClientBill).setState(1)
            else requireView().findViewById<SmartRefreshLayout>(R.id.slAllClientBill).finishLoadMoreWithNoMoreData()
        } else if (failedType == NetStateEnum.FAILED) {
            if (isRefresh) requireView().findViewById<LoadingPager>(R.id.lpAllClientBill).setState(3)
            else {
                // This undoes the increment from onLoadMore. If a request for page 3 fails, page
                // returns to 2, so the next load-more asks for page 3 again.
                --page
                requireView().findViewById<SmartRefreshLayout>(R.id.slAllClientBill).finishLoadMore(false)
            }
        }
    }

    /**
     * Every request carries the same filter and identity keys. Page 0 adds nothing more, while any
     * other page adds paging keys: page 3 gives pageSize "20" and page "3", and the 20 matches the
     * check in onLoadMore.
     */
    private fun getNetData(page: Int, sqlid: String): MutableMap<String, Any> {
        val data = mutableMapOf<String, Any>()
        data["token"] = getErpToken()
        data["entid"] = getEntid()
        data["dataid"] = "16khwlz"
        data["sqlid"] = sqlid
        data["start"] = searchBean.start
        data["end"] = searchBean.end
        data["kh"] = customerID
        data["lb"] = searchBean.lb
        data["pp"] = searchBean.pp
        data["ssrqstart"] = searchBean.ssrqstart
        data["ssrqend"] = searchBean.ssrqend
        data["zgh"] = getZgh()
        data["bm"] = searchBean.bm
        data["zd"] = searchBean.zd
        data["gys"] = searchBean.gys

        when (page) {
            0 -> {
                //获取头部
                data["gys"] = searchBean.gys
            }
            else -> {
                data["pageSize"] = "20"
                data["page"] = page.toString()
            }
        }
        LogUtils.d("------客户往来账  选择" + JsonUtil.parseMapToJson(data))
        return data
    }
}
