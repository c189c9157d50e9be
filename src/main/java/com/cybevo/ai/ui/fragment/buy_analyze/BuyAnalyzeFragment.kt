/*
 * Plots new-member sales against non-member sales as two lines over time, and switches between
 * sales amount and sales count. onLazyLoad registers with EventBus, reads the store from the
 * arguments, builds the two tabs and makes the first request. After that, tab changes, time events
 * (10056) and store events (10061) update the shared fields and call getBuyAnalyzeLine again. The
 * presenter answers through buyAnalyzeLineSuccess, which fills or refreshes the chart, or through
 * buyAnalyzeLineFailed, which empties the chart and shows the error.
 */
package com.cybevo.ai.ui.fragment.buy_analyze

import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.tabs.TabLayout
import com.cybevo.ai.R
import com.cybevo.ai.bean.BuyAnalyzeBean
import com.cybevo.ai.bean.SelectTimeEventBean
import com.cybevo.ai.bean.event.SelectStoreEventBean
import com.cybevo.ai.tools.MPChatUtils
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.base.mvp.fragment.MVPLazyLoadFragment
import com.cybevo.common.bean.RxBusEvent
import com.cybevo.common.utils.common.StringUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.listener.TabLayoutListener
import kotlinx.android.synthetic.main.fragment_buy_analyze.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BuyAnalyzeFragment : MVPLazyLoadFragment<BuyAnalyzeContract.BuyAnalyzeView, BuyAnalyzePresenter>(),
    BuyAnalyzeContract.BuyAnalyzeView, View.OnClickListener {

    /**
     * Store filter sent to the presenter; it stays "0" until the arguments or a store event
     * replace it.
     */
    private var departmentId: String = "0"
    private var departmentName: String = ""
    private var timeType: String = "1"
    /**
     * The default range covers the whole current day in yyyy-MM-dd HH:mm:ss form.
     */
    private var startTime: String = Utils.getCurDate("yyyy-MM-dd") + " 00:00:00"
    private var endTime: String = Utils.getCurDate("yyyy-MM-dd") + " 23:59:59"

    /**
     * These mode codes are sent as anlyseType and compared again when results arrive. Any other
     * value leaves the y lists empty.
     */
    private val MODULE_SALES_AMOUNT = 1
    private val MODULE_SALES_NUMBER = 2
    private var lineModule: Int = MODULE_SALES_AMOUNT

    override fun getLayoutId(): Int {
        return R.layout.fragment_buy_analyze
    }

    override fun onLazyLoad() {
        // Registering here is undone in onDestroy, and initRxBus receives events only from this
        // point on.
        EventBus.getDefault().register(this)
        initMapChart()
        initBundle()
        // The first tab is added as selected before the listener is attached, so building the tabs
        // fires no request. The explicit call below makes the first one.
        initTabView()
        lineModule = MODULE_SALES_AMOUNT
        getBuyAnalyzeLine()
        sTvSelectStore.setOnClickListener(this)
        tvLineTitle.text = Utils.getString(R.string.sell_money_analyze)
        tvUnitTitle.text = Utils.getString(R.string.unit_yuan)
    }

    private fun initMapChart() {
        lcSalesAmountLine.setNoDataText(Utils.getString(R.string.no_data))
        lcSalesAmountLine.setNoDataTextColor(Utils.getColor(R.color.color_258FFA))
        lcSalesAmountLine.setTouchEnabled(true)
        lcSalesAmountLine.invalidate()
    }

    private fun initBundle() {
        // arguments!! throws if the fragment was created without a bundle.
        arguments!!.apply {
            val left = getString("ai_department_id", "0")
            departmentId = left
            val right = getString("ai_department_name", "0")
            departmentName = right
            // Only an empty name shows the all-stores label. A missing key leaves "0", which is
            // shown as it is.
            sTvSelectStore.setLeftString(if ("" == departmentName) "全部门店" else departmentName)
        }
    }

    private fun initTabView() {
        tabBuyAnalyze.addTab(tabBuyAnalyze.newTab().setText("销售金额"), true)
        tabBuyAnalyze.addTab(tabBuyAnalyze.newTab().setText("销售数量"))
        tabBuyAnalyze.addOnTabSelectedListener(selectTabListener)
    }

    private var selectTabListener: TabLayoutListener = object : TabLayoutListener() {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // A null tab counts as position 0, the amount view.
            when (tab?.position ?: 0) {
                0 -> {
                    //销售金额
                    lineModule = MODULE_SALES_AMOUNT
                    tvLineTitle.text = Utils.getString(R.string.sell_money_analyze)
                    tvUnitTitle.text = Utils.getString(R.string.unit_yuan)
                    getBuyAnalyzeLine()
                }
                1 -> {
                    lineModule = MODULE_SALES_NUMBER
                    tvLineTitle.text = Utils.getString(R.string.count_analyze)
                    tvUnitTitle.text = Utils.getString(R.string.unit_count)
                    getBuyAnalyzeLine()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sTvSelectStore -> {
                //跳转门店选择页面
                val bundle = Bundle()
                //选中状态
                bundle.putInt("select_Item_Number", 1)
                //是否显示全选
                bundle.putBoolean("show_all_select", true)
                // 10061 is the request code that initRxBus matches for a store result.
                bundle.putInt("event_bus_select", 10061)
                bundle.putString("page_skip", "")
                bundle.putInt("show_no_bind", 1)
                ARouter.getInstance().build("/ai/AIStoreListActivity").with(bundle).navigation()
            }
        }
    }

    /**
     * Runs on the main thread, so views can be updated directly. A cast throws ClassCastException
     * if an event with one of these codes carries another data type. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initRxBus(rxBusEvent: RxBusEvent<Any>) {
        when {
            10056 == rxBusEvent.request -> {
                //时间选择
                val selectDate = rxBusEvent.data as SelectTimeEventBean
                // A field is replaced only when the event value is non-empty. For example, an
                // event carrying only a new end time keeps the previous start time and time type.
                if ("" != selectDate.startTime) {
                    startTime = selectDate.startTime
                }
                if ("" != selectDate.endTime) {
                    endTime = selectDate.endTime
                }
                if ("" != selectDate.timeType) {
                    timeType = selectDate.timeType
                }
                getBuyAnalyzeLine()
            }
            rxBusEvent.request == 10061 -> {
                val selectStoreInfoBean = rxBusEvent.data as SelectStoreEventBean
                departmentId = selectStoreInfoBean.departmentId
                departmentName = selectStoreInfoBean.departmentName
                // The name is shown as given, without the all-stores substitution that initBundle
                // applies.
                sTvSelectStore.setLeftString(selectStoreInfoBean.departmentName)
                getBuyAnalyzeLine()
            }
        }
    }

    private fun getBuyAnalyzeLine() {
        val loadingMessage = ""
        // The dialog opened here is closed by both buyAnalyzeLineSuccess and buyAnalyzeLineFailed.
        showBasicLoading(loadingMessage)
        mPresenter.getBuyAnalyzeLine(departmentId, startTime, endTime, timeType, lineModule, user.uniqueID ?: "")
    }

    override fun buyAnalyzeLineSuccess(
        memberList: MutableList<BuyAnalyzeBean.DataBean.IslistBean>,
        noMemberList: MutableList<BuyAnalyzeBean.DataBean.NolistBean>,
        anlyseType: Int
    ) {
        closeBaseLoadingDialog()
        // yValues holds the new-member points and nYValues the non-member points. Both use the
        // list index as x, which matches the label at the same index in xValues.
        val yValues: ArrayList<Entry> = ArrayList()
        val nYValues: ArrayList<Entry> = ArrayList()
        val xValues = ArrayList<String>()

        // memberList sets the number of points, and noMemberList is read at the same index.
        // noMemberList must therefore be at least as long, or an IndexOutOfBoundsException is
        // thrown. Example: three member rows give x = 0, 1, 2, labelled with their time strings.
        for (i in 0 until memberList.size) {
            when {
                anlyseType == MODULE_SALES_AMOUNT -> {
                    //销售金额
                    yValues.add(Entry(i.toFloat(), Utils.saveDouble(memberList[i].salesPrice ?: "0.00").toFloat()))
                    nYValues.add(Entry(i.toFloat(), (noMemberList[i].salesPrice ?: "0.00").toFloat()))
                }
                anlyseType == MODULE_SALES_NUMBER -> {
                    //销售数量
                    yValues.add(Entry(i.toFloat(), Utils.saveDouble(memberList[i].salesCount ?: "0.00").toFloat()))
                    nYValues.add(Entry(i.toFloat(), (noMemberList[i].salesCount ?: "0.00").toFloat()))
                }
            }
            val orderType = memberList[i].time ?: ""
            xValues.add(orderType)
        }

        val mChart = lcSalesAmountLine

        // The axis setup receives the x labels, the larger of the two series maxima, and a value
        // that Utils.calculateDivide computes from the point count and 5.0.
        MPChatUtils.setColumnLineChat(
            mChart,
            xValues,
            getMaxPriceValue(memberList, noMemberList, anlyseType),
            true,
            true,
            Utils.calculateDivide(xValues.size.toDouble(), 5.0)
        )

        // If the chart already holds data, the sets at index 0 and 1 get the new values and the
        // chart recomputes; otherwise both sets are built. After buyAnalyzeLineFailed calls
        // clear(), the data is gone and the next success takes the build branch.
        if (mChart.data != null && mChart.data.dataSetCount > 0) {
            val yVals1 = mChart.data.getDataSetByIndex(0) as LineDataSet
            val nVals1 = mChart.data.getDataSetByIndex(1) as LineDataSet
            yVals1.values = yValues
            nVals1.values = nYValues
            mChart.data.notifyDataChanged()
            mChart.notifyDataSetChanged()
        } else {
            // create a dataset and give it a type
            val set1 = LineDataSet(yValues, "新会员")
            set1.axisDependency = YAxis.AxisDependency.LEFT
            set1.color = Utils.getColor(R.color.color_258FFA)
            set1.setCircleColor(Utils.getColor(R.color.color_258FFA))
            set1.lineWidth = 2f
            set1.circleRadius = 3f
            set1.fillAlpha = 65
            set1.fillColor = Utils.getColor(R.color.color_258FFA)
            set1.setDrawCircleHole(false)
            set1.label = "新会员"

            // create a dataset and give it a type
            val set2 = LineDataSet(nYValues, "非会员")
            set2.axisDependency = YAxis.AxisDependency.LEFT
            set2.color = Utils.getColor(R.color.color_fc5463)
            set2.setCircleColor(Utils.getColor(R.color.color_fc5463))
            set2.lineWidth = 2f
            set2.circleRadius = 3f
            set2.fillAlpha = 65
            set2.fillColor = Utils.getColor(R.color.color_fc5463)
            set2.setDrawCircleHole(false)
            set2.label = "非会员"
            // set1 becomes index 0 and set2 index 1, which is the order the refresh branch relies
            // on.
            val lineData = LineData(set1, set2)

            mChart.data = lineData
        }
        mChart.invalidate()
    }

    override fun buyAnalyzeLineFailed(errorMsg: String?, errorIndex: String?, netStateEnum: NetStateEnum) {
        // errorMsg is both toasted and shown as the chart's no-data text.
        ToastTools.showToast(errorMsg)
        closeBaseLoadingDialog()
        // clearValues empties the existing sets, and clear then drops the data object entirely.
        if (lcSalesAmountLine.data != null && lcSalesAmountLine.data.dataSetCount > 0) {
            lcSalesAmountLine.clearValues()
        }
        lcSalesAmountLine.clear()
        lcSalesAmountLine.setNoDataText(errorMsg)
        lcSalesAmountLine.setNoDataTextColor(Utils.getColor(R.color.color_258FFA))
        lcSalesAmountLine.setTouchEnabled(true)
        lcSalesAmountLine.invalidate()

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Returns the largest value across both series for the chosen mode. Each maximum is seeded
     * from index 0, and then every index of memberList is scanned.
     */
    private fun getMaxPriceValue(
        memberList: MutableList<BuyAnalyzeBean.DataBean.IslistBean>,
        noMemberList: MutableList<BuyAnalyzeBean.DataBean.NolistBean>,
        anlyseType: Int
    ): Float {
        var maxNewUserValue: Double
        var maxUserValue: Double
        when {
            anlyseType == MODULE_SALES_AMOUNT -> {
                // Starts from index 0, or from zero when a list is empty.
                maxNewUserValue = StringUtils.getNullStrZero(memberList.getOrNull(0)?.salesPrice).toDouble()
                maxUserValue = StringUtils.getNullStrZero(noMemberList.getOrNull(0)?.salesPrice).toDouble()
            }
            anlyseType == MODULE_SALES_NUMBER -> {
                maxNewUserValue = StringUtils.getNullStrZero(memberList.getOrNull(0)?.salesCount).toDouble()
                maxUserValue = StringUtils.getNullStrZero(noMemberList.getOrNull(0)?.salesCount).toDouble()
            }
            else -> {
                maxNewUserValue = 0.0
                maxUserValue = 0.0
            }
        }
        // noMemberList is read at each index of memberList, so the same length rule as in
        // buyAnalyzeLineSuccess applies. An unknown mode leaves both maxima at 0.0, and the loop
        // changes nothing.
        for (i in memberList.indices) {
            when {
                anlyseType == MODULE_SALES_AMOUNT -> {
                    //销售金额
                    if (StringUtils.getNullStrZero(memberList[i].salesPrice).toDouble() > maxNewUserValue) {
                        maxNewUserValue = (memberList[i].salesPrice ?: "0.00").toDouble()
                    }
                    if (StringUtils.getNullStrZero(noMemberList[i].salesPrice).toDouble() > maxUserValue) {
                        maxUserValue = (noMemberList[i].salesPrice ?: "0.00").toDouble()
                    }
                }
                anlyseType == MODULE_SALES_NUMBER -> {
                    //销售数量
                    if (StringUtils.getNullStrZero(memberList[i].salesCount).toDouble() > maxNewUserValue) {
                        maxNewUserValue = (memberList[i].salesCount ?: "0.00").toDouble()
                    }
                    if (StringUtils.getNullStrZero(noMemberList[i].salesCount).toDouble() > maxUserValue) {
                        maxUserValue = (noMemberList[i].salesCount ?: "0.00").toDouble()
                    }
                }
            }
        }
        // The member maximum counts only if it is positive, and the non-member maximum wins only
        // if it is larger. Example: member 120.5 and non-member 80 give 120.5; member -3 and
        // non-member -5 give 0.
        var maxValue = 0.0
        if (maxNewUserValue > 0.0) {
            maxValue = maxNewUserValue
        }
        return (if (maxUserValue > maxValue) maxUserValue else maxValue).toFloat()
    }

}
