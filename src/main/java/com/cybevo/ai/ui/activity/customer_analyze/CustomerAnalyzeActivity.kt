/*
 * Hosts the customer-analysis and buy-analysis fragments in one container and lets the user pick
 * the time range their data covers, sending that range over EventBus. Ranges come from four preset
 * tabs (today, yesterday, seven days, custom) posted as request 10056, and from a start/end month
 * dialog posted as 10057. Events 10052–10055 from elsewhere report which analysis page is showing,
 * and setTimeViewAnimation slides between the tab bar and the month bar to match. Event 10061
 * updates the department, which is passed in the bundle of every fragment created later. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.cybevo.ai.ui.activity.customer_analyze

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.cybevo.ai.R
import com.cybevo.ai.bean.SelectTimeEventBean
import com.cybevo.ai.bean.event.SelectStoreEventBean
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.bean.RxBusEvent
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.dialog.CustomDialog
import com.cybevo.common.weight.custom_view.BackgroundDarkPopupWindow
import com.cybevo.common.weight.custom_view.DatePickerView
import com.cybevo.common.weight.custom_view.ToolBarView
import com.cybevo.common.weight.listener.TabLayoutListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar

class CustomerAnalyzeActivity : MVPBaseActivity<CustomerAnalyzeContract.CustomerAnalyzeView,
        CustomerAnalyzePresenter>(), CustomerAnalyzeContract.CustomerAnalyzeView, View.OnClickListener {
    /**
     * These four values (0 to 3) identify the analysis page currently shown; selectType is
     * compared against them to decide whether the time bars must be swapped.
     */
    private var AGE_ALAYZE_TYPE: Int = 0
    private var REPETITION_TO_STORE_TYPE:Int = 1
    private var VISIT_STRUCTURE_TYPE:Int = 2
    private var SEX_DISTRIBUTION_TYPE:Int = 3
    /**
     * Starts on the age page; changed by events 10052–10055 and by choosing buy analysis in the
     * menu.
     */
    private var selectType = AGE_ALAYZE_TYPE
    private var mPopupWindow: BackgroundDarkPopupWindow? = null
    var selectTimeDialog:CustomDialog? = null
    /**
     * Year and month entries for the two pickers in the month dialog, filled once by
     * initSelectTimeData before any dialog can open.
     */
    private var selectDateYear = mutableListOf<String>()
    private var selectDateMonth = mutableListOf<String>()
    /**
     * selectMode tells the picker listeners whether to write into the start month or the end
     * month; onClick sets it before opening the dialog.
     */
    private var SELECT_START_TIME:Int = 0
    private val SELECT_END_TIME:Int = 1
    private var selectMode = SELECT_START_TIME
    /**
     * Both month strings hold a year token and a month token separated by one space;
     * setViewContent and every picker listener split on " " and read index 1, so the space must
     * stay.
     */
    private var selectMonthStartTime = Utils.getCurDate("yyyy年 M月")
    private var selectMonthEndTime = Utils.getCurDate("yyyy年 M月")
    /**
     * Defaults to "0"; overwritten from the intent extras and by event 10061, then copied into
     * each fragment bundle.
     */
    private var departmentId = "0"
    private var departmentName = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_customer_analyze
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered first so events posted while the rest of setup runs are still received.
        EventBus.getDefault().register(this)
        // Must run before initFragment, because the first fragment's bundle reads departmentId and
        // departmentName.
        initBundle()
        findViewById<ToolBarView>(R.id.tbvCustomAmalyze).setOnRightClick(ToolBarView.OnMagnifyingGlass {
            setPopWindow()
        })
        initSelectTimeData()
        initTabLayout()
        initFragment()
        findViewById<TextView>(R.id.tvRepetitionStartTime).text = selectMonthStartTime
        findViewById<TextView>(R.id.tvRepetitionEndTime).text = selectMonthEndTime
        findViewById<TextView>(R.id.tvRepetitionStartTime).setOnClickListener(this)
        findViewById<TextView>(R.id.tvRepetitionEndTime).setOnClickListener(this)
    }

    private fun initBundle() {
        val bundle = intent.extras
        // The activity must be started with an extras bundle, since !! throws when it is absent;
        // missing keys fall back to "0" and "".
        departmentId = bundle!!.getString("ai_department_id", "0")
        departmentName = bundle.getString("ai_department_name", "")
    }

    private fun initSelectTimeData() {
        val selectYear = Utils.getReckonTime(1,20,"yyyy年")
        selectDateYear.addAll(selectYear)
        val selectMonth = mutableListOf("1月","2月","3月","4月","5月","6月","7月","8月","9月","10月","11月","12月")
        selectDateMonth.addAll(selectMonth)
    }

    /**
     * 10052~10055：切换分析页面并调整时间栏，10061：更新所选门店
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initRxBus(rxBusEvent: RxBusEvent<Any>){
        // Only 10052 hides the tab bar and shows the month bar. From the age page the tab bar
        // slides out to the left (0 to -1) while the month bar enters from the right (1 to 0).
        // From any other page the directions are mirrored.
        when(rxBusEvent.request){
            10052 ->{
                if(this.selectType == AGE_ALAYZE_TYPE){
                    setTimeViewAnimation(0.0f,-1.0f,1.0f,0.0f,View.INVISIBLE)
                }else{
                    setTimeViewAnimation(0.0f,1.0f,-1.0f,0.0f,View.INVISIBLE)
                }
                selectType = REPETITION_TO_STORE_TYPE
            }
            10053 ->{
                if(this.selectType == REPETITION_TO_STORE_TYPE){
                    // Leaving the repetition page: the tab bar returns from the left (-1 to 0) and
                    // the month bar leaves to the right; between the other pages both bars stay
                    // still.
                    setTimeViewAnimation(-1.0f,0.0f,0.0f,1.0f,View.VISIBLE)
                }
                selectType = AGE_ALAYZE_TYPE
            }
            10054 ->{
                if(this.selectType == REPETITION_TO_STORE_TYPE){
                    // The tab bar comes back from the right and the month bar leaves to the left,
                    // the reverse of how 10052 brought them from the age page.
                    setTimeViewAnimation(1.0f,0.0f,0.0f,-1.0f,View.VISIBLE)
                }
                selectType = VISIT_STRUCTURE_TYPE
            }
            10055 ->{
                if(this.selectType == REPETITION_TO_STORE_TYPE){
                    setTimeViewAnimation(1.0f,0.0f,0.0f,-1.0f,View.VISIBLE)
                }
                selectType = SEX_DISTRIBUTION_TYPE
            }
            10061 ->{
                // The data of a 10061 event must be a SelectStoreEventBean, or the cast throws.
                // The fragment already on screen keeps its old bundle; only fragments made later
                // from the menu get the new department.
                val bean = rxBusEvent.data as SelectStoreEventBean
                departmentId = bean.departmentId
                departmentName = bean.departmentName
            }
        }
    }

    /**
     * 点击事件处理
     */
    override fun onClick(v: View?) {
        // A null view falls back to the start-time branch.
        when(v?.id ?: R.id.tvRepetitionStartTime){
            R.id.tvRepetitionStartTime ->{
                selectMode = SELECT_START_TIME
                selectTimeDialog(selectMonthStartTime)
            }
            R.id.tvRepetitionEndTime ->{
                selectMode = SELECT_END_TIME
                selectTimeDialog(selectMonthEndTime)
            }
        }
    }

    /**
     * 选择时间dialog
     */
    private fun selectTimeDialog(showTime:String) {
        // A new dialog view and a new CustomDialog are built on every click, replacing the
        // selectTimeDialog field, so the isShowing check below applies to the new instance.
        val dialogView = Utils.getLayoutID(R.layout.dialog_customer_analyze_select_time)
        setViewContent(dialogView,showTime)
        val mBuilder = CustomDialog.Builder(this)
        mBuilder.setView(dialogView)
        mBuilder.setStyle(R.style.MyDialogTheme)
        mBuilder.setAnimation(R.style.dialogAnimation)
        selectTimeDialog = mBuilder.build()
        if (selectTimeDialog != null && selectTimeDialog!!.isShowing.not()) {
            selectTimeDialog?.show()
        }
    }

    private fun setViewContent(view:View,showTime:String){
        val selectMonthYear = view.findViewById<DatePickerView>(R.id.DatePicViewSelectYear)
        LogUtils.d("-------------处理时间$showTime")
        // A value such as "N年 M月" splits into "N年" for the year picker and "M月" for the month
        // picker; each token must match an entry in selectDateYear or selectDateMonth.
        val splitTime = showTime.split(" ")
        selectMonthYear.setData(selectDateYear)
        selectMonthYear.setSelected(splitTime[0])
        selectMonthYear.setCanScroll(true)
        selectMonthYear.setIsLoop(true)
        // Rebuilds the chosen month string with the new year and keeps the current month token.
        // Both the field and the TextView change at once, so a choice is kept even if the dialog
        // is later cancelled.
        selectMonthYear.setOnSelectListener { text ->
            if(selectMode == SELECT_START_TIME){
                selectMonthStartTime = text + " " + selectMonthStartTime.split(" ")[1]
                findViewById<TextView>(R.id.tvRepetitionStartTime).text = text + " " + selectMonthStartTime.split(" ")[1]
            }else if(selectMode == SELECT_END_TIME){
                selectMonthEndTime = text + " " + selectMonthEndTime.split(" ")[1]
                findViewById<TextView>(R.id.tvRepetitionEndTime).text = text + " " + selectMonthEndTime.split(" ")[1]
            }
        }
        val selectMonthMonth = view.findViewById<DatePickerView>(R.id.DatePicViewSelectMonth)
        selectMonthMonth.setData(selectDateMonth)
        selectMonthMonth.setSelected(splitTime[1])
        selectMonthMonth.setCanScroll(true)
        selectMonthMonth.setIsLoop(true)
        selectMonthMonth.setOnSelectListener { text ->
            if(selectMode == SELECT_START_TIME){
                // Same as the year listener but keeps the year token and swaps in the new month.
                selectMonthStartTime = selectMonthStartTime.split(" ")[0] + " " + text
                findViewById<TextView>(R.id.tvRepetitionStartTime).text = selectMonthStartTime.split(" ")[0] + " " + text
            }else if(selectMode == SELECT_END_TIME){
                selectMonthEndTime = selectMonthEndTime.split(" ")[0] + " " + text
                findViewById<TextView>(R.id.tvRepetitionEndTime).text = selectMonthEndTime.split(" ")[0] + " " + text
            }
        }
        val tvCancelTime = view.findViewById<TextView>(R.id.tvCancelTime)
        val tvSureTime = view.findViewById<TextView>(R.id.tvSureTime)
        // Cancel only dismisses; values the listeners already wrote stay in the fields and
        // TextViews.
        tvCancelTime.setOnClickListener {
            if (selectTimeDialog != null && selectTimeDialog!!.isShowing) {
                selectTimeDialog?.dismiss()
            }
        }
        tvSureTime.setOnClickListener{
            // The start month is converted to yyyy-MM-dd by timeFormatTransition and the end month
            // to its last date by Utils.getMonthEndDate, giving a whole-month range. It is posted
            // as 10057 with an empty timeType, apart from the 10056 used by the tabs.
            val beginTime = timeFormatTransition(selectMonthStartTime,"yyyy年 M月") + " " + "00:00:00"
            val endTime = Utils.getMonthEndDate(selectMonthEndTime,"yyyy年 M月") + " " + "23:59:59"
            val bean = SelectTimeEventBean()
            bean.startTime = beginTime
            bean.endTime = endTime
            bean.timeType = ""
            EventBus.getDefault().post(RxBusEvent(bean,10057))
            if (selectTimeDialog != null && selectTimeDialog!!.isShowing) {
                selectTimeDialog?.dismiss()
            }
        }
    }

    /**
     * 弹出切换客户分析或购买分析的菜单
     */
    private fun setPopWindow(){
        // The popup and its view are rebuilt on each magnifier tap, and the previous mPopupWindow
        // reference is replaced.
        val view = Utils.getLayoutID(R.layout.pop_customer_analyze)
        val tvCustomerAnalyze = view.findViewById<TextView>(R.id.tvCustomerAnalyze)
        val tvBuyAnalyze = view.findViewById<TextView>(R.id.tvBuyAnalyer)
        tvCustomerAnalyze.setOnClickListener(staffOnclickListener)
        tvBuyAnalyze.setOnClickListener(staffOnclickListener)

        mPopupWindow = BackgroundDarkPopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mPopupWindow!!.isFocusable = true
        mPopupWindow!!.setBackgroundDrawable(BitmapDrawable())
        mPopupWindow!!.animationStyle = R.style.alphaAnimation
        mPopupWindow!!.setDarkStyle(-1)
        mPopupWindow!!.setDarkColor(Color.parseColor("#00000000"))
        mPopupWindow!!.resetDarkPosition()
        mPopupWindow!!.darkBelow(findViewById(R.id.tbvCustomAmalyze))
        mPopupWindow!!.showAsDropDown(findViewById(R.id.tbvCustomAmalyze), 28, 0, 5)
    }

    /**
     * 菜单中客户分析或购买分析的点击监听
     */
    private val staffOnclickListener = View.OnClickListener { v->
        val bundle = Bundle()
        bundle.putString("ai_department_id",departmentId)
        bundle.putString("ai_department_name",departmentName)
        val transaction = supportFragmentManager.beginTransaction()
        // A null view falls back to the customer-analysis branch.
        when(v?.id ?: R.id.tvCustomerAnalyze){
            R.id.tvCustomerAnalyze ->{
                val tabCustomerAnalyze = findViewById<TabLayout>(R.id.tabCustomerAnalyze)
                // Selecting tab 0 fires onTabSelected, which posts today's range, only when
                // another tab was selected before. If tab 0 is already selected, TabLayout reports
                // a reselect, and the listener ignores reselects of position 0.
                tabCustomerAnalyze.getTabAt(0)!!.select()
                findViewById<ToolBarView>(R.id.tbvCustomAmalyze).setTitleText(Utils.getString(R.string.customer_analyze))
                val fragment = ARouter.getInstance().build("/ai/CustomerAnalyzeFragment")
                        .with(bundle).navigation() as Fragment
                transaction.replace(R.id.vpRepetitionStore, fragment)
            }
            R.id.tvBuyAnalyer ->{
                val tabCustomerAnalyze = findViewById<TabLayout>(R.id.tabCustomerAnalyze)
                tabCustomerAnalyze.getTabAt(0)!!.select()
                // Only the buy branch resets selectType to the age page and brings back the tab
                // bar if the month bar was showing; the customer branch leaves selectType
                // unchanged.
                if(selectType == REPETITION_TO_STORE_TYPE){
                    setTimeViewAnimation(-1.0f,0.0f,0.0f,1.0f,View.VISIBLE)
                }
                selectType = AGE_ALAYZE_TYPE
                findViewById<ToolBarView>(R.id.tbvCustomAmalyze).setTitleText(Utils.getString(R.string.buy_analyze))
                val fragment = ARouter.getInstance().build("/ai/BuyAnalyzeFragment")
                        .with(bundle).navigation() as Fragment
                transaction.replace(R.id.vpRepetitionStore, fragment)
            }
        }
        // The replace is committed before the popup is dismissed; both branches swap the fragment
        // in the same container that initFragment filled.
        transaction.commit()
        if (mPopupWindow != null && mPopupWindow!!.isShowing) {
            mPopupWindow?.dismiss()
        }
    }

    /**
     * 初始化顶部时间tablayout
     */
    private fun initTabLayout() {
        // Tab order sets the positions 0–3 read by tabListener. The listener is attached after the
        // tabs are added, so the first tab's automatic selection posts no event.
        findViewById<TabLayout>(R.id.tabCustomerAnalyze).addTab(findViewById<TabLayout>(R.id.tabCustomerAnalyze).newTab().setText(Utils.getString(R.string.today)))
        findViewById<TabLayout>(R.id.tabCustomerAnalyze).addTab(findViewById<TabLayout>(R.id.tabCustomerAnalyze).newTab().setText(Utils.getString(R.string.yesterday)))
        findViewById<TabLayout>(R.id.tabCustomerAnalyze).addTab(findViewById<TabLayout>(R.id.tabCustomerAnalyze).newTab().setText(Utils.getString(R.string.sevenDays)))
        findViewById<TabLayout>(R.id.tabCustomerAnalyze).addTab(findViewById<TabLayout>(R.id.tabCustomerAnalyze).newTab().setText(Utils.getString(R.string.custom)))
        findViewById<TabLayout>(R.id.tabCustomerAnalyze).addOnTabSelectedListener(tabListener)
    }

    /**
     * 顶部时间tab点击监听事件
     */
    private var tabListener = object : TabLayoutListener() {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // A null tab is treated as position 0.
            when(tab?.position ?:0){
                0 ->{
                    val beginTime = Utils.getCurDate("yyyy-MM-dd") + " " + "00:00:00"
                    val endTime = Utils.getCurDate("yyyy-MM-dd") + " " + "23:59:59"
                    val bean = SelectTimeEventBean()
                    bean.startTime = beginTime
                    bean.endTime = endTime
                    // Today is tagged "1"; the yesterday and seven-day ranges are both tagged "2".
                    bean.timeType = "1"
                    EventBus.getDefault().post(RxBusEvent(bean,10056))
                }
                1 ->{
                    val yesterday = Utils.getCurrentData(Calendar.DAY_OF_MONTH, -1, "yyyy-MM-dd")
                    val beginTime = "$yesterday 00:00:00"
                    val endTime = "$yesterday 23:59:59"
                    val bean = SelectTimeEventBean()
                    bean.startTime = beginTime
                    bean.endTime = endTime
                    bean.timeType = "2"
                    EventBus.getDefault().post(RxBusEvent(bean,10056))
                }
                2 ->{
                    // Starts at midnight seven days before today and ends at the close of today.
                    val before7days = Utils.getCurrentData(Calendar.DAY_OF_MONTH, -7, "yyyy-MM-dd")
                    val beginTime = "$before7days 00:00:00"
                    val endTime = Utils.getCurDate("yyyy-MM-dd") + " " + "23:59:59"
                    val bean = SelectTimeEventBean()
                    bean.startTime = beginTime
                    bean.endTime = endTime
                    bean.timeType = "2"
                    EventBus.getDefault().post(RxBusEvent(bean,10056))
                }
                3 ->{
                    // Opens the custom-range screen for result with request code 3101; the range
                    // comes back through onActivityResult.
                    ARouter.getInstance().build("/ai/CustomTimeActivity")
                            .navigation(this@CustomerAnalyzeActivity,3101)
                }
            }
        }

        // onTabSelected is not called again for the tab already selected, so reselecting the
        // custom tab reopens the picker here; reselecting the other tabs does nothing.
        override fun onTabReselected(tab: TabLayout.Tab?) {
            when(tab?.position ?: 0){
                3 -> {
                    ARouter.getInstance().build("/ai/CustomTimeActivity")
                            .navigation(this@CustomerAnalyzeActivity,3101)
                }
            }
        }
    }

    /**
     * 初始化主fragment
     */
    private fun initFragment(){
        val bundle = Bundle()
        bundle.putString("ai_department_id",departmentId)
        bundle.putString("ai_department_name",departmentName)
        // Added rather than replaced, because the container is empty on first creation; later
        // switches from the menu use replace.
        val fragment = ARouter.getInstance().build("/ai/CustomerAnalyzeFragment")
                .with(bundle).navigation() as Fragment
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.vpRepetitionStore,fragment)
        transaction.commit()
    }

    /**
     * 处理时间频道隐藏显示动画
     */
    private fun setTimeViewAnimation(OthorFromX:Float,OthorToX:Float,FromX:Float,ToX:Float,OthorItem:Int){
        // Both bars are made visible first so both animations can be drawn, whatever their
        // visibility was before.
        findViewById<TabLayout>(R.id.tabCustomerAnalyze).visibility = View.VISIBLE
        findViewById<View>(R.id.includeRepetitionStore).visibility = View.VISIBLE
        // RELATIVE_TO_SELF values are fractions of the view's own width: -1.0 is one full width to
        // the left and 1.0 one full width to the right. Only X moves.
        val tabAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, OthorFromX, Animation.RELATIVE_TO_SELF, OthorToX,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f)
        tabAnimation.duration = 600
        tabAnimation.fillBefore = true
        findViewById<TabLayout>(R.id.tabCustomerAnalyze).startAnimation(tabAnimation)
        val sideAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, FromX, Animation.RELATIVE_TO_SELF, ToX,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f)
        sideAnimation.duration = 600
        sideAnimation.fillBefore = true
        findViewById<View>(R.id.includeRepetitionStore).startAnimation(sideAnimation)
        // Final visibility is set right after the 600 ms animations start: the tab bar takes
        // OthorItem and the month bar the opposite. For example, INVISIBLE hides the tab bar and
        // shows the month bar.
        findViewById<TabLayout>(R.id.tabCustomerAnalyze).visibility = OthorItem
        if(OthorItem == View.INVISIBLE){
            findViewById<View>(R.id.includeRepetitionStore).visibility = View.VISIBLE
        }else{
            findViewById<View>(R.id.includeRepetitionStore).visibility = View.INVISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed custom picker posts nothing, and the previous range stays in
        // effect.
        if (RESULT_OK != resultCode) {
            return
        }
        if (3101 == requestCode) {
            // A result without extras is ignored; missing keys become "".
            val extras = data?.extras ?: return
            val beginTime = extras.getString("start_time", "")
            val endTime = extras.getString("end_time", "")
            val timeType = extras.getString("time_type", "")
            val bean = SelectTimeEventBean()
            bean.startTime = beginTime
            bean.endTime = endTime
            bean.timeType = timeType
            // Posted under the same 10056 as the preset tabs, with the timeType the picker
            // returned.
            EventBus.getDefault().post(RxBusEvent(bean,10056))
        }
    }

    /**
     * 时间格式转换
     */
    private fun timeFormatTransition(dateString:String,dateFormat:String):String{
        // Parses the string with the given pattern and reformats it as yyyy-MM-dd, the form used
        // in the posted start time.
        val date = Utils.getStringToDate(dateString,dateFormat)
        val convertDateTime = Utils.getDateToString(date,"yyyy-MM-dd")
        return convertDateTime
    }
}
