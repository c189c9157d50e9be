/*
 * Shows a paged list of sales statistics per store, filtered by date, store, payment-item and sort
 * dropdowns. Every filter ends up in the shared requestMap: dropdown picks are merged into it, and
 * the store selector's result is written back as JSON under storesanddevices. Each change calls
 * requestCollectMoney, which hands the map to the presenter. The presenter answers through
 * requestCountSuccess or requestCountDefault, which fill dayOrderList and the adapter or roll back
 * paging. Tapping a total or a row adds TradeStoreList and PayMode to the same map and passes it
 * to the detail screen.
 */
package com.belrato.erp.ui.activity.collect_money

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.PartShadowPopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.activity.StoreDeviceListBean
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.SerializableMap
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.load_page.CustomLayout
import com.cybevo.common.weight.recycle.RecycleViewDivider
import com.cybevo.jds.R
import com.cybevo.jds.ui.activity.collect_money.CollectMoneyListBean
import com.cybevo.jds.ui.activity.collect_money.CollectMoneyRVAdapter
import com.cybevo.jds.ui.activity.collect_money.CollectMoneyTotalBean
import com.cybevo.jds.ui.activity.collect_money.DayOrderClick
import com.cybevo.jds.ui.activity.collect_money.POPDataDropListener
import com.cybevo.jds.ui.activity.collect_money.POPDataDropView
import com.cybevo.jds.ui.activity.collect_money.POPSortDropView
import com.cybevo.jds.ui.activity.collect_money.RequestMapBean

import java.io.Serializable
import java.util.ArrayList

/**
 * Description : 营业数据统计首页
 */
class CollectMoneyCountActivity : MVPBaseActivity<CollectMoneyCountContract.CollectMoneyCountView, CollectMoneyCountPresenter>(), CollectMoneyCountContract.CollectMoneyCountView, OnRefreshLoadMoreListener, View.OnClickListener, POPDataDropListener, DayOrderClick {

    private var moneyRVAdapter: CollectMoneyRVAdapter? = null
    /**
     * Holds the request parameters. It is sent to the presenter on every load and passed whole to
     * the detail screen; keys added later, such as TradeStoreList and PayMode, stay in it for the
     * list requests that follow.
     */
    var requestMap = mutableMapOf<String, Any>()
    /**
     * Rows shown by the adapter. They are replaced on refresh, appended to on load-more, and
     * indexed by position in singleStoreCollect.
     */
    private val dayOrderList = ArrayList<CollectMoneyListBean>()
    /**
     * Stores last picked in the store selector. The list is replaced only when the selector
     * returns a non-empty list, and selectTotalDetail reads it to collect device codes.
     */
    private val storeDeviceList = mutableListOf<StoreDeviceListBean>()
    private var dayCollectBean: CollectMoneyTotalBean? = null
    /**
     * The dropdown currently tracked, so that opening another dropdown or confirming a choice can
     * dismiss it first.
     */
    private var popupDropView: BasePopupView? = null
    /**
     * Current page number; it must match requestMap["PageIndex"], so every change writes both.
     */
    private var requestIndex = 1
    private val tabImages = intArrayOf(
        R.drawable.tab_collect_money,
        R.drawable.tab_collect_money,
        R.drawable.tab_collect_money,
        R.drawable.tab_collect_money
    )

    override fun getLayoutId(): Int {
        return R.layout.activity_collect_money_count
    }

    /**
     * Listeners and the adapter are set up before the parameters are filled and the first refresh
     * is requested, so the response callbacks find the adapter and list views ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTabLayout()
        initLoadRecycle()
        initRequestParameter()
        LogUtils.d("======${JsonUtil.parseMapToJson(requestMap)}")
        requestCollectMoney(true)
    }

    // 初始化默认参数
    private fun initRequestParameter() {
        requestMap["UserId"] = user.userID                                //用户id
        requestMap["ShopId"] = user.shopID                                //根id
        requestMap["TimeType"] = "yes"                                    //时间选项：yes 固定时间，no 自定义时间
        requestMap["FixTime"] = "Today"                                    //固定时间选项：TimeType=yes，必填
        requestMap["StartTime"] = "0"                                        //开始时间 TimeType=no，必填
        requestMap["EndTime"] = "0"                                        //结束时间 TimeType=no，必填
        requestMap["storesanddevices"] = ""                                //选中的门店、设备
        requestMap["SortType"] = "moneydesc"                            //排序方式（默认 moneydesc ：按营收额降序排列）
        requestMap["storegrouptype"] = STORE_GROUP_TYPE                    //分组方式（1：门店，2：收银台）
        requestMap["PageIndex"] = requestIndex                            //页码值
        requestMap["PageNum"] = "20"                                    //分页大小，默认20条
        requestMap["Version"] = "3.0"                                    //接口版本号 固定3.0
        requestMap["ReqType"] = "Android"                                //请求类型 固定Android
    }

    private fun initTabLayout() {
        findViewById<LinearLayout>(R.id.llDateTab).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llStoreTab).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llCollectTab).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llSortTab).setOnClickListener(this)
    }

    /**
     * The date, payment-item and sort tabs open a dropdown anchored under the tab. The store tab
     * instead starts the store selector for a result with request code 40502 (written 405_02),
     * which onActivityResult handles.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.llDateTab -> {//日期
                openPOPWindow(v, POPDataDropView(context).apply { setPOPDataDropListener(this@CollectMoneyCountActivity) }, findViewById(R.id.tvDateTitle), findViewById(R.id.tvDateIcon))
            }
            R.id.llStoreTab -> {//门店
                ARouter.getInstance().build("/service/SelectCashierDeskReturnStoreActivity")
                    .with(Bundle().apply {
                        putInt("more_single_select", 0)
                        putString("user_id", user.userID)
                    })
                    .navigation(this, 405_02)
            }
            R.id.llCollectTab -> {//收款
                openPOPWindow(v, POPSortDropView(context, COLLECT_SELECT).apply { setPOPDataDropListener(this@CollectMoneyCountActivity) }, findViewById(R.id.tvCollectTitle), findViewById(R.id.tvCollectIcon))
            }
            R.id.llSortTab -> {//排序
                openPOPWindow(v, POPSortDropView(context, SORT_SELECT).apply { setPOPDataDropListener(this@CollectMoneyCountActivity) }, findViewById(R.id.tvSortTitle), findViewById(R.id.tvSortIcon))
            }
        }
    }

    /**
     * Dismisses any open dropdown before showing the new one, so only one is tracked in
     * popupDropView. On show, only the tapped tab's title and arrow are highlighted. On dismiss,
     * updateTabView restores all four tabs, whichever one was open.
     */
    private fun openPOPWindow(v: View, popDataDropView: PartShadowPopupView, dataTitle: TextView, dataIcon: ImageView) {
        if (popupDropView != null) {
            popupDropView!!.dismiss()
        }
        popupDropView = XPopup.Builder(this)
            .atView(v)
            .autoOpenSoftInput(true)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView?) {//关闭展示框时回调
                    updateTabView()
                }

                override fun onShow(popupView: BasePopupView?) {//显示展示框时回调
                    dataTitle.setTextColor(Utils.getColor(R.color.color_207DFC))
                    dataIcon.setBackgroundResource(R.mipmap.triangle_top_select)
                }
            })
            .asCustom(popDataDropView)
            .show()
    }

    /**
     * Callback from the dropdowns. A reset type other than NO_RESET only adjusts a tab title,
     * leaves the dropdown open and sends no request. Otherwise the dropdown closes. A non-null map
     * is merged over requestMap, with matching keys overwriting earlier values, and a fresh first
     * page is loaded; a null map only shows a toast.
     */
    override fun selectDataDrop(
        dataDropMap: Map<String, Any>?,
        isResetType: Int,
        tabTitle: String,
        isTabIndex: Int
    ) {
        if (isResetType != NO_RESET) {
            reSetPOPView(isResetType)
        } else {
            if (popupDropView != null) {
                popupDropView!!.dismiss()
            }
            if (dataDropMap != null) {
                setTabTitleView(tabTitle, isTabIndex)
                requestMap.putAll(dataDropMap)
                requestCollectMoney(true)
            } else {
                ToastTools.showToast(Utils.getString(R.string.request_parameter_default))
            }

        }
    }

    //总数据详情
    override fun selectTotalDetail(payMoney: String) {
        // Joins the device codes of all picked stores in order with commas, then drops the
        // trailing comma: stores with devices A,B and C give "A,B,C", and with no store picked the
        // result is empty. The result and the payment item go into requestMap before the detail
        // screen opens.
        val deviceList = StringBuilder()
        for (storeDeviceListBean in storeDeviceList) {
            for (ltdBean in storeDeviceListBean.ltd) {
                deviceList.append(ltdBean.strDeviceCode).append(",")
            }
        }
        val deviceString: String =
            if (deviceList.isNotEmpty()) deviceList.substring(0, deviceList.length - 1) else ""
        requestMap["TradeStoreList"] = deviceString
        requestMap["PayMode"] = payMoney
        startStoreDetails()
    }

    /**
     * Uses the tapped row's device id instead of the joined list; the position comes from the
     * adapter and must index dayOrderList.
     */
    override fun singleStoreCollect(position: Int, payMoney: String) {
        val dayOrderListBean = dayOrderList[position]
        requestMap["TradeStoreList"] = dayOrderListBean.Deviceid
        requestMap["PayMode"] = payMoney
        startStoreDetails()
    }

    //跳转进入每个门店详情
    private fun startStoreDetails() {
        // Wraps the live requestMap in a SerializableMap under collect_money_request_map, so the
        // detail screen receives every current filter plus TradeStoreList and PayMode.
        ARouter.getInstance().build("/erp/StoreStatisticsDetails")
            .with(Bundle().apply {
                val serializableMap = SerializableMap()
                serializableMap.map = requestMap
                putSerializable("collect_money_request_map", serializableMap as Serializable)
            })
            .navigation(this)
    }

    private fun initLoadRecycle() {
        // Retrying from the state page starts again from page 1.
        findViewById<CustomLayout>(R.id.clCollectMoney).setLoadEmptyError { requestCollectMoney(true) }
        findViewById<SmartRefreshLayout>(R.id.slCollectMoney).setOnRefreshLoadMoreListener(this)
        // The adapter shares dayOrderList, so changes to that list appear after
        // notifyDataSetChanged. Its total bean starts null and is replaced on each successful
        // response.
        moneyRVAdapter = CollectMoneyRVAdapter(this, dayCollectBean, dayOrderList)
        findViewById<RecyclerView>(R.id.rvCollectMoney).apply {
            layoutManager = LinearLayoutManager(this@CollectMoneyCountActivity)
            addItemDecoration(RecycleViewDivider(this@CollectMoneyCountActivity, 0, Utils.dip2px(4f), Utils.getColor(R.color.color_F5F5F5)))//recycle divider
        }
        findViewById<RecyclerView>(R.id.rvCollectMoney).adapter = moneyRVAdapter
        moneyRVAdapter!!.setDayOrderClick(this)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {//下拉刷新
        requestIndex = 1
        requestMap["PageIndex"] = 1
        requestCollectMoney(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {//上拉更多
        // Only the number of rows loaded so far is checked. With fewer than 20, no request is made
        // and no-more-data is shown. Once 20 or more are loaded, each pull asks for the next page
        // until the server answers EMPTY.
        if (dayOrderList.size < 20) {
            findViewById<SmartRefreshLayout>(R.id.slCollectMoney).finishLoadMoreWithNoMoreData()
        } else {
            ++requestIndex
            requestMap["PageIndex"] = requestIndex
            requestCollectMoney(false)
        }
    }

    /**
     * A refresh forces page 1 before sending, while load-more sends the page already set by
     * onLoadMore. The layout is set to state 3 before each request. The flag is passed through so
     * the response knows whether to replace the rows or append to them.
     */
    private fun requestCollectMoney(isRefresh: Boolean) {
        if (isRefresh) {
            requestIndex = 1
            requestMap["PageIndex"] = requestIndex
        }
        findViewById<CustomLayout>(R.id.clCollectMoney).setState(3)
        mPresenter.requestCountIndex(requestMap, isRefresh)
    }

    override fun requestCountSuccess(
        collectMoneyTotalBean: CollectMoneyTotalBean,
        isRefresh: Boolean
    ) {
        // Both the refresh and the load-more indicators are finished, whichever one started the
        // request.
        if (findViewById<SmartRefreshLayout>(R.id.slCollectMoney) != null)
            findViewById<SmartRefreshLayout>(R.id.slCollectMoney).finishRefresh(100) // 刷新完成
        if (findViewById<SmartRefreshLayout>(R.id.slCollectMoney) != null)
            findViewById<SmartRefreshLayout>(R.id.slCollectMoney).finishLoadMore()// 加载更多完成
        val dayList = collectMoneyTotalBean.StoreCountList
        // On refresh, the old rows and the total are cleared first, so page 1 replaces the list.
        // On load-more, the new page is appended: for example, 20 existing rows plus 20 new ones
        // give 40.
        if (isRefresh) {//下拉刷新
            dayOrderList.clear()
            moneyRVAdapter!!.setDayCollectBean(null)
        }
        dayOrderList.addAll(dayList)
        if (moneyRVAdapter != null) {
            moneyRVAdapter!!.setDayCollectBean(collectMoneyTotalBean)
            moneyRVAdapter!!.notifyDataSetChanged()
            findViewById<CustomLayout>(R.id.clCollectMoney).setState(2)
        } else {
            findViewById<CustomLayout>(R.id.clCollectMoney).setState(1)
        }
    }

    override fun requestCountDefault(
        string: String,
        code: String,
        netStateEnum: NetStateEnum,
        isRefresh: Boolean
    ) {
        if (findViewById<SmartRefreshLayout>(R.id.slCollectMoney) != null)
            findViewById<SmartRefreshLayout>(R.id.slCollectMoney).finishRefresh(100) // 刷新完成
        if (findViewById<SmartRefreshLayout>(R.id.slCollectMoney) != null)
            findViewById<SmartRefreshLayout>(R.id.slCollectMoney).finishLoadMore()// 加载更多完成
        // A failed refresh sets state 0 for an EMPTY answer and state 1 for any other failure.
        if (isRefresh) {//下拉刷新
            if (netStateEnum == NetStateEnum.EMPTY) {
                findViewById<CustomLayout>(R.id.clCollectMoney).setState(0)
            } else {
                findViewById<CustomLayout>(R.id.clCollectMoney).setState(1)
            }
        } else {//上拉更多
            // On load-more, EMPTY ends paging. Any other failure steps the page back, for example
            // from 3 to 2, so the next pull requests page 3 again.
            if (netStateEnum == NetStateEnum.EMPTY) {
                findViewById<SmartRefreshLayout>(R.id.slCollectMoney).finishLoadMoreWithNoMoreData()
            } else {
                --requestIndex
                requestMap["PageIndex"] = requestIndex
                findViewById<SmartRefreshLayout>(R.id.slCollectMoney).finishLoadMore(false)
            }
        }
    }

    /**
     * Acts only on a successful return from the store selector (request code 40502).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        if (requestCode == 405_02) {//门店选择
            // The selected stores arrive as a serialized list under select_cashier_desk.
            val storeList =
                data?.extras?.getSerializable("select_cashier_desk") as MutableList<StoreDeviceListBean>
            val storeDeviceBean = mutableListOf<RequestMapBean>()
            // With a non-empty list, storeDeviceList is replaced and each store becomes a
            // RequestMapBean of its comma-joined device codes and its store code. For example, a
            // store with devices A and B gives "A,B", and a store without devices gets an empty
            // string.
            if (storeList != null && storeList.size > 0) {
                storeDeviceList.clear()
                storeDeviceList.addAll(storeList)
                for (storeDeviceListBean in storeDeviceList) {
                    val deviceList = storeDeviceListBean.ltd
                    val deviceStringBuilder = StringBuilder()
                    if (deviceList != null && deviceList.size > 0) {
                        val deviceSize = deviceList.size
                        for (j in 0 until deviceSize) {
                            if (j == deviceList.size - 1) {
                                deviceStringBuilder.append(deviceList[j].strDeviceCode)
                            } else {
                                deviceStringBuilder.append(deviceList[j].strDeviceCode).append(",")
                            }
                        }
                    }
                    val sanddevicesBean = RequestMapBean(
                        deviceStringBuilder.toString(),
                        storeDeviceListBean.strStoreCode
                    )
                    storeDeviceBean.add(sanddevicesBean)
                }
            }
            // With an empty list, the empty bean list is still converted to JSON and written,
            // replacing any earlier store filter; a fresh first page is loaded either way.
            val storeDeviceString = JsonUtil.parseListToJson(ArrayList(storeDeviceBean))
            requestMap["storesanddevices"] = storeDeviceString
            LogUtils.d("======${JsonUtil.parseMapToJson(requestMap)}")
            requestCollectMoney(true)
        }
    }

    /**
     * Returns every tab title and arrow to the unselected look; it runs whenever a dropdown
     * closes.
     */
    private fun updateTabView() {
        findViewById<TextView>(R.id.tvDateTitle).setTextColor(Utils.getColor(R.color.color_333333))
        findViewById<ImageView>(R.id.tvDateIcon).setBackgroundResource(R.mipmap.triangle_down)

        findViewById<TextView>(R.id.tvStoreTitle).setTextColor(Utils.getColor(R.color.color_333333))
        findViewById<ImageView>(R.id.tvStoreIcon).setBackgroundResource(R.mipmap.triangle_down)

        findViewById<TextView>(R.id.tvCollectTitle).setTextColor(Utils.getColor(R.color.color_333333))
        findViewById<ImageView>(R.id.tvCollectIcon).setBackgroundResource(R.mipmap.triangle_down)

        findViewById<TextView>(R.id.tvSortTitle).setTextColor(Utils.getColor(R.color.color_333333))
        findViewById<ImageView>(R.id.tvSortIcon).setBackgroundResource(R.mipmap.triangle_down)
    }

    /**
     * Only a date reset changes a title, setting it back to the today text.
     */
    private fun reSetPOPView(isResetType: Int) {
        when (isResetType) {
            ONE_RESET -> {//重置日期
                findViewById<TextView>(R.id.tvDateTitle).text = Utils.getString(R.string.today)
            }
            TWO_RESET -> {//重置收银台
            }
            THREE_RESET -> {//重置收款项
            }
        }
    }

    /**
     * Maps the dropdown's tab index to its title view. The store tab has no case here, and any
     * other index changes nothing.
     */
    private fun setTabTitleView(tabTitle: String, tabIndex: Int) {
        when (tabIndex) {
            DATA_SELECT -> {
                findViewById<TextView>(R.id.tvDateTitle).text = tabTitle
            }
            COLLECT_SELECT -> {
                findViewById<TextView>(R.id.tvCollectTitle).text = tabTitle
            }
            SORT_SELECT -> {
                findViewById<TextView>(R.id.tvSortTitle).text = tabTitle
            }
        }
    }

    /**
     * The reset types and tab indexes are shared with the dropdown views through selectDataDrop.
     * STORE_GROUP_TYPE is the grouping sent by default.
     */
    companion object {
        //		重置类型
        const val NO_RESET = -1        //不重置
        const val ONE_RESET = 1        //重置日期
        const val TWO_RESET = 2        //重置收银台
        const val THREE_RESET = 3      //重置收款项

        const val DATA_SELECT = 0    //日期
        const val COLLECT_SELECT = 1   //收款项
        const val SORT_SELECT = 2     //排序

        const val STORE_GROUP_TYPE = "1"    //分组方式（1：门店）
        const val CASHIER_DESK_GROUP_TYPE = "2"    //分组方式（2：收银台）
    }

}
