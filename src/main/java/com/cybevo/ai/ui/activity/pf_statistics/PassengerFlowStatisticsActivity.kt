/*
 * Shows passenger-flow statistics for one or more stores as a row of seven indicator tabs plus a
 * multi-series line chart. The store, time range, time type and selected indicator are kept in
 * fields, and every change funnels through getPassengerFlowStatistics to the presenter. The
 * presenter answers through the success or failed callback. The time tabs, the custom-time result
 * (request 3101) and the store-selection EventBus event (request 10060) all reset the indicator to
 * the first one and rebuild the indicator tabs. Choosing an indicator tab only reloads the chart
 * and keeps the tab row as it is.
 */
package com.cybevo.ai.ui.activity.pf_statistics

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.android.material.tabs.TabLayout
import com.cybevo.ai.R
import com.cybevo.ai.bean.PFSBean
import com.cybevo.ai.bean.event.SelectStoreEventBean
import com.cybevo.ai.tools.MPChatUtils
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.RxBusEvent
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.listener.TabLayoutListener
import kotlinx.android.synthetic.main.activity_passenger_flow_statistics.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar

/**
 * 客流统计
 */
class PassengerFlowStatisticsActivity : MVPBaseActivity<PassengerFlowStatisticsContract.PassengerFlowStatisticsView, PassengerFlowStatisticsPresenter>(),
    PassengerFlowStatisticsContract.PassengerFlowStatisticsView, View.OnClickListener{

    override fun getLayoutId(): Int = R.layout.activity_passenger_flow_statistics

    /**
     * Stays "0" when the launching intent carries no department id, and is replaced by the
     * store-selection event.
     */
    private var departmentId = "0"              //店铺id
    private var departmentName = ""             //店铺名称
    /**
     * Built once when the activity is constructed, so the default range covers the whole of the
     * current day.
     */
    private var startTime = "${Utils.getCurDate("yyyy-MM-dd")} 00:00:00"
    private var endTime = "${Utils.getCurDate("yyyy-MM-dd")} 23:59:59"
    /**
     * Runs from 1 to 7; the screen logic treats it as the tabTitle index plus one, and it is sent
     * zero-based to the rank screen.
     */
    private var anlyseType = 1                  //指标分析类型，对应tabTitle下标+1
    /**
     * The custom-time result stores whatever string comes back, so values other than "1" and "2"
     * can reach the presenter.
     */
    private var timeType = "1"                   //时间类型 1-今天；2-昨天或过去七天

    /**
     * The order here defines the indicator tabs; position i in the metric tab row maps to
     * anlyseType i+1 and to pfsTab[i].
     */
    private val tabTitle = arrayOf(Utils.getString(R.string.customer_flow),Utils.getString(R.string.saleroom),
        Utils.getString(R.string.guest_list),Utils.getString(R.string.percent_conversion),
        Utils.getString(R.string.customer_price),Utils.getString(R.string.associated_purchase_rate),
        Utils.getString(R.string.make_a_bargain_number))
    /**
     * Set by getPassengerFlowStatistics and read in the success callback, so the callback knows
     * whether the tab row should be rebuilt. It is true for store and time changes and false for
     * indicator changes, so the selected indicator tab survives.
     */
    private var refreshTabLayout = true

    /**
     * EventBus is registered first so a store event can be received. initBundle needs intent
     * extras, because the !! throws when they are absent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        initMapChart()
        initBundle()
        initTabLayout()
        initViewClickListener()
        getPassengerFlowStatistics(true)
        tvPassengerFlowLineTitle.text = tabTitle[0]
    }

    /**
     * 获取传递过来的参数，并赋值
     */
    private fun initBundle() {
        val bundle = intent.extras!!
        departmentId = bundle.getString("ai_department_id","0")
        departmentName = bundle.getString("ai_department_name","")
        // An empty name means no specific store, so the all-stores label is shown.
        stvStoreName.setLeftString(if ("" == departmentName){ Utils.getString(R.string.all_store)}else{ departmentName })
    }

    /**
     * 初始化chart
     */
    private fun initMapChart() {
        lcSalesNumberLine.setNoDataText(Utils.getString(R.string.no_data))
        lcSalesNumberLine.setNoDataTextColor(Utils.getColor(R.color.color_258FFA))
        lcSalesNumberLine.setTouchEnabled(true)
        lcSalesNumberLine.invalidate()
    }

    /**
     * 时间选择TAB（今天、昨天、过去7天、自定义）
     */
    private fun initTabLayout() {
        tabPassengerFlow.addTab(tabPassengerFlow.newTab().setText(Utils.getString(R.string.today)))
        tabPassengerFlow.addTab(tabPassengerFlow.newTab().setText(Utils.getString(R.string.yesterday)))
        tabPassengerFlow.addTab(tabPassengerFlow.newTab().setText(Utils.getString(R.string.sevenDays)))
        tabPassengerFlow.addTab(tabPassengerFlow.newTab().setText(Utils.getString(R.string.custom)))
        tabPassengerFlow.addOnTabSelectedListener(tabListener)
    }

    /**
     * 事件监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initRxBus(rxBusEvent: RxBusEvent<Any>) {
        // 10060 is the same id that onClick passes to the store list as event_bus_select, so only
        // that screen's reply is handled here.
        when (rxBusEvent.request) {
            //店铺选择回调
            10060 -> {
                val storeBean = rxBusEvent.data as SelectStoreEventBean
                departmentId = storeBean.departmentId
                departmentName = storeBean.departmentName
                // Several stores arrive comma-joined; for example "A,B,C" shows as "A等3家门店".
                if (departmentName.contains(",")) {
                    val list = departmentName.split(",")
                    stvStoreName.setLeftString("${list[0]}等${list.size}家门店")
                }else{
                    stvStoreName.setLeftString("${departmentName}")
                }
                // Changing stores returns to the first indicator and rebuilds the tabs through the
                // true flag.
                anlyseType = 1
                tvPassengerFlowLineTitle.text = tabTitle[0]
                getPassengerFlowStatistics(true)
            }
        }
    }

    /**
     * 设置view的点击事件
     */
    private fun initViewClickListener() {
        tvRidershipRank.setOnClickListener(this)
        tvPassengerFlowSummarize.setOnClickListener(this)
        stvStoreName.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view is treated as a rank click.
        when(v?.id ?: R.id.tvRidershipRank) {
            R.id.tvRidershipRank,R.id.tvPassengerFlowSummarize -> {
                val bundle = Bundle()
                bundle.putString("departmentId",departmentId)
                bundle.putString("time_type",timeType)
                bundle.putString("start_time",startTime)
                bundle.putString("end_time",endTime)
                bundle.putString("store_name",departmentName)
                // The rank screen receives a zero-based indicator index, for example 0 for
                // customer flow.
                bundle.putInt("ANLYSE_TYPE",anlyseType-1)
                ARouter.getInstance().build("/ai/PFSRankActivity").with(bundle).navigation(this)
            }
            R.id.stvStoreName -> {
                val bundle = Bundle()
                bundle.putInt("select_Item_Number", 4)
                bundle.putBoolean("show_all_select", true)
                // The store list reports its choice back through EventBus with this id instead of
                // an activity result.
                bundle.putInt("event_bus_select", 10060)
                bundle.putString("page_skip", "")
                bundle.putInt("show_no_bind",1)
                ARouter.getInstance().build("/ai/AIStoreListActivity").with(bundle).navigation()
            }
            else -> {}
        }
    }

    /**
     * 获取客流统计的数据
     */
    private fun getPassengerFlowStatistics(refreshTabLayout : Boolean) {
        // The flag is stored before the request so the asynchronous callback reads the value of
        // this call.
        this.refreshTabLayout = refreshTabLayout
        showBasicLoading("")
        // A null user id is sent as an empty string.
        mPresenter.getPassengerFlowStatistics(departmentId,startTime,endTime,anlyseType.toString(),timeType,user.uniqueID ?: "")
    }

    override fun getPassengerFlowStatisticsSuccess(pfsTab: MutableList<String>, allShops: MutableList<PFSBean.AllShopsBean>) {
        hideBaseLoadingDialog()
        //是否刷新TabLayout
        if (pfsTab.size == 7 && refreshTabLayout) {
            // The listener is detached before tabs are removed and re-added, so the automatic
            // selection during rebuilding does not fire an indicator request.
            tabPassengerFlowModule.removeOnTabSelectedListener(tabSelectedListener)
            tabPassengerFlowModule.removeAllTabs()
            setLineTabView(pfsTab)
        }
        if (lcSalesNumberLine.data != null && (lcSalesNumberLine.data as LineData).dataSetCount > 0) {
            lcSalesNumberLine.clearValues()
        }
        // The chart is emptied on every success, so setLineData always draws from fresh data.
        lcSalesNumberLine.clear()
        setLineData(allShops)
    }

    override fun getPassengerFlowStatisticsFailed(errorMsg: String?, errorIndex: String?, netStateEnum: NetStateEnum) {
        hideBaseLoadingDialog()
        if (lcSalesNumberLine.data != null && (lcSalesNumberLine.data as LineData).dataSetCount > 0) {
            lcSalesNumberLine.clearValues()
        }
        lcSalesNumberLine.clear()
        // The error text replaces the no-data text, so the empty chart shows the failure reason.
        lcSalesNumberLine.setNoDataText(errorMsg)
        lcSalesNumberLine.invalidate()
        ToastTools.showToast(errorMsg)
    }

    /**
     * 设置顶部TAb中的View
     */
    private val pfsTab = ArrayList<String>()
    private fun setLineTabView(pfsTab : List<String>) {
        this.pfsTab.clear()
        this.pfsTab.addAll(pfsTab)
        val count = tabTitle.size
        for (i in 0 until count) {
            val tab = tabPassengerFlowModule.newTab()
            // Each tab gets a custom view with the indicator title above its value.
            val view = layoutInflater.inflate(R.layout.tab_passenger_flow_line,null)
            val tvTitle = view.findViewById<TextView>(R.id.tvTabTitle)
            val tvValue = view.findViewById<TextView>(R.id.tvTabValue)
            tvTitle.text = tabTitle[i]
            tvValue.text = pfsTab[i]
            tab.customView = view
            tabPassengerFlowModule.addTab(tab)
        }
        // The listener is attached after all tabs exist. TabLayout auto-selects the first added
        // tab, and that selection does not start a request.
        tabPassengerFlowModule.addOnTabSelectedListener(tabSelectedListener)
    }

    /**
     * 设置线条的颜色值
     */
    private val tabLineColor = arrayOf(Utils.getColor(R.color.color_fc5463),Utils.getColor(R.color.color_fdc107),
        Utils.getColor(R.color.color_9f74d7),Utils.getColor(R.color.color_5fd1de))

    /**
     * 设置线文本数据
     */
    private fun setLineData(allShops: MutableList<PFSBean.AllShopsBean>) {
        // Labels from every shop are appended to one list, while x positions restart at 0 for each
        // shop so the series overlay one another.
        val columnStr = ArrayList<String>()
        val dataLine = ArrayList<ArrayList<Entry>>()
        val countAll = allShops.size
        for (j in 0 until countAll) {
            // A shop with a null unitList adds no series, so series indexes can differ from shop
            // indexes.
            allShops[j].unitList?.let {
                val values = ArrayList<Entry>()
                val count = it.size
                for (i in 0 until count) {
                    // A missing lineValue is plotted as 0, and a non-numeric string throws
                    // NumberFormatException.
                    values.add(Entry(i.toFloat(), (it[i].lineValue ?: "0").toFloat()))
                    columnStr.add(it[i].cornerMark ?: "")
                }
                dataLine.add(values)
            }

        }
        // The largest value across all shops sizes the shared axis.
        val maxValue = getViewitorsPoseMaxValue(allShops)
        // The last argument is the label count divided by 5 through Utils.calculateDivide; for
        // example, 24 labels give 24/5.
        MPChatUtils.setColumnLineChat(lcSalesNumberLine,columnStr,maxValue,
            false,true, Utils.calculateDivide(columnStr.size.toDouble(),5.0))
        //设置多条折线
        val countLine = dataLine.size
        val dataSets = ArrayList<ILineDataSet>()
        for (j in 0 until countLine) {
            val set1: LineDataSet
            // Once the chart has data, a series reuses the data set at its own index and swaps its
            // values; the chart's data is assigned only after the loop.
            if (lcSalesNumberLine.data != null
                && (lcSalesNumberLine.data as LineData).dataSetCount > j) {
                set1 =
                    (lcSalesNumberLine.data as LineData).getDataSetByIndex(j) as LineDataSet
                set1.values = dataLine[j]
                (lcSalesNumberLine.data as LineData).notifyDataChanged()
                lcSalesNumberLine.notifyDataSetChanged()
            } else {
                set1 = LineDataSet(dataLine[j], "")
                set1.axisDependency =
                    YAxis.AxisDependency.LEFT
                set1.color = tabLineColor[j]
                set1.setCircleColor(tabLineColor[j])
                set1.lineWidth = 2f
                set1.circleRadius = 3f
                set1.fillAlpha = 65
                set1.fillColor = tabLineColor[j]
                set1.setDrawCircleHole(false)
            }
            // Each pass adds its set, so after the loop the chart holds every series.
            dataSets.add(set1)
        }
        // With no series the chart keeps its cleared state, so the no-data text is displayed.
        if (dataSets.isNotEmpty()) {
            lcSalesNumberLine.data = LineData(*dataSets.toTypedArray())
        }
        lcSalesNumberLine.invalidate()
    }

    /**
     * 得到所有折线数据的最大值
     */
    private fun getViewitorsPoseMaxValue(data: MutableList<PFSBean.AllShopsBean>): Float {
        // The running maximum starts from the first point, or 0 when there is none. Null values
        // count as 0.00, so for the values "3", "12.5" and null the result is 12.5.
        var maxValue = (data.firstOrNull()?.unitList?.firstOrNull()?.lineValue ?: "0.00").toDouble()
        data.let {
            for (bean in it) {
                bean.unitList?.let {list ->
                    for (pers in list) {
                        if (  (pers.lineValue ?: "0.00").toDouble() > maxValue) {
                            maxValue = (pers.lineValue ?: "0.00").toDouble()
                        }
                    }
                }
            }
        }
        return maxValue.toFloat()
    }

    /**
     * 时间TAB点击事件监听
     */
    private val tabListener = object : TabLayoutListener() {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // A null tab is handled as position 0.
            when(tab?.position ?: 0) {
                0 -> {
                    startTime = "${Utils.getCurDate("yyyy-MM-dd")} 00:00:00"
                    endTime = "${Utils.getCurDate("yyyy-MM-dd")} 23:59:59"
                    timeType = "1"
                    anlyseType = 1
                    tvPassengerFlowLineTitle.text = tabTitle[0]
                    getPassengerFlowStatistics(true)
                }
                1 -> {
                    // This local shadows the field, which is why the field is assigned through the
                    // qualified this.
                    val timeType = "yyyy-MM-dd"
                    //-1：得到当前天数的前一天
                    val targetTime = Utils.getCurrentData(Calendar.DATE,-1,timeType)
                    startTime = "$targetTime 00:00:00"
                    endTime = "$targetTime 23:59:59"
                    this@PassengerFlowStatisticsActivity.timeType = "2"
                    anlyseType = 1
                    tvPassengerFlowLineTitle.text = tabTitle[0]
                    getPassengerFlowStatistics(true)
                }
                2 -> {
                    val timeType = "yyyy-MM-dd"
                    //-7：得到当前日期的前7天
                    val targetTime = Utils.getCurrentData(Calendar.DATE,-7,timeType)
                    startTime = "$targetTime 00:00:00"
                    // The range runs from the start of the date seven days back to the end of
                    // today; for example, if today is the 10th, it covers the 3rd 00:00:00 to the
                    // 10th 23:59:59.
                    endTime = "${Utils.getCurDate(timeType)} 23:59:59"
                    this@PassengerFlowStatisticsActivity.timeType = "2"
                    anlyseType = 1
                    tvPassengerFlowLineTitle.text = tabTitle[0]
                    getPassengerFlowStatistics(true)
                }
                3 -> {
                    // Only the picker opens here; the range changes when the 3101 result arrives
                    // in onActivityResult.
                    ARouter.getInstance().build("/ai/CustomTimeActivity").navigation(this@PassengerFlowStatisticsActivity, 3101)
                }
                else -> {

                }
            }
        }

        // Reselecting the custom tab opens the picker again, because selecting it again does not
        // fire onTabSelected. Other reselections do nothing.
        override fun onTabReselected(tab: TabLayout.Tab?) {
            when(tab?.position ?: 0) {
                3 -> {
                    ARouter.getInstance().build("/ai/CustomTimeActivity").navigation(this@PassengerFlowStatisticsActivity, 3101)
                }
            }
        }
    }

    /**
     * 选择数据类型
     */
    private val tabSelectedListener: TabLayoutListener = object : TabLayoutListener() {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            anlyseType = (tab?.position ?: 0) + 1
            tvPassengerFlowLineTitle.text = tabTitle[tab?.position ?: 0]
            // false keeps the existing tab row and its selection, and only the chart reloads.
            getPassengerFlowStatistics(false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker changes nothing, and the previous range stays in effect.
        if (Activity.RESULT_OK != resultCode) {
            return
        }
        when (requestCode) {
            //自定义时间返回
            3101 -> {
                // With no extras there is nothing to apply, so the method returns.
                val bundle = data?.extras ?: return
                startTime = bundle.getString("start_time","")
                endTime = bundle.getString("end_time","")
                timeType = bundle.getString("time_type","")
                anlyseType = 1
                tvPassengerFlowLineTitle.text = tabTitle[0]
                getPassengerFlowStatistics(true)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in onCreate, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this)
    }

}
