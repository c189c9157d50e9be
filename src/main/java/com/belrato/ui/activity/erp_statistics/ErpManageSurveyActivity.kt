/*
 * Shows a business overview screen: two summary requests fill text fields for balances, stock,
 * income, sales and purchases, and a third request fills a line chart. The chart range is a single
 * day, the month so far or the year so far. All three request maps read the shared searchBean
 * filter, which the search screen replaces through onActivityResult. After that, initData reruns
 * every request. Each subscription is bound with AutoDispose to ON_DESTROY, and the period tabs
 * are restyled through setImageButtonDefault before one is highlighted.
 */
package com.belrato.ui.activity.erp_statistics

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.lifecycle.Lifecycle

import com.github.mikephil.charting.formatter.ValueFormatter
import com.belrato.R
import com.belrato.constant.CMethod
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.erp.bean.activity.MamageSurveyOneBean
import com.belrato.erp.bean.activity.ManageSurveyTwoBean
import com.belrato.erp.bean.activity.MembweStatisticsChartBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.belrato.erp.ui.activity.common.BasicSearchErpActivity
import com.belrato.erp.ui.weight.LineChartMarkerView
import com.cybevo.common.utils.common.ChartUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.cybevo.common.base.activity.BasicActivity
import com.cybevo.common.bean.base.BaseBiserialBean
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.StringUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.custom_view.ToolBarView

import kotlinx.android.synthetic.main.activity_manage_survey.*

import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * 经营概况
 */
class ErpManageSurveyActivity : BasicActivity(),View.OnClickListener {
    /**
     * Filter shared by every request map and handed to the detail screens. It starts as a default
     * BaseSearchBean and is replaced only when request 212 returns result code 1.
     */
    private var searchBean:BaseSearchBean= BaseSearchBean()

    companion object{
        // Starts the activity straight away and returns nothing, so callers get no Intent to add
        // extras to.
        fun newIntent(context:Context){
            context.startActivity(Intent(context,ErpManageSurveyActivity::class.java))
        }
    }
    override fun getLayoutId(): Int {
       return R.layout.activity_manage_survey
    }

    override fun initView() {
        TbvManageSurvey.setOnRightClick(ToolBarView.OnMagnifyingGlass{
            // Request code 212 must match the branch in onActivityResult, or the chosen filter is
            // never applied.
            BasicSearchErpActivity.newIntent(this,212,searchBean)
        })
        lcGuideLine.setNoDataText(Utils.getString(R.string.no_data))
        lcGuideLine.setNoDataTextColor(Utils.getColor(R.color.color_258FFA))
        // Touch is enabled on the chart, so tapping a point shows its marker.
        lcGuideLine.setTouchEnabled(true)
        // All eight views share this activity as their listener, and onClick tells them apart by
        // view id.
        TvMoneyZb.setOnClickListener(this)
        TvMonthSurvey.setOnClickListener(this)
        TvDaySurvey.setOnClickListener(this)
        TvInventoryMoney.setOnClickListener(this)
        LlIncomeOnclick.setOnClickListener(this)
        LLManageConsume.setOnClickListener(this)
        LLDisburse.setOnClickListener(this)
        LLPurchase.setOnClickListener(this)
    }

    override fun initData() {
        // The three requests run independently, so their callbacks may arrive in any order; each
        // one writes only its own views.
        getMamageSurveyOne()
        getManageSurveyTwo()
        val current_day = Utils.getCurDate("yyyy-MM-dd")
        // Both values use the same format and moment, so start equals end and the first chart
        // covers today only, matching the day tab's branch.
        val current_day2 = Utils.getCurDate("yyyy-MM-dd")
        getMemberStatisticsChart("jyzk002",current_day,current_day2)
    }

    override fun onClick(v: View?) {
        // Each period tab first resets all three tabs, then requests its range and then highlights
        // itself, so exactly one tab looks selected.
        when(v!!.id){
            R.id.TvDaySurvey->{//按照日统计
                setImageButtonDefault()
                val current_day = Utils.getCurDate("yyyy-MM-dd")
                val current_day2 = Utils.getCurDate("yyyy-MM-dd")
                getMemberStatisticsChart("jyzk002",current_day,current_day2)
                TvDaySurvey.setBackgroundResource(R.drawable.inventory_analyze_left)
                TvDaySurvey.setTextColor(Utils.getColor(R.color.color_FFFFFF))
            }
            R.id.TvMonthSurvey->{//按照月份统计
                setImageButtonDefault()
                // Month range runs from the first of the current month to today: "yyyy-MM" plus
                // "-01" gives the month's first date in the same yyyy-MM-dd form.
                val current_year = Utils.getCurDate("yyyy-MM")+"-01"
                val current_day = Utils.getCurDate("yyyy-MM-dd")
                getMemberStatisticsChart("jyzk003",current_year,current_day)
                TvMonthSurvey.setBackgroundResource(R.color.color_207DFC)
                TvMonthSurvey.setTextColor(Utils.getColor(R.color.color_FFFFFF))
            }
            R.id.TvMoneyZb->{//按照年统计
                setImageButtonDefault()
                // Year range runs from January 1 of the current year to today, built by appending
                // "-01-01" to the year.
                val current_year = Utils.getCurDate("yyyy")+"-01-01"
                val current_day = Utils.getCurDate("yyyy-MM-dd")
                getMemberStatisticsChart("jyzk004",current_year,current_day)
                TvMoneyZb.setBackgroundResource(R.drawable.inventory_analyze_right)
                TvMoneyZb.setTextColor(Utils.getColor(R.color.color_FFFFFF))
            }
            // Detail screens receive the current filter, so they open with the same department and
            // dates as this overview.
            R.id.LLDisburse,R.id.LLPurchase->{
                ErpPurchaseParticularsActivity.newIntent(this,searchBean)
            }
            R.id.LlIncomeOnclick,R.id.LLManageConsume->{//主营收支
                ErpMarketParticularsActivity.newIntent(this,searchBean)
            }
            R.id.TvInventoryMoney->{
                ErpInventoryDetailActivity.newIntent(this,searchBean)
            }
        }
    }

    /**
     * Puts all three period tabs in the unselected look, with white backgrounds and blue text;
     * every caller then highlights one tab itself.
     */
    private fun setImageButtonDefault() {
        TvDaySurvey.setBackgroundResource(R.drawable.inventory_analyze_left_ffffff)
        TvMonthSurvey.setBackgroundResource(R.color.color_FFFFFF)
        TvMoneyZb.setBackgroundResource(R.drawable.inventory_analyze_right_ffffff)
        TvDaySurvey.setTextColor(Utils.getColor(R.color.color_207DFC))
        TvMonthSurvey.setTextColor(Utils.getColor(R.color.color_207DFC))
        TvMoneyZb.setTextColor(Utils.getColor(R.color.color_207DFC))
    }

    /**
     * 账户余额统计
     */
    private fun getMamageSurveyOne(){
        // Uses sqlid jyzk001 with the start and end taken from searchBean, not the chart's period
        // dates.
        ErpWorkManager.createService().getMamageSurveyOne(getNetMap("jyzk001"))
            .compose(RxJavaUtlis.setThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object :ErpDefaultBaseObserver<ErpResponse<MutableList<MamageSurveyOneBean>>>(){
                override fun onSuccess(t: ErpResponse<MutableList<MamageSurveyOneBean>>?) {
                    // Only the first row is shown. A null or empty list shows a toast and leaves
                    // the previous values on screen.
                    if (t!!.data != null&&t.data!!.size>0){
                        val mamageSurveyOneBean=t.data!![0]
                        TvAccountMoney.text=CMethod.setColorText("账户余额   ",StringUtils.disposeDecimalsDouble(mamageSurveyOneBean.zhye),R.color.color_333333,R.color.color_258FFA)
                        TvYFKGys.text=StringUtils.disposeDecimalsDouble(mamageSurveyOneBean.yfgysk)
                        TvYfShk.text=StringUtils.disposeDecimalsDouble(mamageSurveyOneBean.yskhk)
                        TvInventoryMoney.text=CMethod.setColorText("库存成本   ",StringUtils.disposeDecimalsDouble(mamageSurveyOneBean.kccb),R.color.color_333333,R.color.color_258FFA)
                        // Appends the 件 unit to the whole-number stock count.
                        TvKcZs.text=StringUtils.disposeDecimalsInt(mamageSurveyOneBean.kczs)+"件"
                        TvKcYj.text=StringUtils.disposeDecimalsInt(mamageSurveyOneBean.kcyj).toString()
                    }else ToastTools.showToast(Utils.getString(R.string.get_data_file))
                }

                // A failure only shows the error text; the fields keep whatever they displayed
                // before.
                override fun onDefeated(error: String?, code: Int) {
                    ToastTools.showToast(error)
                }

            })
    }

    /**
     * 收支、采购、销售统计
     */
    private fun getManageSurveyTwo(){
        // Uses sqlid jyzk005 with the same searchBean-based parameters as the account summary.
        ErpWorkManager.createService().getManageSurveyTwo(getNetMap("jyzk005"))
            .compose(RxJavaUtlis.setThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object :ErpDefaultBaseObserver<ErpResponse<MutableList<ManageSurveyTwoBean>>>(){
                override fun onSuccess(t: ErpResponse<MutableList<ManageSurveyTwoBean>>?) {
                    // As with the account summary, only the first row is used, and an empty result
                    // toasts without clearing the fields.
                    if (t!!.data!=null&&t.data!!.size>0){
                        val manageSurveyTwoBean=t.data!![0]
                        TvIncome.text=StringUtils.disposeDecimalsDouble(manageSurveyTwoBean.sr)
                        TvDisbursement.text=StringUtils.disposeDecimalsDouble(manageSurveyTwoBean.zc)
                        TvXfBs.text="销售笔数："+StringUtils.disposeDecimalsInt(manageSurveyTwoBean.xsbs)
                        TvXfSl.text="销售数量："+StringUtils.disposeDecimalsInt(manageSurveyTwoBean.xssl)
                        TvXfJe.text="销售金额："+StringUtils.disposeDecimalsDouble(manageSurveyTwoBean.xsje)
                        TvXfMl.text="销售毛利："+StringUtils.disposeDecimalsDouble(manageSurveyTwoBean.xsml)

                        TvCgbs.text="采购笔数："+StringUtils.disposeDecimalsInt(manageSurveyTwoBean.cgbs)
                        TvCgSl.text="采购数量："+StringUtils.disposeDecimalsInt(manageSurveyTwoBean.cgsl)
                        TvCgYe.text="采购金额："+StringUtils.disposeDecimalsDouble(manageSurveyTwoBean.cgje)
                    }else ToastTools.showToast(Utils.getString(R.string.get_data_file))
                }

                override fun onDefeated(error: String?, code: Int) {
                    ToastTools.showToast(error)
                }

            })
    }

    /**
     * 数据折线图形接口
     * sqlid: jyzk002按天统计 jyzk003按月统计 jyzk004按年统计
     */
    private fun getMemberStatisticsChart(sqlid:String,startTime:String,endTime :String){
        // The chart map mixes the period dates passed in with the department from searchBean.
        ErpWorkManager.createService().getMemberStatisticsChart(getNetLineMap(sqlid,startTime,endTime)).compose(RxJavaUtlis.setThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object :ErpDefaultBaseObserver<ErpResponse<MutableList<MembweStatisticsChartBean>>>(){
                override fun onSuccess(t: ErpResponse<MutableList<MembweStatisticsChartBean>>?) {
                   // An empty result clears the previous chart and total, with no message; a
                   // failed request only changes the no-data text.
                   if (t!!.data!=null&&t.data!!.size>0){
                       // The total comes from the first row only, and a null zxl is shown as 0.0.
                       TvTotalSaleroom.text="总销售额："+Utils.saveString(t.data!![0].zxl ?: 0.0)
                       setChartViewData(t.data!!)
                   }else{
                       TvTotalSaleroom.text="总销售额："+Utils.saveString(0.0)
                       lcGuideLine.clear()
                   }
                }

                override fun onDefeated(error: String?, code: Int) {
                    // The no-data text is only visible while the chart has no data, so a failure
                    // after a successful load leaves the old line on screen.
                    lcGuideLine.setNoDataText(Utils.getString(R.string.get_data_file))
                }

            })
    }

    /**
     * 折线图请求参数
     */
    private fun getNetLineMap(sqlid:String,startTime:String,endTime: String): Map<String, Any> {
        // LinkedHashMap keeps insertion order, so the logged JSON lists the keys in the order they
        // are put here.
        val map = LinkedHashMap<String, Any>()
        map["token"] = erpToken
        map["entid"] = entid
        map["dataid"] = "13jygk"
        map["sqlid"] = sqlid
        map["zgh"] = zgh
        map["end"] = endTime
        // Only the department comes from the filter; start and end are the period bounds chosen by
        // the tab.
        map["bm"] = searchBean.bm
        map["start"] = startTime
        // Subtracting "token" builds a separate map for logging, so the token is left out of the
        // log but still present in the returned map.
        LogUtils.d("经营概况选择条件-----${JsonUtil.parseMapToJson(map - "token")}")
        return map
    }
    /**
     * 渲染折线图
     */
    private fun setChartViewData(chartData: MutableList<MembweStatisticsChartBean>){
        // The cast needs the response list to be an ArrayList at runtime; any other MutableList
        // type throws ClassCastException here.
        val yVals = CMethod.getLineData(chartData as ArrayList<MembweStatisticsChartBean>)
        // The y-axis bounds come from the smallest and largest values in yVals, passed to
        // initChart as strings.
        ChartUtils.initChart(this,lcGuideLine,5,CMethod.getmin(yVals).toString(),CMethod.getMax(yVals).toString())
        lcGuideLine.animateY(800)
        // X-axis labels are blanked; each point's f0 value is shown in the marker instead.
        lcGuideLine.xAxis.valueFormatter=object :ValueFormatter(){
            override fun getFormattedValue(value: Float): String {
                return ""
            }
        }

        // Builds one marker entry per chart row, in the same order as chartData, pairing f0 with
        // an amount label formatted from f4.
        val mValues =ArrayList<BaseBiserialBean>()
        for (item in chartData){
            mValues.add(BaseBiserialBean(item.f0,"金额:${Utils.saveDouble(item.f4.toDouble())}"))
        }

        // A new marker is built on every redraw and replaces the previous one, so its entries
        // always match the current data.
        val mv = LineChartMarkerView(this, mValues)
        mv.setChartView(lcGuideLine) // For bounds control
        lcGuideLine.marker = mv // Set the marker to the chart
        // The data is set after the axis formatter and marker are configured, and invalidate then
        // redraws the chart with all of them.
        ChartUtils.setChartData(lcGuideLine,yVals)
        lcGuideLine.invalidate()
    }
    /**
     * 概况请求参数
     */
    private fun getNetMap(sqlid: String): Map<String, Any> {
        // Has the same keys as getNetLineMap, but start and end come from searchBean, so the
        // summaries follow the filter's date range.
        val map = LinkedHashMap<String, Any>()
        map["token"] = erpToken
        map["entid"] = entid
        map["dataid"] = "13jygk"
        map["sqlid"] = sqlid
        map["zgh"] = zgh
        map["end"] = searchBean.end
        map["bm"] = searchBean.bm
        map["start"] = searchBean.start
        LogUtils.d("经营概况选择条件-----${JsonUtil.parseMapToJson(map - "token")}")
        return map
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 212 with result code 1 is handled; any other result keeps the current
        // filter and the data already loaded.
        when(requestCode){
            212->{
                when(resultCode){
                    1->{
                        // Reads the "searchBean" extra returned by the search screen and makes it
                        // the filter for all later requests and detail screens.
                        searchBean= data!!.extras!!.getSerializable("searchBean") as BaseSearchBean
                        // Re-runs all three requests with the new filter, so the chart returns to
                        // the daily range whichever period tab was selected before, and the day
                        // tab is highlighted again.
                        initData()
                        setImageButtonDefault()
                        TvDaySurvey.setBackgroundResource(R.drawable.inventory_analyze_left)
                        TvDaySurvey.setTextColor(Utils.getColor(R.color.color_FFFFFF))
                    }
                }
            }
        }
    }
}
