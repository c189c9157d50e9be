/*
 * Shows a detail screen for one record passed in through the "egpaBean" extra: name and store
 * labels, summary figures, a completion-rate ring and a sales line chart. onCreate wires up the
 * views, reads the extras, then calls getNetData, which asks the presenter for today's chart
 * points and the two summary queries. The presenter answers through the GuideDetailView callbacks
 * below. The fields startTime, endTime, bm and yyy are shared state: they feed every request map
 * and the list screen, and a result from the search screen (request 200) replaces them and reloads
 * everything.
 */
package com.belrato.erp.ui.activity.guide

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.belrato.erp.R
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.erp.bean.activity.EGPABean
import com.belrato.erp.bean.activity.GuideDetailBottomBean
import com.belrato.erp.bean.activity.GuideDetailCentreBean
import com.belrato.erp.bean.activity.GuideDetailTopBean
import com.belrato.erp.ui.activity.common.BasicSearchErpActivity
import com.belrato.erp.ui.contract.GuideDetailContract
import com.belrato.erp.ui.presenter.GuideDetailPresenter
import com.belrato.erp.ui.weight.LineChartMarkerView
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.base.BaseBiserialBean
import com.cybevo.common.constant.CMethod
import com.cybevo.common.utils.common.ChartUtils
import com.cybevo.common.utils.common.GlideUtil
import com.cybevo.common.utils.common.StringUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.weight.custom_view.ToolBarView
import kotlinx.android.synthetic.main.activity_erp_guide_detail.*

import kotlin.math.roundToInt

/**
 * Acts as its own contract view, so the presenter's results land in the guideLine*,
 * guidePerformTopSuccess, guideDetailCentreSuccess and guideDetailFailed overrides.
 */
class GuideDetailActivity : MVPBaseActivity<GuideDetailContract.GuideDetailView, GuideDetailPresenter>(), GuideDetailContract.GuideDetailView, View.OnClickListener {

    /**
     * Uses a safe cast, so it stays null when the extra is missing or of another type, and every
     * later read falls back to "".
     */
    var egpaBean: EGPABean? = null
    /**
     * Starts from egpaBean's bmbh and is replaced by the search result. It is sent in every
     * request map.
     */
    var bm: String = ""
    /**
     * Starts from egpaBean's yyyh and is replaced by the search result, the same way as bm.
     */
    var yyy: String = ""
    /**
     * Filled from the "position" extra and shown unchanged in TvRankLeftText.
     */
    var positionPm: String = "0"
    private var searchBean = BaseSearchBean() //时间筛选数据
    /**
     * These defaults run from the first day of the current year to today, but initBundleView
     * always overwrites both. A missing extra leaves "".
     */
    private var startTime: String = Utils.getCurDate("yyyy") + "-01-01"
    private var endTime: String = Utils.getCurDate("yyyy-MM-dd")

    override fun getLayoutId(): Int {
        return R.layout.activity_erp_guide_detail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initLoadView()
        TbvGuideDetail.setOnRightClick(toolBarRightListener)
        // Must run before getNetData, because the request maps read bm, yyy, startTime and
        // endTime.
        initBundleView()
        initLine()
        initButtonListener()
        getNetData()
    }

    private fun initLoadView() {
        LPErpGuide.setEmptyView(R.string.no_find_guide, R.mipmap.no_member)
        LPErpGuide.setErrorView()
        LPErpGuide.setState(2)
    }

    private fun initBundleView() {
        // Throws if the activity is started without any extras.
        val bundle = intent.extras!!
        egpaBean = bundle.getSerializable("egpaBean") as? EGPABean
        // The "" default replaces the year-to-date default set on the field.
        startTime = bundle.getString("startTime", "")
        endTime = bundle.getString("endTime", "")
        positionPm = bundle.getString("position", "")
        bm = egpaBean?.bmbh ?: ""
        yyy = egpaBean?.yyyh ?: ""
        TvRankLeftText.text = positionPm
        TvGuideName.text = egpaBean?.guideName ?: ""
        TvStoreName.text = egpaBean?.guideStore ?: ""
        TbvGuideDetail.setTitleText(egpaBean?.guideName ?: "")
    }

    private fun initLine() {
        lcGuideLine.setNoDataText(Utils.getString(R.string.no_data)) //没有数据
        lcGuideLine.setNoDataTextColor(Utils.getColor(R.color.color_258FFA)) //没有数据文字颜色
        lcGuideLine.setTouchEnabled(false) //禁止点击
    }

    private fun initButtonListener() {
        TvYearText.setOnClickListener(this)
        IBYearClick.setOnClickListener(this)
        TvMonthText.setOnClickListener(this)
        IBMonthClick.setOnClickListener(this)
        TvDayText.setOnClickListener(this)
        IBDayClick.setOnClickListener(this)
        TvSaleroom.setOnClickListener(this)
        TvSaleroomNumber.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Assumes a non-null view. Each branch serves both the text label and the image button of
        // one control.
        when (v!!.id) {
            R.id.TvYearText, R.id.IBYearClick -> {
                setImageButtonDefault()
                IBYearClick.setImageResource(R.mipmap.ticket_select)
                // The period buttons only change the chart's range. They leave startTime and
                // endTime alone, so the summary and the list screen keep the search range.
                val yearStart = Utils.getCurDate("yyyy") + "-01-01"
                val yearEnd = Utils.getCurDate("yyyy-MM-dd")
                getLineData("JDS020203N", yearStart, yearEnd)
            }
            R.id.TvMonthText, R.id.IBMonthClick -> {
                setImageButtonDefault()
                IBMonthClick.setImageResource(R.mipmap.ticket_select)
                // Runs from the first day of the current month to today.
                val monthStart = Utils.getCurDate("yyyy-MM") + "-01"
                val monthEnd = Utils.getCurDate("yyyy-MM-dd")
                getLineData("JDS020203Y", monthStart, monthEnd)
            }
            R.id.TvDayText, R.id.IBDayClick -> {
                setImageButtonDefault()
                IBDayClick.setImageResource(R.mipmap.ticket_select)
                // Start and end are both today, the same range getNetData uses.
                val dayStart = Utils.getCurDate("yyyy-MM-dd")
                val dayEnd = Utils.getCurDate("yyyy-MM-dd")
                getLineData("JDS020203R", dayStart, dayEnd)
            }
            R.id.TvSaleroom, R.id.TvSaleroomNumber -> {
                val bundle = Bundle()
                // The list screen gets its own sqlid plus the current bm, yyy and search range.
                bundle.putString("sqlid", "JDS0203")
                // This reads bm and yyy from the fields, so any department or clerk chosen
                // through search is passed on.
                bundle.putString("bm", bm)
                bundle.putString("yyy", yyy)
                bundle.putString("startTime", startTime)
                bundle.putString("endTime", endTime)
                // The same extras are also copied onto this activity's own intent.
                intent.putExtras(bundle)
                ARouter.getInstance().build("/erp/ErpMarketListActivity").with(bundle).navigation(this)
            }
        }
    }

    /**
     * 让 imageview 的图片恢复默认
     */
    private fun setImageButtonDefault() {
        // Resets all three icons first, so only the one set right after shows ticket_select.
        IBYearClick.setImageResource(R.mipmap.ticket_normal)
        IBMonthClick.setImageResource(R.mipmap.ticket_normal)
        IBDayClick.setImageResource(R.mipmap.ticket_normal)
    }

    private fun getNetData() {
        // The first chart load always covers just today, whatever range the search picked.
        val dayStart = Utils.getCurDate("yyyy-MM-dd")
        val dayEnd = Utils.getCurDate("yyyy-MM-dd")
        getLineData("JDS020203R", dayStart, dayEnd)
        getTopNetData()
    }

    /**
     * 获取走势图数据
     */
    private fun getLineData(sqlid: String, startTime: String, endTime: String) {
        // The points come back in guideLineSuccess, or the message in guideLineFailed.
        mPresenter.getGuideLineData(getParameterLineMap(sqlid, startTime, endTime))
    }

    /**
     * 获取全部数据
     */
    private fun getTopNetData() {
        // Closed again in guidePerformTopSuccess, guideDetailCentreSuccess or guideDetailFailed.
        showBasicLoading("")
        // Both maps share the field range, bm and yyy, and differ only in sqlid.
        mPresenter.guidePerformance(getParameterMap("JDS020201"), getParameterMap("JDS020202"))
    }

    override fun guideLineSuccess(data: List<GuideDetailBottomBean>) {
        //处理数据
        val lineList = initLineData(data) //折线数据
        // The Y-axis bounds come from the smallest and largest entry values, with 5 passed to
        // ChartUtils.
        ChartUtils.initChart(this, lcGuideLine, 5, "${CMethod.getmin(lineList)}", "${CMethod.getMax(lineList)}")
        lcGuideLine.animateY(800)
        // Blanks every X label. A point's date text shows only through the marker.
        lcGuideLine.xAxis.valueFormatter = object : ValueFormatter() {  ///设置X轴的值
            override fun getFormattedValue(value: Float): String {
                return ""
            }
        }

        val listString = ArrayList<BaseBiserialBean>()
        // Built in the same order as lineList, so marker label i matches chart point i. Null sjd,
        // rq and yf become "", so a label joins whichever parts are present.
        data.forEach {
            listString.add(BaseBiserialBean("${it.sjd ?: ""}${it.rq ?: ""}${it.yf ?: ""}", "金额:${it.xse}"))
        }
        val mv = LineChartMarkerView(this, listString)
        mv.chartView = lcGuideLine
        lcGuideLine.marker = mv
        lcGuideLine.invalidate() //更新视图
        // The data is set after the marker is attached.
        ChartUtils.setChartData(lcGuideLine, lineList)
    }

    override fun guideLineFailed(failedText: String?, failedType: NetStateEnum?) {
        // The failure text takes the place of the chart's no-data text.
        lcGuideLine.setNoDataText(failedText)
        lcGuideLine.invalidate() //更新视图
    }

    override fun guidePerformTopSuccess(dataBean: GuideDetailTopBean.DataBean?) {
        hideBaseLoadingDialog()
        // Overwrites the names first taken from egpaBean with the server's values.
        TvGuideName.text = dataBean?.ygmc ?: ""
        TvStoreName.text = dataBean?.bmmc ?: ""
        TbvGuideDetail.setTitleText(dataBean?.ygmc ?: "")
        // Each label is drawn in color_999999 and the TB or HB value in color_FC5154.
        TvEqualRatio.text = CMethod.setColorText(Utils.getString(R.string.identical_proportion) + "　", dataBean?.TB ?: "", R.color.color_999999, R.color.color_FC5154)
        TvLoopRatio.text = CMethod.setColorText(Utils.getString(R.string.loop_proportion) + "　", dataBean?.HB ?: "", R.color.color_999999, R.color.color_FC5154)
        // Falls back to default_head when the image path is null.
        GlideUtil.loadImageView(this, dataBean?.tp ?: "", IvRankLeftHead, R.mipmap.default_head)
        LPErpGuide.setState(2)
    }

    override fun guideDetailCentreSuccess(dataBean: GuideDetailCentreBean.DataBean?) {
        hideBaseLoadingDialog()
        // Each amount is formatted by StringUtils before being joined to its label.
        TvSaleroomNumber.text = StringUtils.disposeDecimalsDouble(dataBean?.xse) //销售额
        TvGrossProfit.text = CMethod.setColorText("毛利润：", StringUtils.disposeDecimalsDouble(dataBean?.mlr), R.color.color_999999, R.color.color_333333) //毛利润
        TvMakeMoney.text = CMethod.setColorText("成本金额：", StringUtils.disposeDecimalsDouble(dataBean?.cbje), R.color.color_999999, R.color.color_333333) //成本金额
        TvCustomerTransaction.text = CMethod.setColorText("客单价：", StringUtils.disposeDecimalsDouble(dataBean?.kdj), R.color.color_999999, R.color.color_333333) //客单价
        TvMaterialPrice.text = CMethod.setColorText("物单价：", StringUtils.disposeDecimalsDouble(dataBean?.wdj), R.color.color_999999, R.color.color_333333) //物单价
        tvSellNumber.text = StringUtils.disposeDecimalsInt(dataBean?.xssl) //销售数量
        TvGuestNumber.text = CMethod.setColorText("客数：", "${StringUtils.disposeDecimalsInt(dataBean?.ks)}人", R.color.color_999999, R.color.color_333333) //客数：
        TvAssociatedPurchaseRate.text = CMethod.setColorText("连带率：", StringUtils.disposeDecimalsDouble(dataBean?.ldl), R.color.color_999999, R.color.color_333333) //连带率：
        CpbAchievingRate.setCanDisplayDot(false)//不显示小圆点
        CpbAchievingRate.setDotDiameter(20f)//小圆点的直径
        CpbAchievingRate.setMaxProgressWidth(5f)//设置最大进度的宽度
        CpbAchievingRate.setFirstProgressWidth(8f)//设置第一进度的宽度

        // A missing rate counts as "0.00%".
        val dcl = dataBean?.dcl ?: "0.00%"
        // Drops the last character, the percent sign. For example, "85.60%" becomes "85.60", and
        // roundToInt gives 86 for the ring.
        val strProgress = dcl.substring(0, (dataBean?.dcl ?: "0.00%").length - 1)
        // When checkCountname is true for the value, the ring is set to 0 instead of parsing it.
        if (CMethod.checkCountname(strProgress)) {
            CpbAchievingRate.setFirstProgress(0, 800)  //完成率圆环
        } else {
            CpbAchievingRate.setFirstProgress(strProgress.toDouble().roundToInt(), 800)  //完成率圆环
        }
        // The text shows the raw string with its percent sign. It is "" when missing, even though
        // the ring used "0.00%".
        TvAchievingRate.text = dataBean?.dcl ?: "" //完成率
        TvTargetNumber.text = CMethod.setColorText("目标值：", dataBean?.mbz ?: "", R.color.color_999999, R.color.color_333333) //目标值
    }

    override fun guideDetailFailed(failedText: String?, failedType: NetStateEnum?, type: NetStateEnum) {
        // Only closes the loading dialog, whatever the failure type.
        hideBaseLoadingDialog()
        when (type) {
            NetStateEnum.zero -> {
            }
            NetStateEnum.one -> {
            }
            NetStateEnum.two -> {
            }
            else -> {}
        }
    }

    /**
     * Opens the search screen with request code 200 and the current searchBean, so earlier choices
     * come back prefilled. The result is read in onActivityResult.
     */
    private val toolBarRightListener = ToolBarView.OnMagnifyingGlass {
        BasicSearchErpActivity.newIntent(this, 200, searchBean)
    }

    /**
     * 初始化线条数据
     */
    private fun initLineData(data: List<GuideDetailBottomBean>): List<Entry> {
        // Each item becomes one point, with its list index as x and xse as y. For xse values
        // "12.5" and null, the points are (0, 12.5) and (1, 0).
        val rect = ArrayList<Entry>()
        val size = data.size
        for (i in 0 until size) {
            val fraction = data[i].xse ?: "0"
            // Values for which checkCountname is true are plotted as 0 instead of being parsed,
            // which would throw.
            if (CMethod.checkCountname(fraction)) {
                rect.add(Entry(i.toFloat(), 0f, Utils.getDrawable(R.drawable.chart_line_circles)))
            } else {
                rect.add(Entry(i.toFloat(), fraction.toFloat(), Utils.getDrawable(R.drawable.chart_line_circles)))
            }
        }
        return rect
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 1 for request 200 is handled. Other results change nothing.
        if (resultCode == 1) {
            when (requestCode) {
                200 -> {
                    // Throws if the result carries no extras.
                    searchBean = data!!.extras!!.getSerializable("searchBean") as BaseSearchBean
                    // These four fields now drive every later request and the list screen.
                    startTime = searchBean.start
                    endTime = searchBean.end
                    bm = searchBean.bm
                    yyy = searchBean.yyy
                    // The day icon is selected because getNetData reloads today's chart.
                    setImageButtonDefault()
                    IBDayClick.setImageResource(R.mipmap.ticket_select)
                    getNetData()
                }
            }
        }
    }

    private fun getParameterLineMap(sqlid: String, startTime: String, endTime: String): Map<String, Any> {
        // LinkedHashMap keeps the keys in insertion order. The session values erpToken, entid,
        // dataid and zgh sit beside the query's own values.
        val map = LinkedHashMap<String, Any>()
        map["token"] = erpToken
        map["entid"] = entid
        map["dataid"] = dataid
        map["sqlid"] = sqlid
        map["start"] = startTime
        map["end"] = endTime
        map["zgh"] = zgh
        map["bm"] = bm
        map["yyy"] = yyy
        return map
    }

    /**
     * Same keys as getParameterLineMap, but start and end come from the fields. So the summary
     * follows the search range, while the chart follows the period buttons.
     */
    private fun getParameterMap(sqlid: String): Map<String, Any> {
        val map = LinkedHashMap<String, Any>()
        map["token"] = erpToken
        map["entid"] = entid
        map["dataid"] = dataid
        map["sqlid"] = sqlid
        map["start"] = startTime
        map["end"] = endTime
        map["zgh"] = zgh
        map["bm"] = bm
        map["yyy"] = yyy
        return map
    }
}
