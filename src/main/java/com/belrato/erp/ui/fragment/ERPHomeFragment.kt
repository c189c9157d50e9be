/*
 * Shows a grid of ERP report entries and a line chart of amounts per date. onLazyLoad registers
 * for EventBus events, fills the grid from five parallel arrays, asks the presenter to check the
 * code "916618", and loads the chart if permission 21001 is granted. The presenter answers through
 * detectionErpSuccess or getDataFailed, which use the echoed code to tell the chart check from a
 * grid click. Only an enabled "916618" answer sets isSelectStore, which then lets the store picker
 * open. The picker's event 10036 reloads the chart for the chosen stores.
 */
package com.belrato.erp.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.belrato.erp.R
import com.belrato.erp.bean.activity.ERPEnabledBean
import com.belrato.erp.bean.activity.ErpStoreNameLineBean
import com.belrato.erp.bean.activity.ErpStoreNameSelectBean
import com.belrato.erp.bean.fragment.ERPStatisticsBean
import com.belrato.erp.ui.adapter.erp_home.ERPHomeActionAdapter
import com.belrato.erp.ui.contract.ERPHomeContract
import com.belrato.erp.ui.presenter.ERPHomePresenter
import com.belrato.erp.ui.weight.LineChartMarkerView
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.base.mvp.fragment.MVPLazyLoadFragment
import com.cybevo.common.bean.RxBusEvent
import com.cybevo.common.bean.base.BaseBiserialBean
import com.cybevo.common.constant.CMethod
import com.cybevo.common.utils.common.ChartUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.listener.OnHidePermissionListener
import kotlinx.android.synthetic.main.fragment_erp_statistics.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ERPHomeFragment : MVPLazyLoadFragment<ERPHomeContract.ErpHomeView, ERPHomePresenter>(), ERPHomeContract.ErpHomeView, View.OnClickListener, ERPHomeActionAdapter.OnItemClickListener {
    /**
     * Stays false until detectionErpSuccess gets enabledCode 1 for "916618". Until then, tapping
     * the store name only shows a toast.
     */
    private var isSelectStore = false
    /**
     * The adapter gets this same list instance, and onClickListener indexes it by grid position,
     * so its order must match the order of the grid.
     */
    private val mutableList = mutableListOf<ERPStatisticsBean>()
    /**
     * The five MEMBER_ arrays are read together by index in initItemData. Each holds 17 entries,
     * and all five must keep the same length and order, or titles, codes, icons and routes get
     * mismatched or go out of bounds.
     */
    private val MEMBER_TITLE = intArrayOf(
            R.string.erp_ydsy, R.string.guide_performance, R.string.store_performance, R.string.profit_analyze, R.string.inventory_analyze,
            R.string.guide_integral, R.string.category_list, R.string.category_analyze, R.string.single_inventory_query, R.string.share_early_warning,
            R.string.supplier_accounts, R.string.retail_bulletin, R.string.member_statisce, R.string.summary_operations, R.string.gysjxc,
            R.string.dgpfyw, R.string.khwlz)
    /**
     * stIndex values decide visibility in initItemData and the branch taken in onClickListener.
     * 12001 and 14003 navigate without the presenter check.
     */
    private val MEMBER_INDEX = intArrayOf(
            12001, 22001, 22002, 22003, 22004,
            14003, 22005, 22006, 22007, 22008,
            22009, 22010, 22011, 22012, 22013,
            22014, 22015)
    /**
     * Sent as erpIndex to detectionErpStatistics when a grid entry is clicked, and echoed back as
     * s in detectionErpSuccess.
     */
    private val MEMBER_INDEX_BUY = arrayOf(
            "3999", "916601", "916602", "916603", "916604",
            "916605", "916606", "916607", "916608", "916609",
            "916610", "916611", "916612", "916613", "916614",
            "916615", "916616")
    private val MEMBER_IMAGE = intArrayOf(
            R.mipmap.erp_ydsy, R.mipmap.guide_yeji, R.mipmap.store_yeji, R.mipmap.profit_fenxi, R.mipmap.kc_fx,
            R.mipmap.guide_ranking, R.mipmap.dpph, R.mipmap.plfx, R.mipmap.dkkccx, R.mipmap.fxyj,
            R.mipmap.gyszm, R.mipmap.lsjb, R.mipmap.hytj, R.mipmap.jygk, R.mipmap.gysjxc,
            R.mipmap.dgpfyw, R.mipmap.khwlz)
    /**
     * Route paths are used by detectionErpSuccess after a passed check. The 12001 and 14003
     * entries are opened with literal paths in onClickListener instead.
     */
    private val MEMBER_AR_ACTIVITYH = arrayOf("/jds/CollectMoneyCountActivity", "/statistics/ErpGuidePerformanceActivity",
            "/erp/ErpPerformanceActivity", "/erp/ErpAnalysisProfitActivity", "/statistics/AnalysisStockActivity", "/erp/GuideIntegralActivity",
            "/erp/ErpProductRankActivity", "/erp/CategoryAnalyzeActivity", "/erp/ErpShoesRepertoryActivity", "/erp/RiskWarningActivity",
            "/erp/ErpSupplierAccountsActivity", "/erp/ErpRetailPresentaionActivity", "/erp/ErpMemberStatisticsActivity", "/erp/ErpManageSurveyActivity",
            "/erp/ErpSupplierInventoryActivity", "/erp/ErpGuideWholesaleActivity", "/statistics/ClientBillActivity")

    override fun getLayoutId() = R.layout.fragment_erp_statistics

    override fun onLazyLoad() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
        initMapChart()
        initRecycleView()
        mutableList.addAll(initItemData())
        tvErpStoreName.setOnClickListener(this)
        IvErpStoreName.setOnClickListener(this)
        // With an empty grid no check runs, so isSelectStore stays false. The first entry is only
        // carried along, because the "916618" success branch does not read it.
        if (mutableList.size > 0) {
            val userID = user.userID
            val shopID = user.shopID
            mPresenter.detectionErpStatistics(userID, shopID, "916618", mutableList[0])
        }
        // When permission 21001 is granted, the chart loads for all stores (empty store string).
        // Otherwise the denial message replaces the chart's no-data text. An enabled "916618"
        // answer also calls getChartNetData(""), so the chart can be requested twice.
        setViewPermission(21001, object : OnHidePermissionListener {
            override fun showPermission() {
                getChartNetData("")
            }

            override fun alertPermission(alertMsg: String?) {
                lcErpStatistics.setNoDataText(alertMsg)
                lcErpStatistics.invalidate()
            }
        })
    }


    /**
     * 初始化图表
     */
    private fun initMapChart() {
        lcErpStatistics.setNoDataText(Utils.getString(R.string.no_data))
        lcErpStatistics.setNoDataTextColor(Utils.getColor(R.color.color_258FFA))
        lcErpStatistics.setTouchEnabled(false)
        lcErpStatistics.invalidate()
    }

    /**
     * 列表
     */
    private fun initRecycleView() {
        val mutableList = this.mutableList
        // Four entries per row.
        RecycleErpStatistics.layoutManager = GridLayoutManager(context, 4)
        val itemAdapter = ERPHomeActionAdapter(mutableList)
        RecycleErpStatistics.adapter = itemAdapter
        itemAdapter.setOnItemClickListener(this)
    }

    /**
     * 获取列表数据
     */
    private fun initItemData(): List<ERPStatisticsBean> {
        val dataList = mutableListOf<ERPStatisticsBean>()
        for (i in MEMBER_TITLE.indices) {
            val inStIndex = MEMBER_INDEX[i]
            // Each entry is kept only if Utils.setBViewVisible accepts its stIndex. For example,
            // if only 12001 and 22002 pass, the grid holds two entries in array order.
            if (Utils.setBViewVisible(inStIndex)) {
                dataList.add(ERPStatisticsBean(MEMBER_TITLE[i], MEMBER_INDEX[i], MEMBER_INDEX_BUY[i], MEMBER_IMAGE[i], MEMBER_AR_ACTIVITYH[i]))
            }
        }
        return dataList
    }

    /**
     * 入口模块点击事件
     */
    override fun onClickListener(position: Int) {
        when (mutableList[position].stIndex) {
            12001 -> ARouter.getInstance().build("/jds/CollectMoneyCountActivity").navigation()
            14003 -> {
                val errorInfo = CMethod.interceptNoErpClick(user)
                // CMethod.interceptNoErpClick returns "SUCCESS" when navigation may proceed; any
                // other value is shown as the error text.
                if ("SUCCESS" != errorInfo) {
                    ToastTools.showToast(errorInfo)
                    return
                }
                ARouter.getInstance().build("/erp/GuideIntegralActivity").navigation()
            }
            else -> {
                // The loading dialog is closed by detectionErpSuccess or getDataFailed. The size
                // check always passes here, since position came from this list.
                showBasicLoading("")
                if (mutableList.size > 0) {
                    val userID = user.userID
                    val shopID = user.shopID
                    mPresenter.detectionErpStatistics(userID, shopID, mutableList[position].erpIndex, mutableList[position])
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // The picker opens only after the "916618" check has enabled store selection, and
            // still only if permission 21001 is granted. The bundle flag is sent as false.
            R.id.tvErpStoreName, R.id.IvErpStoreName -> if (isSelectStore) {
                setViewPermission(21001) {
                    val bundle = Bundle()
                    bundle.putBoolean("bundle_save_select_store", false)
                    ARouter.getInstance().build("/erp/ErpStoreNameSelectActivity").with(bundle).navigation()
                }
            } else {
                ToastTools.showToast(Utils.getString(R.string.no_dredge_service))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initEventBus(rxBusEvent: RxBusEvent<ArrayList<String>>) {
        val eventType = rxBusEvent.type
        when (eventType) {
            10036 -> {
                val data = rxBusEvent.data
                // Data that is not a list becomes null, and the event is then ignored. The list
                // elements are read as ErpStoreNameSelectBean.
                val dataList = if (data is MutableList<*>) data as MutableList<ErpStoreNameSelectBean> else null

                val bmbhBuffer = StringBuffer()
                val bmmcBuffer = StringBuffer()
                // A null or empty selection leaves the label and the chart unchanged.
                if (dataList?.isNotEmpty() == true) {
                    val size = dataList.size
                    // Joins codes and names with commas and no trailing comma, with null fields
                    // becoming empty. For example, codes "A" and "B" give "A,B".
                    for (i in 0 until size) {
                        if (i == dataList.size - 1) {
                            bmbhBuffer.append(dataList[i].bmbh ?: "")
                            bmmcBuffer.append(dataList[i].bmmc ?: "")
                        } else {
                            bmbhBuffer.append(dataList[i].bmbh ?: "").append(",")
                            bmmcBuffer.append(dataList[i].bmmc ?: "").append(",")
                        }
                    }
                    // For names "North" and "South", the joined text has a comma and splits into 2
                    // parts, so the label shows the formatted count 2. A single store shows its
                    // name.
                    tvErpStoreName.text = if (bmmcBuffer.contains(",")) {
                        String.format(Utils.getString(R.string.already_select_store), bmmcBuffer.split(",").size)
                    } else {
                        bmmcBuffer.toString()
                    }
                    getChartNetData(bmbhBuffer.toString())
                }
            }
        }
    }

    /**
     * storeName receives the comma-joined bmbh codes from the store event, or an empty string from
     * the other callers.
     */
    private fun getChartNetData(storeName: String) {
        showBasicLoading("")
        val erpToken = erpToken
        val entid = entid
        val dataid = dataid
        val zgh = zgh
        mPresenter.getErpStoreLine(erpToken, entid, dataid, "JDS001002", zgh, storeName)
    }

    /**
     * 网络数据获取成功
     */
    override fun erpStoreLineSuccess(lineNameData: List<ErpStoreNameLineBean>) {
        closeBaseLoadingDialog()
        // The lowest and highest y values of the entries are passed to ChartUtils.initChart as
        // strings.
        val dataList = getLineData(lineNameData)
        ChartUtils.initChart(context, lcErpStatistics, 3, CMethod.getmin(dataList).toString(), CMethod.getMax(dataList).toString())
        lcErpStatistics.animateY(800)
        lcErpStatistics.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // X values are the list indices set in getLineData, so each index maps back to its
                // row's date; an axis label outside 0 until size gets an empty label.
                return lineNameData.getOrNull(value.toInt())?.rq?.toString() ?: ""
            }
        }
        // The marker list is built in the same index order as the chart entries, so a highlighted
        // x index finds its own row.
        setMarker(lineNameData)
        ChartUtils.setChartData(lcErpStatistics, dataList)
        lcErpStatistics.invalidate()
    }

    private fun setMarker(lineNameData: List<ErpStoreNameLineBean>) {
        val markerDataList = mutableListOf<BaseBiserialBean>()
        for (datum in lineNameData) {
            // Each label reads "money: " plus the amount formatted by Utils.saveDouble.
            markerDataList.add(BaseBiserialBean(datum.rq, Utils.getString(R.string.money) + ": " + Utils.saveDouble(datum.je)))
        }
        val mv = LineChartMarkerView(context, markerDataList)
        mv.chartView = lcErpStatistics
        lcErpStatistics.marker = mv
    }

    private fun getLineData(lineNameData: List<ErpStoreNameLineBean>): List<Entry> {
        val dataList = mutableListOf<Entry>()
        val size = lineNameData.size
        // x is the row index and y is je. For example, rows with je 12.5 and 30 give Entry(0,
        // 12.5) and Entry(1, 30).
        for (i in 0 until size) {
            dataList.add(Entry(i.toFloat(), lineNameData[i].je.toFloat()))
        }
        return dataList
    }

    override fun erpStoreLineFailed(failedText: String?, failedType: NetStateEnum?) {
        closeBaseLoadingDialog()
        // The failure text replaces the chart's no-data message.
        lcErpStatistics.setNoDataText(failedText)
        lcErpStatistics.invalidate()
    }

    /****************************** 网络请求回调函数 */
    override fun detectionErpSuccess(enableBean: ERPEnabledBean.DataBean?, s: String, erpStatisticsBean: ERPStatisticsBean) {
        closeBaseLoadingDialog()
        // A null enableBean or any enabledCode other than 1 goes to the else branch.
        if (enableBean?.enabledCode?.toInt() == 1) {
            // "916618" marks the chart-access check started in onLazyLoad; any other code comes
            // from a grid click.
            if ("916618" == s) {
                isSelectStore = true
                getChartNetData("")
            } else {
                // Even when the check passes, navigation to the entry's route still depends on the
                // entry's own permission.
                setViewPermission(erpStatisticsBean.stIndex) { ARouter.getInstance().build(erpStatisticsBean.arActivity).navigation() }
            }
        } else {
            if ("916618" == s) {
                lcErpStatistics.setNoDataText(Utils.getString(R.string.statistics_astrict))
                lcErpStatistics.invalidate()
            } else {
                val errorMessage = enableBean?.errorMessage
                ToastTools.showToast(errorMessage ?: Utils.getString(R.string.statistics_astrict))
            }
        }
    }

    override fun getDataFailed(failedText: String?, failedType: NetStateEnum?, failedIndex: String) {
        closeBaseLoadingDialog()
        // Chart-check failures show in the chart, and grid-click failures show as a toast. Both
        // fall back to the restriction string when no text is given.
        if ("916618" == failedIndex) {
            lcErpStatistics.setNoDataText(failedText ?: Utils.getString(R.string.statistics_astrict))
            lcErpStatistics.invalidate()
        } else {
            ToastTools.showToast(failedText ?: Utils.getString(R.string.statistics_astrict))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops delivery of store-selection events once the fragment is destroyed.
        EventBus.getDefault().unregister(this)
    }
}
