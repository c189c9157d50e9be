/*
 * Shows a line chart of member registration rates for one store over a month range, and lets the
 * user switch between two rate kinds, pick a store and pick start and end months. Every change of
 * tab, store or confirmed month range goes through getMemberRegisterAnalyze, which sends the
 * current departmentId, startTime, endTime, timeType and lineModule to the presenter. The
 * presenter answers through getMemberRegisterAnalyzeSuccess, which redraws the chart, or
 * getMemberRegisterAnalyzeFailed, which shows the error text in the empty chart. The chosen store
 * comes back as an EventBus event with request code 10062, so the activity registers in onCreate
 * and unregisters in onDestroy. Month picking keeps its state in the "yyyy年 M月" strings and turns
 * them into full timestamps only on confirm.
 */
package com.cybevo.ai.ui.activity.register_analyze

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.tabs.TabLayout
import com.cybevo.ai.R
import com.cybevo.ai.bean.MemberRegisterAnalyzeBean
import com.cybevo.ai.bean.event.SelectStoreEventBean
import com.cybevo.ai.tools.MPChatUtils
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.RxBusEvent
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.dialog.CustomDialog
import com.cybevo.common.weight.custom_view.BackgroundDarkPopupWindow
import com.cybevo.common.weight.custom_view.DatePickerView
import com.cybevo.common.weight.custom_view.ToolBarView
import com.cybevo.common.weight.listener.TabLayoutListener
import kotlinx.android.synthetic.main.activity_member_register_analyze.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 会员注册走势分析
 */
@SuppressLint("SetTextI18n")
class MemberRegisterAnalyzeActivity : MVPBaseActivity<MemberRegisterAnalyzeContract.MemberRegisterAnalyzeView, MemberRegisterAnalyzePresenter>(),
        MemberRegisterAnalyzeContract.MemberRegisterAnalyzeView, View.OnClickListener {

    /**
     * Rebuilt on every toolbar click by setPopWindow; the menu click listener dismisses whichever
     * one was shown last.
     */
    private var mPopupWindow: BackgroundDarkPopupWindow? = null
    /**
     * Assigned anew each time the month picker opens; the cancel and confirm buttons read this
     * field only when tapped, so they act on the dialog just built.
     */
    var selectTimeDialog: CustomDialog? = null // 选择时间dialog
    private val PASSENGER_FLOW_REGISTRATION_RATE: Int = 1 // 客流注册率
    private val NEW_CUSTOMER_REGISTER_RATE: Int = 2 // 新客注册率
    /**
     * Sent to the presenter as its string form, "1" or "2", and switched by the tab listener
     * before each query.
     */
    private var lineModule: Int = PASSENGER_FLOW_REGISTRATION_RATE // 1客流注册率 2新客注册率
    private var SELECT_START_TIME = 0 // 选择起始日期
    /**
     * Both month strings hold a year part and a month part separated by one space, such as "…年
     * 3月"; the picker code splits on that space and indexes [0] and [1], so the space must stay.
     */
    private var selectMonthStartTime = Utils.getCurDate("yyyy年 M月") // 默认显示当前月份
    private var selectMonthEndTime = Utils.getCurDate("yyyy年 M月") // 默认显示当前月份
    private val SELECT_END_TIME = 1 // 选择终止日期
    /**
     * Set by onClick before the picker opens; both picker listeners check it to decide which of
     * the two month strings to edit.
     */
    private var selectMode = SELECT_START_TIME // 默认选择起始日期
    private var selectDateYear: MutableList<String> = ArrayList() // 日期选择器年
    private var selectDateMonth: MutableList<String> = ArrayList() // 日期选择器月
    /**
     * "0" is also the fallback read from the intent when no store id is passed.
     */
    private var departmentId: String = "0" // 当前查询的门店id
    private var departmentName: String = Utils.getString(R.string.all_store) // 当前门店名
    /**
     * Until a month range is confirmed, the query covers only the current day, 00:00:00 to
     * 23:59:59, even though the labels show the current month.
     */
    private var startTime: String = Utils.getCurDate("yyyy-MM-dd") + " 00:00:00" //起始时间
    private var endTime: String = Utils.getCurDate("yyyy-MM-dd") + " 23:59:59" //终止时间
    /**
     * Sent unchanged with every query; nothing in this class assigns it.
     */
    private var timeType: String = "4" // 默认需要自定义时间

    /**
     * tablayout选中切换
     */
    private var selectTabListener: TabLayoutListener = object : TabLayoutListener() {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // A null tab falls back to position 0, the customer-flow rate.
            val position = tab?.position ?: 0
            when (position) {
                0 -> {
                    // Each branch sets the mode and titles before querying, because
                    // getMemberRegisterAnalyze reads lineModule at call time.
                    lineModule = PASSENGER_FLOW_REGISTRATION_RATE
                    tvRegisterLineTitle.text = Utils.getString(R.string.customer_flow_register)
                    tvRegisterUnitTitle.text = Utils.getString(R.string.unit_per_cent)
                    getMemberRegisterAnalyze()
                }
                1 -> {
                    lineModule = NEW_CUSTOMER_REGISTER_RATE
                    tvRegisterLineTitle.text = Utils.getString(R.string.new_customer_register)
                    tvRegisterUnitTitle.text = Utils.getString(R.string.unit_per_cent)
                    getMemberRegisterAnalyze()
                }
            }
        }
    }

    /**
     * 点击事件
     */
    private val staffOnclickListener: View.OnClickListener = View.OnClickListener { v: View? ->
        when (v?.id ?: R.id.tvCustomerAnalyze) {
            // A null view is treated as a tap on the customer-manager item.
            R.id.tvCustomerAnalyze -> {
                // Closes this screen and routes to the customer manager page; the other menu item
                // names this same screen, so it falls to else and only closes the popup.
                finish()
                ARouter.getInstance().build("/ai/CustomerManagerActivity").navigation(this)
            }
            else -> {
            }
        }
        // Runs after any item, so the popup never stays open after a choice.
        this.mPopupWindow?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_member_register_analyze
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration comes before the first query and is undone in onDestroy; without the
        // unregister the bus would keep a reference to the finished activity.
        EventBus.getDefault().register(this)
        initMapChart()
        // Must run before the first getMemberRegisterAnalyze below, since it sets departmentId
        // from the intent.
        initBundle()
        initViewOnclickListener()
        initSelectTimeData()
        sTvRegisterSelectStore.setOnClickListener(this) // 点击门店选择
        tvRegisterLineTitle.text = Utils.getString(R.string.customer_flow_register)
        tvRegisterUnitTitle.text = Utils.getString(R.string.unit_per_cent)
        // The first query uses the default tab's mode, 1, and today's full-day range.
        getMemberRegisterAnalyze()
    }

    private fun initMapChart() {
        // Shown whenever the chart holds no data, until a failure replaces it with the error
        // message.
        lcRegisterVisitorsPoseLine.setNoDataText(Utils.getString(R.string.no_data))
        lcRegisterVisitorsPoseLine.setNoDataTextColor(Utils.getColor(R.color.color_258FFA)) // 设置没有数据的说明文字的文字颜色
        lcRegisterVisitorsPoseLine.setTouchEnabled(true) // 触摸事件作为参数可以被Chart用，可以滑动,放大,高亮或回调 true可以用，false不可用
        lcRegisterVisitorsPoseLine.invalidate() // 刷新
    }

    /**
     * 订阅RxBus,接收事件传递过来的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initRxBus(rxBusEvent: RxBusEvent<Any>) {
        // Only events whose request code is 10062 carry a SelectStoreEventBean. Other codes are
        // ignored, so the cast below runs only for this code.
        when (rxBusEvent.request) {
            10062 -> {
                val storeItem = rxBusEvent.data as SelectStoreEventBean
                departmentId = storeItem.departmentId
                sTvRegisterSelectStore.setLeftString(storeItem.departmentName)
                getMemberRegisterAnalyze()
            }
            else -> {
            }
        }
    }

    /**
     * activity传值过来的数据
     */
    private fun initBundle() {
        // The activity must be started with extras; a missing bundle throws here. Missing keys
        // fall back to "0" and the all-stores label.
        val extras = intent.extras!!
        departmentId = extras.getString("ai_department_id", "0")
        departmentName = extras.getString("ai_department_name", Utils.getString(R.string.all_store))
        sTvRegisterSelectStore.setLeftString(departmentName)
    }

    /**
     * 初始化点击监听
     */
    private fun initViewOnclickListener() {
        // The toolbar's right button opens the shortcut popup built by setPopWindow.
        tbvRegisterAmalyze.setOnRightClick(ToolBarView.OnMagnifyingGlass { this.setPopWindow() }) // 设置右侧点击监听
        // The first tab is added already selected, matching the default lineModule; the listener
        // is attached only afterwards, so adding tabs does not fire an extra query.
        tabRegisterBuyAnalyze.addTab(tabRegisterBuyAnalyze.newTab().setText(Utils.getString(R.string.customer_flow_register)), true)
        tabRegisterBuyAnalyze.addTab(tabRegisterBuyAnalyze.newTab().setText(Utils.getString(R.string.new_customer_register)))
        tabRegisterBuyAnalyze.addOnTabSelectedListener(selectTabListener)

        // 起始终止时间
        tvRepetitionStartTime.text = selectMonthStartTime
        tvRepetitionEndTime.text = selectMonthEndTime
        // Both labels share onClick, which sets selectMode from the tapped id.
        tvRepetitionStartTime.setOnClickListener(this)
        tvRepetitionEndTime.setOnClickListener(this)
    }

    /**
     * 往日期选择标签设置初始数据
     */
    private fun initSelectTimeData() {
        // Year items use the same "yyyy年" form as the part before the space, so setSelected can
        // match the current value.
        selectDateYear.addAll(Utils.getReckonTime(1, 20, "yyyy年"))
        // Month items use the "M月" form with no leading zero, matching the month part of the
        // "yyyy年 M月" pattern.
        selectDateMonth.addAll(mutableListOf("1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"))
    }

    /**
     * 获取会员走势分析
     */
    fun getMemberRegisterAnalyze() {
        // A null uniqueID is sent as an empty string.
        mPresenter.getMemberRegisterAnalyze(departmentId, startTime, endTime, timeType, lineModule.toString(), user.uniqueID ?: "")
    }

    override fun getMemberRegisterAnalyzeSuccess(analyzeBean: MutableList<MemberRegisterAnalyzeBean.ListBean>) {
        /************************************* 图表属性设置 *****************************************/
        if (lcRegisterVisitorsPoseLine.data != null && lcRegisterVisitorsPoseLine.data.dataSetCount > 0) {
            lcRegisterVisitorsPoseLine.clearValues()
        }
        lcRegisterVisitorsPoseLine.clear()
        // Labels are added in the same order as entries, so label i names the point at x = i;
        // three beans give points at x 0, 1 and 2 with their lineTime strings below.
        val axisList: MutableList<String> = ArrayList()
        /******************************************** 设置数据，确定类型 ***********************************************/
        val materialsValue = ArrayList<Entry>() // 注册率数据
        analyzeBean.forEachIndexed { index, bean ->
            materialsValue.add(Entry(index.toFloat(), Utils.saveDouble(bean.lineRate ?: "0.00").toFloat()))
            axisList.add(bean.lineTime ?: "")
        }
        /******************************************* 设置相关坐标值 ************************************************/
        val maxAxisValue = getViewitorsPoseMaxValue(analyzeBean)
        MPChatUtils.setColumnLineChat(lcRegisterVisitorsPoseLine, axisList, maxAxisValue, false, true, Utils.calculateDivide(axisList.size.toDouble(), 5.0))

        /***************************************************************************
         * 根据数据类型创建线条(要注意是先设置数据在刷新，如果不调用LineData,LineDataSet各种属性样式之类的不会改变)
         **************************************************************************/
        var dataSetMaterials: LineDataSet? = null
        if (lcRegisterVisitorsPoseLine.data != null && lcRegisterVisitorsPoseLine.data.dataSetCount > 0) {
            val set1_mBac = findViewById<LineChart>(R.id.lcSalesNumberLine).data.getDataSetByIndex(0)
            dataSetMaterials = set1_mBac as LineDataSet
            dataSetMaterials.values = materialsValue
            lcRegisterVisitorsPoseLine.data.notifyDataChanged()
            lcRegisterVisitorsPoseLine.notifyDataSetChanged()
        } else {
            // Builds a new set on the left axis with line and circles in color_fc5463,
            // two-pixel-wide line and solid three-radius points.
            dataSetMaterials = LineDataSet(materialsValue, "") //创建折线数据
            dataSetMaterials.axisDependency = YAxis.AxisDependency.LEFT //设置线条跟随那个坐标轴
            /************************* 设置折现样式 **************************/
            dataSetMaterials.color = Utils.getColor(R.color.color_fc5463)  //线条颜色
            dataSetMaterials.setCircleColor(Utils.getColor(R.color.color_fc5463)) //圆圈颜色
            dataSetMaterials.lineWidth = 2f  //线条宽度
            dataSetMaterials.circleRadius = 3f  // 设置 "曲线数据集" 的 每个 "节点" 大小
            dataSetMaterials.fillAlpha = 65    // 透明度
            dataSetMaterials.fillColor = Utils.getColor(R.color.color_fc5463)  //填充颜色
            dataSetMaterials.setDrawCircleHole(false) // 设置 "曲线数据集" 的 节点 中间是否需要空心
        }
        /*********** 最终设置数据 **************/
        val data = LineData(dataSetMaterials)
        lcRegisterVisitorsPoseLine.data = data
        lcRegisterVisitorsPoseLine.invalidate()
    }

    override fun getMemberRegisterAnalyzeFailed(errorMsg: String, errorIndex: String, netStateEnum: NetStateEnum) {
        // Empties the chart first, because the no-data text is drawn only while the chart has no
        // data, so the error message becomes visible.
        if (lcRegisterVisitorsPoseLine.data != null && lcRegisterVisitorsPoseLine.data.dataSetCount > 0) {
            lcRegisterVisitorsPoseLine.clearValues()
        }
        lcRegisterVisitorsPoseLine.clear()
        lcRegisterVisitorsPoseLine.setNoDataText(errorMsg)
        lcRegisterVisitorsPoseLine.setNoDataTextColor(Utils.getColor(R.color.color_258FFA)) // 设置没有数据的说明文字的文字颜色
        lcRegisterVisitorsPoseLine.setTouchEnabled(true) // 触摸事件作为参数可以被Chart用，可以滑动,放大,高亮或回调 true可以用，false不可用
        lcRegisterVisitorsPoseLine.invalidate() // 刷新
    }

    /**
     * 快捷工具操作
     */
    private fun setPopWindow() {
        // Inflates the two-item menu; both items share staffOnclickListener.
        val inflate = Utils.getLayoutID(R.layout.pop_customer_analyze)
        val customerAnalyzeView = inflate.findViewById<View>(R.id.tvCustomerAnalyze) as TextView
        val buyAnalyzeView = inflate.findViewById<View>(R.id.tvBuyAnalyer) as TextView
        customerAnalyzeView.text = Utils.getString(R.string.customer_manager)
        buyAnalyzeView.text = Utils.getString(R.string.register_analyze)
        /****************************** 点击监听 *******************************/
        customerAnalyzeView.setOnClickListener(staffOnclickListener)
        buyAnalyzeView.setOnClickListener(staffOnclickListener)
        // 设置popwindo显示大小和显示方式
        mPopupWindow = BackgroundDarkPopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Focus together with the background set below lets the back key and outside taps dismiss
        // the popup.
        mPopupWindow!!.isFocusable = true // 指定弹出的窗体是否可以接收焦点
        mPopupWindow!!.setBackgroundDrawable(BitmapDrawable()) // 设置背景,在popupWindow消失的时候 不设置背景无法响应返回键，点出区域无法关闭
        mPopupWindow!!.setAnimationStyle(R.style.alphaAnimation)  //设置显示消失动画
        mPopupWindow!!.setDarkStyle(-0x1) // 设置半透明黑色背景
        mPopupWindow!!.setDarkColor(Color.parseColor("#00000000")) // 设置背景蒙板颜色
        mPopupWindow!!.resetDarkPosition()
        mPopupWindow!!.darkBelow(tbvRegisterAmalyze)
        mPopupWindow!!.showAsDropDown(tbvRegisterAmalyze, 28, 0, 5) // 后三个参数为偏移量以及对齐方式
    }


    override fun onClick(v: View?) {
        // A null view is treated as a tap on the start label.
        when (v?.id ?: R.id.tvRepetitionStartTime) {
            R.id.tvRepetitionStartTime -> {
                selectMode = SELECT_START_TIME
                selectTimeDialog(selectMonthStartTime)
            }
            R.id.tvRepetitionEndTime -> {
                selectMode = SELECT_END_TIME
                selectTimeDialog(selectMonthEndTime)
            }
            R.id.sTvRegisterSelectStore -> {
                val extras = Bundle()
                extras.putInt("select_Item_Number", 1) // 单选
                extras.putBoolean("show_all_select", true) // 显示全部选项
                // 10062 is the request code initRxBus listens for, so the store picked on the list
                // page comes back to this screen.
                extras.putInt("event_bus_select", 10062)
                extras.putString("page_skip", "")
                extras.putInt("show_no_bind", 1)
                ARouter.getInstance().build("/ai/AIStoreListActivity").with(extras).navigation()
            }
            else -> {
            }
        }
    }

    /**
     * 弹出时间选择弹窗
     * @param showTime   默认显示的时间
     */
    private fun selectTimeDialog(showTime: String) {
        val inflate = Utils.getLayoutID(R.layout.dialog_customer_analyze_select_time)
        // The listeners are wired before the dialog exists; they read selectTimeDialog only when
        // tapped, by which point it is set.
        setViewContent(inflate, showTime)
        selectTimeDialog = CustomDialog.Builder(this)
                .setView(inflate)
                .setStyle(R.style.MyDialogTheme)
                .setAnimation(R.style.dialogAnimation)
                .build()
        // Shows the dialog only if it was built and is not already showing.
        if (null != selectTimeDialog && !selectTimeDialog!!.isShowing) {
            selectTimeDialog!!.show()
        }
    }

    /**
     * 设置选择时间布局的相关设置
     * @param inflate 布局
     * @param showTime  当前显示时间
     */
    private fun setViewContent(inflate: View, showTime: String) {
        /*****************************设置年份选择***************************************/
        val selectYearDate = inflate.findViewById<View>(R.id.DatePicViewSelectYear) as DatePickerView
        LogUtils.d("-------------处理时间" + showTime)
        // Splitting gives [year part, month part]; a string without a space would make times[1]
        // throw.
        val times = showTime.split(" ")
        selectYearDate.setData(selectDateYear)
        // Preselects the year currently shown on the tapped label.
        selectYearDate.setSelected(times[0])
        selectYearDate.setCanScroll(true)
        selectYearDate.setIsLoop(true)
        selectYearDate.setOnSelectListener { text: String ->
            when (selectMode) {
                SELECT_START_TIME -> {
                    // Keeps the month part and replaces only the year, so each scroll updates both
                    // the stored string and the label at once.
                    selectMonthStartTime = text + " " + selectMonthStartTime.split(" ")[1]
                    tvRepetitionStartTime.text = text + " " + selectMonthStartTime.split(" ")[1]
                }
                SELECT_END_TIME -> {
                    selectMonthEndTime = text + " " + selectMonthEndTime.split(" ")[1]
                    tvRepetitionEndTime.text = text + " " + selectMonthEndTime.split(" ")[1]
                }
            }
        }
        /*****************************设置月份选择***************************************/
        val selectMonthDate = inflate.findViewById<View>(R.id.DatePicViewSelectMonth) as DatePickerView
        selectMonthDate.setData(selectDateMonth)
        // Preselects the month currently shown on the tapped label.
        selectMonthDate.setSelected(times[1])
        selectMonthDate.setCanScroll(true)
        selectMonthDate.setIsLoop(true)
        selectMonthDate.setOnSelectListener { text: String ->
            when (selectMode) {
                SELECT_START_TIME -> {
                    // Keeps the year part and replaces only the month.
                    selectMonthStartTime = selectMonthStartTime.split(" ")[0] + " " + text
                    tvRepetitionStartTime.text = selectMonthStartTime.split(" ")[0] + " " + text
                }
                SELECT_END_TIME -> {
                    selectMonthEndTime = selectMonthEndTime.split(" ")[0] + " " + text
                    tvRepetitionEndTime.text = selectMonthEndTime.split(" ")[0] + " " + text
                }
            }
        }
        /*****************************取消按钮*******************************************/
        val cancelTextView = inflate.findViewById<View>(R.id.tvCancelTime) as TextView
        // Cancel only closes the dialog; month strings and labels already changed while scrolling
        // keep their new values, but startTime and endTime, and so the query, stay as before.
        cancelTextView.setOnClickListener { if (null != selectTimeDialog && selectTimeDialog!!.isShowing) selectTimeDialog!!.dismiss() }
        /*******************************确认按钮*****************************************/
        val sureTextView = inflate.findViewById<View>(R.id.tvSureTime) as TextView
        sureTextView.setOnClickListener {
            // The picker holds only year and month, so the range runs from the first day of the
            // start month at 00:00:00 to the last day of the end month at 23:59:59. Picking 2023年
            // 3月 to 2023年 5月 sends 2023-03-01 00:00:00 and 2023-05-31 23:59:59.
            startTime = timeFormatTransition(selectMonthStartTime, "yyyy年 M月") + " 00:00:00"
            endTime = Utils.getMonthEndDate(selectMonthEndTime, "yyyy年 M月") + " 23:59:59"
            if (null != selectTimeDialog && selectTimeDialog!!.isShowing) selectTimeDialog!!.dismiss()
            // Queries with the new range and the current store and tab.
            getMemberRegisterAnalyze()
        }
    }

    /**
     * 获取注册率的最大值
     * @param analyzeBean    注册率集合
     */
    private fun getViewitorsPoseMaxValue(analyzeBean: MutableList<MemberRegisterAnalyzeBean.ListBean>): Float {
        var maxChatValue: Double = (analyzeBean.firstOrNull()?.lineRate ?: "0.00").toDouble()
        analyzeBean.forEach { bean ->
            if ((bean.lineRate ?: "0.00").toDouble() > maxChatValue)
                maxChatValue = (bean.lineRate ?: "0.00").toDouble()
        }
        return maxChatValue.toFloat()
    }

    /**
     * 时间格式转换
     * @param dateString 需要转换的时间类型  yyyy年 M月
     * @return String  time  返回的时间类型 yyyy-MM-dd
     */
    private fun timeFormatTransition(dateString: String, pattern: String): String {
        // Parses dateString with the given pattern and formats it as yyyy-MM-dd; the confirm
        // button then appends the start-of-day time.
        val dialog_time_start = Utils.getStringToDate(dateString, pattern)
        return Utils.getDateToString(dialog_time_start, "yyyy-MM-dd")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so no further store events reach this activity.
        EventBus.getDefault().unregister(this)
    }

}
