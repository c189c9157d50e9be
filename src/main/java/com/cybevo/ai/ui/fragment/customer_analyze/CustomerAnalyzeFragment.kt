/*
 * Shows a customer-analysis screen with a summary panel of totals and rates and one trend chart
 * picked by a four-tab strip: age, repeat visits, visitor makeup and gender. Each request goes
 * through mPresenter with departmentId, timeType, a date range and user.uniqueID, and the
 * presenter's callbacks fill one of three charts: bar chart bcCustomerAnalyze, bar chart
 * bcRepetitionToStore, or line chart lcVisitorsPoseLine, which the visitor and gender tabs share.
 * lineModule records the selected tab, so EventBus callbacks for a new date range or store refetch
 * only the visible chart. The repeat-visit chart uses its own date pair, changed by a separate
 * event, while every other request reads startTime and endTime. Each chart success callback first
 * hides all three charts through setBarLineVisibility and then shows its own.
 */
package com.cybevo.ai.ui.fragment.customer_analyze

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.google.android.material.tabs.TabLayout
import com.cybevo.ai.R
import com.cybevo.ai.bean.ChrtLineRepetitionToStoreBean
import com.cybevo.ai.bean.CustomerAnalyzeReportFormsBean
import com.cybevo.ai.bean.CustomerAnalyzeReportLineBean
import com.cybevo.ai.bean.GenderAnalysisBean
import com.cybevo.ai.bean.SelectTimeEventBean
import com.cybevo.ai.bean.VisitorsPoseBean
import com.cybevo.ai.bean.event.SelectStoreEventBean
import com.cybevo.ai.tools.MPChatUtils
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.base.mvp.fragment.MVPLazyLoadFragment
import com.cybevo.common.bean.RxBusEvent
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.listener.TabLayoutListener
import java.text.DecimalFormat
import kotlinx.android.synthetic.main.fragment_customer_analyze.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 顾客分析
 */
class CustomerAnalyzeFragment :
    MVPLazyLoadFragment<CustomerAnalyzeContract.CustomerAnalyzeView, CustomerAnalyzePresenter>(), CustomerAnalyzeContract.CustomerAnalyzeView, View.OnClickListener {

    /**
     * The layout supplies every synthetic view used below: sTvSelectStore,
     * tabCustomerAnalyzeFragment, the summary text views and the three charts.
     */
    override fun getLayoutId(): Int = R.layout.fragment_customer_analyze

    /*部门id*/
    private var departmentId = "0"
    /*部门名称*/
    private var departmentName = ""

    /*时间类型*/
    private var timeType: String = "1"
    /*开始日期*/
    private var startTime: String = Utils.getCurDate("yyyy-MM-dd") + " 00:00:00"
    /*结束日期*/
    private var endTime: String = Utils.getCurDate("yyyy-MM-dd") + " 23:59:59"

    /*到店时间段------开始与结束时间*/
    private var visitToStoreStartTime: String = Utils.getCurDate("yyyy-MM-dd") + " 00:00:00"
    /**
     * The repeat-visit range is kept apart from startTime/endTime and only event 10057 changes it,
     * so a 10056 date change never moves it. Both pairs start as today's full day, from 00:00:00
     * to 23:59:59.
     */
    private var visitToStoreEndTime: String = Utils.getCurDate("yyyy-MM-dd") + " 23:59:59"

    /**
     * 根据不同的模块属于各自chice类型---当切换模块时根据类型请求不同的趋势图数据 ，同时不同的请求用不同数据解析，保证不互相影响
     * 年龄分析--1 重复到店分析--2  访客构成--3     性别分布----4
     */
    private val MODULE_AGE_ANALYZE = "1"//年龄分析
    /**
     * These values are also sent to the presenter as the module type for the repeat, visitor and
     * gender requests; the age request passes the literal "1", which equals MODULE_AGE_ANALYZE.
     */
    private val MODULE_REPETITION_TO_STORE = "2"//重复到店分析
    private val MODULE_VISIT_STRUCTURE = "3"//访客构成
    private val MODULE_SEX_DISTRIBUTION = "4"//性别分布
    /*当前页面模块*/
    private var lineModule = MODULE_AGE_ANALYZE

    /**
     * Registers with EventBus before anything else so that initRxBus can receive date and store
     * events; onDestroy unregisters it. initBundle must run before the two requests because they
     * read departmentId.
     */
    override fun onLazyLoad() {
        EventBus.getDefault().register(this)
        //第一步---初始化bundle
        initBundle()
        //第二步---初始化tabLayout
        initTabView()

        // The click is handled by onClick below, which opens the store list.
        sTvSelectStore.setOnClickListener(this)
        //获取表
        getCustomerAnalyzeReportForms()
        //获取年龄折线图--------默认的---年龄分析
        getCustomerAnalyzeAgeChatLine()
    }

    //----------------------------------------------------初始化tab布局---------------------------------------

    private val tabList = arrayOf(
        R.string.age_alayze,
        R.string.repetition_to_store,
        R.string.visit_structure,
        R.string.sex_distribution
    )

    /**
     * Adds one tab per entry of tabList, in array order, so positions 0 to 3 in tabListener match
     * age, repeat visits, visitor makeup and gender.
     */
    private fun initTabView() {
        for (i in tabList) {
            //创建Tab
            val tab = tabCustomerAnalyzeFragment.newTab()
            //创建tab布局
            val tabView = layoutInflater.inflate(R.layout.tab_customer_analyze, null)
            // The custom view replaces the default tab label, so the text has to be set on
            // tvCustomAnalyzeTab itself.
            tab.customView = tabView
            // i is a string resource id, not an index, because the loop walks the array values.
            tabView.findViewById<TextView>(R.id.tvCustomAnalyzeTab).text = Utils.getString(i)

            //添加Tab
            tabCustomerAnalyzeFragment.addTab(tab)
        }
        // The listener is attached only after all tabs are added, so the first tab's initial
        // selection raises no callback; that is why onLazyLoad requests the age chart directly.
        tabCustomerAnalyzeFragment.addOnTabSelectedListener(tabListener)
    }

    /**
     * Each branch sets lineModule first so later date or store events refetch the right chart,
     * then changes the title and unit text, posts its event code and requests that tab's data. A
     * null tab is treated as position 0.
     */
    private val tabListener = object : TabLayoutListener() {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            val position = tab?.position ?: 0
            when (position) {
                0 -> {//年龄分析
                    lineModule = MODULE_AGE_ANALYZE//年龄分析
                    tvLineTitle.text = "年龄分析"
                    tvUnitTitle.text = "单位（人）"
                    //通知  顾客分析中的年龄分析fragment以及外部popupWindow刷新
                    EventBus.getDefault().post(RxBusEvent<Any>(10053))
                    //获取年龄折线图
                    getCustomerAnalyzeAgeChatLine()
                }
                // Unlike the other tabs, this one requests with
                // visitToStoreStartTime/visitToStoreEndTime rather than startTime/endTime.
                1 -> {//重复到店
                    lineModule = MODULE_REPETITION_TO_STORE//重复到店分析
                    tvLineTitle.text = "重复到店分析"
                    tvUnitTitle.text = "单位（次）"
                    //通知  顾客分析中的到店分析fragment以及外部popupWindow刷新
                    EventBus.getDefault().post(RxBusEvent<Any>(10052))
                    //获取到店结构折线图
                    getRepetitionToStoreLine(visitToStoreStartTime, visitToStoreEndTime)
                }
                2 -> {//访客构成
                    lineModule = MODULE_VISIT_STRUCTURE//访客构成
                    tvLineTitle.text = "访客构成"
                    tvUnitTitle.text = "单位（人）"
                    //通知  顾客分析中的访客构成fragment以及外部popupWindow刷新
                    EventBus.getDefault().post(RxBusEvent<Any>(10054))
                    //获取年访客构成折线图
                    getVisitorsPoseLine()
                }
                3 -> {//性别
                    lineModule = MODULE_SEX_DISTRIBUTION//性别分布
                    tvLineTitle.text = "性别构成"
                    tvUnitTitle.text = "单位（人）"
                    //通知  顾客分析中的性别分析fragment以及外部popupWindow刷新
                    EventBus.getDefault().post(RxBusEvent<Any>(10055))
                    //获取性别折线图
                    getGenderAnalysisLine()
                }
            }
        }
    }

    //------------------------------------bundle初始化--------------------------------------------

    private fun initBundle() {
        // arguments!! throws if the fragment was created without an arguments bundle.
        val bundle = arguments!!

        // Missing keys fall back to department "0" and an empty name.
        departmentId = bundle.getString("ai_department_id", "0")//这是默认的
        departmentName = bundle.getString("ai_department_name", "")//这是默认的

        // An empty name shows the 全部门店 label instead of a blank field.
        sTvSelectStore.leftString = if (departmentName == "") "全部门店" else departmentName
    }


    //-----------------------------------日期和门店选择回调------------------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initRxBus(rxBusEvent: RxBusEvent<Any>) {
        // Runs on the main thread and routes by request code. Code 10056 carries a
        // SelectTimeEventBean, and any empty field keeps its old value: for example, timeType "2"
        // with empty start and end times changes only timeType. It then refreshes the summary and
        // the current chart; the repeat-visit chart is not requested here because it does not read
        // this range.
        if (10056 == rxBusEvent.request) {//日期
            // The cast throws ClassCastException if the event's data is not a SelectTimeEventBean.
            val selectTimeEventBean = rxBusEvent.data as SelectTimeEventBean
            if (selectTimeEventBean.startTime != "") startTime = selectTimeEventBean.startTime
            if (selectTimeEventBean.endTime != "") endTime = selectTimeEventBean.endTime
            if (selectTimeEventBean.timeType != "") timeType = selectTimeEventBean.timeType

            //获取第一个表
            getCustomerAnalyzeReportForms()
            //根据选中的item分别去请求不同的数据
            if (lineModule == MODULE_AGE_ANALYZE)
                getCustomerAnalyzeAgeChatLine()
            else if (lineModule == MODULE_VISIT_STRUCTURE)
                getVisitorsPoseLine()//访客构成
            else if (lineModule == MODULE_SEX_DISTRIBUTION)
                getGenderAnalysisLine()//性别分布
        } else if (10057 == rxBusEvent.request) {//到店分析
            val selectTimeEventBean = rxBusEvent.data as SelectTimeEventBean
            visitToStoreStartTime = selectTimeEventBean.startTime
            visitToStoreEndTime = selectTimeEventBean.endTime
            //请求重复到店分析数据
            getRepetitionToStoreLine(visitToStoreStartTime, visitToStoreEndTime)
        } else if (10061 == rxBusEvent.request) {//门店选择的回调
            val selectStoreEventBean = rxBusEvent.data as SelectStoreEventBean

            departmentId = selectStoreEventBean.departmentId
            // Only the chart for lineModule is requested again below;
            // getCustomerAnalyzeReportForms is not called in this branch, and the name is shown
            // without the 全部门店 fallback used in initBundle.
            sTvSelectStore.leftString = selectStoreEventBean.departmentName
            //刷新当前列表
            if (lineModule == MODULE_AGE_ANALYZE)
                getCustomerAnalyzeAgeChatLine()
            else if (lineModule == MODULE_REPETITION_TO_STORE)
                getRepetitionToStoreLine(visitToStoreStartTime, visitToStoreEndTime)
            else if (lineModule == MODULE_VISIT_STRUCTURE)
                getVisitorsPoseLine()//访客构成
            else if (lineModule == MODULE_SEX_DISTRIBUTION)
                getGenderAnalysisLine()//性别分布
        }
    }

    //-----------------------------------点击事件---------------------------------------------------
    override fun onClick(v: View?) {
        // A null view gives a null id, so no branch runs.
        when (v?.id) {
            // Opens the store list through ARouter. event_bus_select = 10061 ties that screen's
            // reply to the 10061 branch of initRxBus.
            R.id.sTvSelectStore -> {//选择门店
                val bundle = Bundle()
                bundle.putInt("select_Item_Number", 1)
                bundle.putBoolean("show_all_select", true)
                bundle.putInt("event_bus_select", 10061)
                bundle.putString("page_skip", "")
                bundle.putInt("show_no_bind", 1)
                ARouter.getInstance()
                    .build("/ai/AIStoreListActivity")
                    .with(bundle)
                    .navigation()
            }
        }
    }

    private fun getCustomerAnalyzeReportForms() {
        // Unlike the chart requests, this one opens no loading dialog. A null uniqueID is sent as
        // an empty string.
        mPresenter.getCustomerAnalyzeReportForms(departmentId, timeType, startTime, endTime, user.uniqueID ?: "")
    }

    /*获取年龄趋势图*/
    private fun getCustomerAnalyzeAgeChatLine() {
        // Each chart request opens the loading dialog, and its success or failure callback closes
        // it with closeBaseLoadingDialog.
        showBasicLoading("")
        // The fifth argument "1" is the same value as MODULE_AGE_ANALYZE.
        mPresenter.getCustomerAnalyzeReportLine(departmentId, timeType, startTime, endTime, "1", user.uniqueID ?: "")
    }

    /*重复到店 到店分析 获取重复到店*/
    private fun getRepetitionToStoreLine(visitToStoreStartTime: String, visitToStoreEndTime: String) {
        // The parameters shadow the fields of the same name; every caller passes those fields.
        showBasicLoading("")
        mPresenter.getRepetitionToStore(
            departmentId,
            timeType,
            visitToStoreStartTime,
            visitToStoreEndTime,
            MODULE_REPETITION_TO_STORE,
            user.uniqueID ?: ""
        )
    }

    /*获取访客构成*/
    private fun getVisitorsPoseLine() {
        showBasicLoading("")
        mPresenter.getVisitorsPoseLine(departmentId, timeType, startTime, endTime, MODULE_VISIT_STRUCTURE, user.uniqueID ?: "")
    }

    /*获取性别分布*/
    private fun getGenderAnalysisLine() {
        showBasicLoading("")
        mPresenter.getGenderAnalysisLine(departmentId, timeType, startTime, endTime, MODULE_SEX_DISTRIBUTION, user.uniqueID ?: "")
    }

    /*第一个顾客分析列表----------------获取成功*/
    override fun getCustomerAnalyzeReportFormsSuccess(netResult: CustomerAnalyzeReportFormsBean) {
        // Opens no dialog, so none is closed here; the text views take the bean's values directly.
        tvTotalPeopleNumber.text = netResult.totalPerson//总人数
        // Each rate goes through Utils.saveString before "%" is appended.
        tvManPercentage.text = "${Utils.saveString(netResult.manRate)}%"//男
        tvWoManPercentage.text = "${Utils.saveString(netResult.woManRate)}%"//女

        tvMemberVisitNumber.text = netResult.memberVisitCount//到访店铺人数

        tvNewMember.text = "${Utils.saveString(netResult.newCustomerRate)}%"
        tvOldMember.text = "${Utils.saveString(netResult.oldCustomerRate)}%"
    }

    /*第一个顾客分析列表----------------获取失败*/
    override fun getCustomerAnalyzeReportFormsFailed(errorMsg: String?, errorIndex: String?, netStateEnum: NetStateEnum) {
        // Clears both bar charts and shows errorMsg as their no-data text; the line chart is not
        // touched here.
        closeBaseLoadingDialog()

        if (bcCustomerAnalyze.data != null && bcCustomerAnalyze.data.dataSetCount > 0) {
            bcCustomerAnalyze.data.clearValues()
        }
        bcCustomerAnalyze.clear()
        bcCustomerAnalyze.setNoDataText(errorMsg)
        bcCustomerAnalyze.setNoDataTextColor(Utils.getColor(R.color.color_258FFA))
        bcCustomerAnalyze.setTouchEnabled(true)
        bcCustomerAnalyze.invalidate()
        if (bcRepetitionToStore.data != null && bcRepetitionToStore.data.dataSetCount > 0) {
            bcRepetitionToStore.data.clearValues()
        }
        bcRepetitionToStore.clear()
        bcRepetitionToStore.setNoDataText(errorMsg)
        bcRepetitionToStore.setNoDataTextColor(Utils.getColor(R.color.color_258FFA))
        bcRepetitionToStore.setTouchEnabled(true)
        bcRepetitionToStore.invalidate()
    }


    /*第2个年龄趋势图列表----------------获取成功*/
    override fun getCustomerAnalyzeReportLineSuccess(lineList: MutableList<CustomerAnalyzeReportLineBean.ListBean>) {
        // setBarLineVisibility clears bcCustomerAnalyze and hides all three charts, so only this
        // chart is visible afterwards.
        closeBaseLoadingDialog()
        setBarLineVisibility()

        bcCustomerAnalyze.visibility = View.VISIBLE

        var yVals = ArrayList<BarEntry>()
        val xTitleList = arrayListOf<String>()

        // Item i becomes x = i with a two-part stack, male then female. For example, item 0 with
        // lineAge "18-25", male 4 and female 6 gives BarEntry(0, [4, 6]), a bar of height 10; null
        // counts become 0 and a null label becomes "".
        for (i in 0 until lineList.size) {
            xTitleList.add(lineList[i].lineAge ?: "")
            yVals.add(BarEntry(i.toFloat(), floatArrayOf(lineList[i].maleAgeCoun ?: 0f, lineList[i].femaleAgeCount ?: 0f)))
        }

        //拿到所有数据的最大值
        var maxValue = getLineChatMax(lineList)

        val df = DecimalFormat("0.00")

        //y轴的最大值---只用最大值不能代表多个
        MPChatUtils.setColumnBarChat(bcCustomerAnalyze, xTitleList, maxValue, true, xTitleList.size > 6, Utils.calculateDivide(xTitleList.size.toDouble(), 5.0))

        // setBarLineVisibility has just called clear(), which sets this chart's data to null in
        // MPAndroidChart, so the else branch builds a fresh data set on every success.
        if (bcCustomerAnalyze.data != null && bcCustomerAnalyze.data.dataSetCount > 0) {
            val set1 = bcCustomerAnalyze.data.getDataSetByIndex(0) as BarDataSet
            set1.values = yVals
            bcCustomerAnalyze.data.notifyDataChanged()
            bcCustomerAnalyze.notifyDataSetChanged()
        } else {
            //创建Y轴数据集
            val set1 = BarDataSet(yVals, "")
            // The two colours and the stack labels map by position onto the male and female parts
            // of each stack.
            set1.setDrawIcons(false)
            //设置颜色的
            set1.colors = intArrayOf(Utils.getColor(R.color.color_258FFA), Utils.getColor(R.color.color_fc5463))
            //设置堆叠标题的
            set1.stackLabels = arrayOf("男", "女")

            val dataSets = ArrayList<IBarDataSet>()
            // The chart holds one stacked data set; the update branch above reads it back at index
            // 0.
            dataSets.add(set1)//加入Y轴数据集

            //创建MPChatData
            val data = BarData(dataSets)
            data.setDrawValues(false)
            // Bars sit one x unit apart, so a width of 0.3 leaves 70% of each slot empty.
            data.setBarWidth(0.3f)
            bcCustomerAnalyze.data = data

            //设置显示-------X轴起点与第一根柱子中间
            bcCustomerAnalyze.setFitBars(true)
        }

        // invalidate() redraws with the new data after either branch.
        bcCustomerAnalyze.invalidate()
    }


    /*重复到店 到店分析 获取重复到店----------请求成功*/
    override fun getRepetitionToStoreSuccess(lineList: MutableList<ChrtLineRepetitionToStoreBean.ListBean>) {
        // setBarLineVisibility does not clear this chart, so from the second success on, the
        // update branch below reuses the existing data set and only replaces its values.
        closeBaseLoadingDialog()
        setBarLineVisibility()

        bcRepetitionToStore.visibility = View.VISIBLE

        var yVals = ArrayList<BarEntry>()
        val xTitleList = arrayListOf<String>()

        for (i in 0 until lineList.size) {
            xTitleList.add(lineList[i].toStoreTime ?: "")
            // Each item gives one plain bar, not a stack; a null stageCount draws as 0.
            yVals.add(BarEntry(i.toFloat(), lineList[i].stageCount?.toFloat() ?: 0f))
        }

        //拿到所有数据的最大值
        var maxValue = getLineChatRepetitionToStoreMax(lineList)

        //y轴的最大值---只用最大值不能代表多个
        MPChatUtils.setColumnBarChat(bcRepetitionToStore, xTitleList, maxValue, false, true, Utils.calculateDivide(xTitleList.size.toDouble(), 5.0))

        // The update branch expects the single BarDataSet built in the else branch at index 0.
        if (bcRepetitionToStore.data != null && bcRepetitionToStore.data.dataSetCount > 0) {
            val set1 = bcRepetitionToStore.data.getDataSetByIndex(0) as BarDataSet
            set1.values = yVals
            bcRepetitionToStore.data.notifyDataChanged()
            bcRepetitionToStore.notifyDataSetChanged()
        } else {
            //创建Y轴数据集
            val set1 = BarDataSet(yVals, "")
            set1.setDrawIcons(false)
            //设置颜色的
            set1.colors = intArrayOf(Utils.getColor(R.color.color_258FFA))
            //设置堆叠标题的
            set1.stackLabels = arrayOf("人次")

            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set1)//加入Y轴数据集

            //创建MPChatData
            val data = BarData(dataSets)
            data.setDrawValues(false)
            // The bars are wider than the age chart's 0.3 because there is one bar per slot
            // instead of a two-part stack.
            data.setBarWidth(0.5f)
            bcRepetitionToStore.data = data

            //设置显示-------X轴起点与第一根柱子中间
            bcRepetitionToStore.setFitBars(true)
        }

        bcRepetitionToStore.invalidate()
    }

    /*第二个访客构成列表----------------获取成功*/
    override fun getVisitorsPoseSuccess(lineList: MutableList<VisitorsPoseBean.ListBean>) {

        // The line chart is shared with the gender tab and setBarLineVisibility never clears it,
        // so it is cleared here. After clear() the data is null, and the else branch rebuilds the
        // four sets instead of writing into the gender chart's sets.
        if (lcVisitorsPoseLine.data != null && lcVisitorsPoseLine.data.dataSetCount > 0) {
            lcVisitorsPoseLine.clearValues()
        }
        lcVisitorsPoseLine.clear()
        closeBaseLoadingDialog()
        setBarLineVisibility()
        lcVisitorsPoseLine.visibility = View.VISIBLE

        var yVals1 = ArrayList<Entry>()
        var yVals2 = ArrayList<Entry>()
        var yVals3 = ArrayList<Entry>()
        var yVals4 = ArrayList<Entry>()
        val xTitleList = arrayListOf<String>()

        // All four series share x = i, and xTitleList takes the item's time; null counts become 0.
        for (i in 0 until lineList.size) {
            yVals1.add(Entry(i.toFloat(), lineList[i].customerCount?.toFloat() ?: 0f))
            yVals2.add(Entry(i.toFloat(), lineList[i].toStoreMemberCount?.toFloat() ?: 0f))
            yVals3.add(Entry(i.toFloat(), lineList[i].turnHeadCount?.toFloat() ?: 0f))
            yVals4.add(Entry(i.toFloat(), lineList[i].newEventsCount?.toFloat() ?: 0f))

            xTitleList.add(lineList[i].time ?: "")
        }

        //拿到所有折线的最大值
        var maxValue = getViewitorsPoseMaxValue(lineList)

        //所有折线里的最大值
        MPChatUtils.setColumnLineChat(lcVisitorsPoseLine, xTitleList, maxValue, true, true, Utils.calculateDivide(xTitleList.size.toDouble(), 5.0))
        // The update branch expects four LineDataSets at indices 0 to 3, in the order given to
        // LineData below.
        if (lcVisitorsPoseLine.data != null && lcVisitorsPoseLine.data.dataSetCount > 0) {
            val set1 = lcVisitorsPoseLine.data.getDataSetByIndex(0) as LineDataSet
            val set2 = lcVisitorsPoseLine.data.getDataSetByIndex(1) as LineDataSet
            val set3 = lcVisitorsPoseLine.data.getDataSetByIndex(2) as LineDataSet
            val set4 = lcVisitorsPoseLine.data.getDataSetByIndex(3) as LineDataSet

            set1.values = yVals1
            set2.values = yVals2
            set3.values = yVals3
            set4.values = yVals4
            lcVisitorsPoseLine.data.notifyDataChanged()
            lcVisitorsPoseLine.notifyDataSetChanged()
        } else {
            // All four sets use the left axis, a line width of 2, a circle radius of 3 and a fill
            // alpha of 65 out of 255; only the colour and the label differ.
            val set1 = LineDataSet(yVals1, "客流量")
            set1.axisDependency = YAxis.AxisDependency.LEFT
            set1.color = Utils.getColor(R.color.color_258FFA)
            set1.setCircleColor(Utils.getColor(R.color.color_258FFA))
            set1.lineWidth = 2f
            set1.circleRadius = 3f
            set1.fillAlpha = 65
            set1.fillColor = Utils.getColor(R.color.color_258FFA)
            set1.setDrawCircleHole(false)
            set1.label = "客流量"


            val set2 = LineDataSet(yVals2, "会员到店")
            set2.axisDependency = YAxis.AxisDependency.LEFT
            set2.color = Utils.getColor(R.color.color_fc5463)
            set2.setCircleColor(Utils.getColor(R.color.color_fc5463))
            set2.lineWidth = 2f
            set2.circleRadius = 3f
            set2.fillAlpha = 65
            set2.fillColor = Utils.getColor(R.color.color_fc5463)
            set2.setDrawCircleHole(false)
            set2.label = "会员到店"


            val set3 = LineDataSet(yVals3, "回头客")
            set3.axisDependency = YAxis.AxisDependency.LEFT
            set3.color = Utils.getColor(R.color.color_fdc107)
            set3.setCircleColor(Utils.getColor(R.color.color_fdc107))
            set3.lineWidth = 2f
            set3.circleRadius = 3f
            set3.fillAlpha = 65
            set3.fillColor = Utils.getColor(R.color.color_fdc107)
            set3.setDrawCircleHole(false)
            set3.label = "回头客"

            val set4 = LineDataSet(yVals4, "新顾客")
            set4.axisDependency = YAxis.AxisDependency.LEFT
            set4.color = Utils.getColor(R.color.color_9f74d7)
            set4.setCircleColor(Utils.getColor(R.color.color_9f74d7))
            set4.lineWidth = 2f
            set4.circleRadius = 3f
            set4.fillAlpha = 65
            set4.fillColor = Utils.getColor(R.color.color_9f74d7)
            set4.setDrawCircleHole(false)
            set4.label = "新顾客"




            // The argument order fixes the indices the update branch reads: flow, member visits,
            // repeat customers, new customers.
            val data = LineData(set1, set2, set3, set4)
            lcVisitorsPoseLine.data = data
        }

        // Redraws the chart after the sets are built or updated.
        lcVisitorsPoseLine.invalidate()
    }

    /*性别分布列表----------------获取成功*/
    override fun getGenderAnalysisSuccess(lineList: MutableList<GenderAnalysisBean.ListBean>) {

        // The same clear pattern as the visitor chart, so the shared chart starts with no data and
        // the else branch builds the two gender sets.
        if (lcVisitorsPoseLine.data != null && lcVisitorsPoseLine.data.dataSetCount > 0) {
            lcVisitorsPoseLine.clearValues()
        }
        lcVisitorsPoseLine.clear()
        closeBaseLoadingDialog()
        setBarLineVisibility()
        lcVisitorsPoseLine.visibility = View.VISIBLE

        var yVals1 = ArrayList<Entry>()
        var yVals2 = ArrayList<Entry>()
        val xTitleList = arrayListOf<String>()

        for (i in 0 until lineList.size) {
            yVals1.add(Entry(i.toFloat(), lineList[i].maleCount?.toFloat() ?: 0f))
            yVals2.add(Entry(i.toFloat(), lineList[i].femaleCount?.toFloat() ?: 0f))

            xTitleList.add(lineList[i].time ?: "")
        }

        //拿到所有折线的最大值
        var maxValue = getGenderAnalysisMaxValue(lineList)

        //两条线里的最大值
        MPChatUtils.setColumnLineChat(lcVisitorsPoseLine, xTitleList, maxValue, true, true, Utils.calculateDivide(xTitleList.size.toDouble(), 5.0))
        if (lcVisitorsPoseLine.data != null && lcVisitorsPoseLine.data.dataSetCount > 0) {
            val set1 = lcVisitorsPoseLine.data.getDataSetByIndex(0) as LineDataSet
            val set2 = lcVisitorsPoseLine.data.getDataSetByIndex(0) as LineDataSet

            set1.values = yVals1
            set2.values = yVals2
            lcVisitorsPoseLine.data.notifyDataChanged()
            lcVisitorsPoseLine.notifyDataSetChanged()
        } else {
            // Male uses the blue and female the red of the age bar chart, so the gender colours
            // match across tabs.
            val set1 = LineDataSet(yVals1, "男")
            set1.axisDependency = YAxis.AxisDependency.LEFT
            set1.color = Utils.getColor(R.color.color_258FFA)
            set1.setCircleColor(Utils.getColor(R.color.color_258FFA))
            set1.lineWidth = 2f
            set1.circleRadius = 3f
            set1.fillAlpha = 65
            set1.fillColor = Utils.getColor(R.color.color_258FFA)
            set1.setDrawCircleHole(false)
            set1.label = "男"


            val set2 = LineDataSet(yVals2, "女")
            set2.axisDependency = YAxis.AxisDependency.LEFT
            set2.color = Utils.getColor(R.color.color_fc5463)
            set2.setCircleColor(Utils.getColor(R.color.color_fc5463))
            set2.lineWidth = 2f
            set2.circleRadius = 3f
            set2.fillAlpha = 65
            set2.fillColor = Utils.getColor(R.color.color_fc5463)
            set2.setDrawCircleHole(false)
            set2.label = "女"



            // Index 0 is the male set and index 1 the female set.
            val data = LineData(set1, set2)
            lcVisitorsPoseLine.data = data
        }

        lcVisitorsPoseLine.invalidate()
    }



    /*第二个年龄趋势图列表----------------获取失败*/
    override fun getCustomerAnalyzeReportLineFailed(errorMsg: String?, errorIndex: String?, netStateEnum: NetStateEnum) {
        // Closes the dialog, shows errorMsg as a toast and sets it as the line chart's no-data
        // text.
        closeBaseLoadingDialog()
        ToastTools.showToast(errorMsg)

        if (lcVisitorsPoseLine.data != null && lcVisitorsPoseLine.data.dataSetCount > 0) {
            lcVisitorsPoseLine.data.clearValues()
        }

        bcCustomerAnalyze.clear()
        lcVisitorsPoseLine.setNoDataText(errorMsg)
        lcVisitorsPoseLine.setNoDataTextColor(Utils.getColor(R.color.color_258FFA))
        lcVisitorsPoseLine.setTouchEnabled(true)
        lcVisitorsPoseLine.invalidate()
    }

    /**
     * Hides all three charts so the calling success handler can show only its own. Only
     * bcCustomerAnalyze is cleared; bcRepetitionToStore keeps its data set, and the line chart is
     * cleared by its own handlers.
     */
    private fun setBarLineVisibility() {

        if (bcCustomerAnalyze.data != null && bcCustomerAnalyze.data.dataSetCount > 0) {
            bcCustomerAnalyze.data.clearValues()
        }

        bcCustomerAnalyze.clear()
        bcCustomerAnalyze.visibility = View.INVISIBLE
        bcRepetitionToStore.visibility = View.INVISIBLE
        lcVisitorsPoseLine.visibility = View.INVISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onLazyLoad.
        EventBus.getDefault().unregister(this)
    }

    //----------------------------------------------------绘图 辅助方法----------------------------------
    /*获取年龄图坐标最大值*/
    fun getLineChatMax(dataResult: MutableList<CustomerAnalyzeReportLineBean.ListBean>): Float {
        // An empty list gives 0. Otherwise seeds the maximum from the first element. The result is
        // the largest ageCount, not the largest male plus female stack. For example, ageCounts 3,
        // 8, 5 give 8.
        if (dataResult.isEmpty()) return 0f
        var maxValue = dataResult[0].ageCount
        for (i in 0 until dataResult.size) {
            if (dataResult[i].ageCount > maxValue) {
                maxValue = dataResult[i].ageCount
            }
        }
        return maxValue.toFloat()
    }

    /*获取Y轴最大值----重复到店*/
    fun getLineChatRepetitionToStoreMax(dataResult: MutableList<ChrtLineRepetitionToStoreBean.ListBean>): Float {
        // A null stageCount counts as 0. For example, counts 2, null, 7 give 7.0, and an empty
        // list gives 0.
        if (dataResult.isEmpty()) return 0f
        var maxValue = dataResult[0].stageCount ?: 0
        for (i in 0 until dataResult.size) {
            if ((dataResult[i].stageCount ?: 0) > maxValue) {
                maxValue = dataResult[i].stageCount ?: 0
            }
        }
        return maxValue.toFloat()
    }

    /*获取四条线内的最大坐标轴值*/
    private fun getViewitorsPoseMaxValue(lineList: MutableList<VisitorsPoseBean.ListBean>): Float {
        //源数据的
        if (lineList.isEmpty()) return 0f
        // Finds each series' maximum first and then the largest of the four, with null treated as
        // 0. The seeds read index 0, so the empty check above must come first.
        var line1Max = lineList[0].customerCount ?: 0//客流量
        var line2Max = lineList[0].newEventsCount ?: 0//新顾客
        var line3Max = lineList[0].toStoreMemberCount ?: 0//会员到店
        var line4Max = lineList[0].turnHeadCount ?: 0//回头客

        for (i in 0 until lineList.size) {
            if ((lineList[i].customerCount ?: 0) > line1Max) {
                line1Max = lineList[i].customerCount ?: 0
            }

            if ((lineList[i].newEventsCount ?: 0) > line2Max) {
                line2Max = lineList[i].newEventsCount ?: 0
            }

            if ((lineList[i].toStoreMemberCount ?: 0) > line3Max) {
                line3Max = lineList[i].toStoreMemberCount ?: 0
            }

            if ((lineList[i].turnHeadCount ?: 0) > line4Max) {
                line4Max = lineList[i].turnHeadCount ?: 0
            }
        }

        // Starting from line1Max only if it is positive keeps the result at 0 or above. For
        // example, maxima of 9, 3, 4 and 12 give 12.0.
        var max = if (line1Max > 0) line1Max else 0
        max = if (line2Max > max) line2Max else max
        max = if (line3Max > max) line3Max else max
        max = if (line4Max > max) line4Max else max


        return max.toFloat()
    }

    /*获取性别  两个最大值中最大的值*/
    private fun getGenderAnalysisMaxValue(lineList: MutableList<GenderAnalysisBean.ListBean>): Float {
        //源数据的
        if (lineList.isEmpty()) return 0f
        var line1Max = lineList[0].femaleCount ?: 0//女
        // This seed reads index 0, so an empty list returns 0 first, just as in the other max
        // helpers.
        var line2Max = lineList[0].maleCount ?: 0//男

        for (i in 0 until lineList.size) {
            if ((lineList[i].femaleCount ?: 0) > line1Max) {
                line1Max = lineList[i].femaleCount ?: 0
            }

            if ((lineList[i].maleCount ?: 0) > line2Max) {
                line2Max = lineList[i].maleCount ?: 0
            }
        }

        // For example, female counts 3 and 6 with male counts 8 and 2 give maxima of 6 and 8, so
        // the result is 8.0; the result is 0 or above, as in the visitor helper.
        var max = if (line1Max > 0) line1Max else 0
        max = if (line2Max > max) line2Max else max

        return max.toFloat()
    }

}
