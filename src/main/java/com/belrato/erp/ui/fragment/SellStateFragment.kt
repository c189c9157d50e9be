/*
 * Shows sales figures for one record as a combined bar-and-line chart over a paged list of dated
 * rows. On first lazy load it reads dataid, a comma-separated sqlid string and a search bean from
 * its arguments and builds the list adapter. It then asks the presenter for the chart data and for
 * page 1 of the list. The presenter answers through the success and failure callbacks, which show
 * the chart or the no-data label and replace, append to or close the list footer. initViewData
 * must run before any request, because the request maps read sqlId, DetailDataid and searchBean,
 * which it fills in.
 */
package com.belrato.erp.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.belrato.erp.R
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.erp.bean.activity.ErpOrderDetailThreeBean
import com.belrato.erp.bean.fragment.SellStateListBean
import com.belrato.erp.constant.ErpMethod
import com.belrato.erp.ui.contract.SellStateContract
import com.belrato.erp.ui.presenter.SellStatePresenter
import com.belrato.erp.ui.weight.MyMarkerView
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.base.mvp.fragment.MVPLazyLoadFragment
import com.cybevo.common.constant.CMethod
import com.cybevo.common.constant.Constant
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.StringUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.weight.recycle.RecycleViewDivider
import kotlinx.android.synthetic.main.fragment_sell_start_detail.*

class SellStateFragment : MVPLazyLoadFragment<SellStateContract.SellStateView,SellStatePresenter>(), SellStateContract.SellStateView, OnLoadMoreListener {
    override fun getLayoutId(): Int {
        return R.layout.fragment_sell_start_detail
    }
    // Stays null until initViewData builds it; sellStateListSuccess returns early while it is
    // null, but the other callbacks dereference it with !!.
    private var sellStateList:BaseQuickAdapter<SellStateListBean,BaseViewHolder> ?= null
    // Replaced by the "searchBean" argument in initViewData; its fields feed both request maps.
    var searchBean:BaseSearchBean = BaseSearchBean()
    private var DetailDataid = ""
    // comma-separated sqlids from the arguments: index 4 loads the chart, index 5 the list
    private var sqlId: List<String> = emptyList()
    // The adapter is given this same list, so clearing or adding to it and then calling
    // notifyDataSetChanged redraws the rows; the click listener also indexes into it by adapter
    // position.
    private var arrayList:MutableList<SellStateListBean> = mutableListOf()
    private var page = 1
    // sqlId is empty until initViewData runs, so that call must come first, and the sqlid argument
    // needs at least six comma-separated parts or indexing [4] and [5] throws.
    override fun onLazyLoad() {
        initViewData()
        mPresenter.getSellStateData(getNetMap(sqlId[4]))
        // The first list request is a refresh, so its success clears arrayList before adding rows.
        getNetData(sqlId[5],page,true)

    }

    private fun initViewData() {
        val arguments = requireArguments()
        val dataid = arguments.getString("dataid", "")
        DetailDataid = dataid
        val sqlid = arguments.getString("sqlid", "")
        // An empty or missing sqlid splits into a one-element list, which fails the indexing in
        // onLazyLoad.
        sqlId = sqlid.split(",")

        // The cast throws if the argument is absent or of another type.
        searchBean = arguments.getSerializable("searchBean") as BaseSearchBean

        RecyclelSellStart.layoutManager = LinearLayoutManager(context)
        val dividerSell =  RecycleViewDivider(context, 0, Utils.dip2px(0.5f), Utils.getColor(R.color.color_F5F5F5))
        RecyclelSellStart.addItemDecoration(dividerSell)
        // Mixing in LoadMoreModule gives the adapter its loadMoreModule footer. convert fills one
        // row from rq (blank when null), dj, sl and je, which are formatted through StringUtils.
        sellStateList = object : BaseQuickAdapter<SellStateListBean, BaseViewHolder>(R.layout.item_sell_state_list, arrayList),
            LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: SellStateListBean) {
                holder.apply {
                    setText(R.id.tvSellTime,item.rq ?: "")
                    setText(R.id.tvSellPrice,StringUtils.disposeDecimalsDouble(item.dj))
                    setText(R.id.tvSellNumber,StringUtils.disposeDecimalsInt(item.sl))
                    setText(R.id.tvSellMoney,StringUtils.disposeDecimalsDouble(item.je))
                }
            }

        }
        RecyclelSellStart.adapter = sellStateList
        sellStateList!!.setOnItemClickListener { _, view, position ->
            val sellStateListBean = arrayList[position]
            // The clicked row's date goes into a copy of searchBean, so later list requests and
            // the chart map keep the original end date.
            val detailSearchBean = searchBean.copy()
            detailSearchBean.end = sellStateListBean.rq ?: ""
            val bundle = Bundle()
            bundle.putString("dataid",DetailDataid)
            bundle.putString("sqlidDetail","dpph03-xsmx")//销售明细
            bundle.putSerializable("searchBean",detailSearchBean)
            // The detail screen receives the same dataid, a fixed detail sqlid and the
            // date-limited copy of the search bean.
            ARouter.getInstance().build("/statistics/ShopDetailSizeActivity").with(bundle).navigation(context)

        }
        // The footer calls onLoadMore on this fragment when the list is scrolled to its end.
        sellStateList!!.loadMoreModule.setOnLoadMoreListener(this)

    }

    override fun onLoadMore() {
        // Fewer than 20 rows after the first page means there is nothing more to fetch, so paging
        // is ended and the footer closed; at 20 or more the next page number is requested and
        // appended.
        if (arrayList.size < 20){
            // Passing true to loadMoreEnd hides the end footer instead of showing an end-of-list
            // view.
            sellStateList!!.loadMoreModule.loadMoreEnd(true)
            sellStateList!!.loadMoreModule.loadMoreComplete()
            return
        }
        // The page goes up before the request and is rolled back when the request fails, so a
        // retry asks for the same page again.
        page++
        getNetData(sqlId[5],page,false)
    }

    // isFresh travels through the presenter back into sellStateListSuccess or sellStateListFailed
    // as isRefresh, and it decides whether rows replace or extend arrayList.
    private fun getNetData(sqlid:String,page:Int,isFresh:Boolean){
        mPresenter.getSellStateList(getNetMap(sqlid,page),isFresh)
    }
    // INVISIBLE keeps the no-data label's space in the layout while the chart is shown in its
    // place.
    override fun sellStateDataSuccess(dataResult: MutableList<ErpOrderDetailThreeBean>) {
        TvNoDataLine.visibility = View.INVISIBLE
        MarketChart.visibility = View.VISIBLE
        setMonthMarketDetail(dataResult)

    }

    override fun sellStateDataFailed(failedText: String, failedType: NetStateEnum) {
        TvNoDataLine.visibility = View.VISIBLE
        MarketChart.visibility = View.INVISIBLE
    }

    // Rows are added after an optional clear. For example, a refresh that returns 20 rows leaves
    // 20, and a following load-more that returns 20 makes 40. A null data list throws at the !!.
    override fun sellStateListSuccess(data: MutableList<SellStateListBean>?, isRefresh: Boolean) {

        LogUtils.d("测试Adapter","加载成功")
        if (sellStateList == null){
            return
        }
        if (isRefresh){
            arrayList.clear()
        }
        arrayList.addAll(data!!)
        sellStateList!!.notifyDataSetChanged()
        sellStateList!!.loadMoreModule.loadMoreComplete()

    }

    // On a load-more, EMPTY ends paging with the end view shown, and FAILED rolls the page back
    // and shows the footer's retry state. On a refresh, neither case touches the list or the
    // footer.
    override fun sellStateListFailed(failedText: String?, failedType: NetStateEnum?, isRefresh: Boolean) {
        LogUtils.d("测试Adapter","失败$isRefresh")
        if (failedType == NetStateEnum.EMPTY){
            if (!isRefresh){
                sellStateList!!.loadMoreModule.loadMoreEnd(false)
            }
        }else if (failedType == NetStateEnum.FAILED){
            if (!isRefresh){
                page--
                sellStateList!!.loadMoreModule.loadMoreFail()
            }
        }

    }


    /**
     * 设置月份销售详情
     * */
    private fun setMonthMarketDetail(monthResult: MutableList<ErpOrderDetailThreeBean>) {
        // This text is drawn when the chart holds no data.
        MarketChart.setNoDataText("暂无数据")
        MarketChart!!.description.isEnabled = false

        MarketChart!!.setScaleEnabled(false)
        MarketChart!!.setDrawGridBackground(false)
        MarketChart!!.setBackgroundColor(Color.WHITE)
        MarketChart!!.setDrawBarShadow(false)
        MarketChart!!.setHighlightFullBarEnabled(false)

        // The marker receives the whole result list and is drawn for the highlighted entry.
        val mv = MyMarkerView(context, monthResult)
        mv.setChartView(MarketChart)
        MarketChart!!.marker = mv

        val rightAxis = MarketChart!!.axisRight
        rightAxis.isEnabled = true
        rightAxis.setDrawAxisLine(true)
        rightAxis.setDrawGridLines(false)
        val monthSaleMin = ErpMethod.getMonthDetailMin(monthResult)
        val monthSaleMax = ErpMethod.getMonthDetailMax(monthResult)
        LogUtils.d("------------右边最小值${monthSaleMin}--------------右边最大值${monthSaleMax}")
        rightAxis.axisMinimum = 0f
        // The right axis holds the rxl line. Its bottom is fixed at 0, and its top comes from
        // getLineMax when the largest value is positive, otherwise from getLineMin.
        rightAxis.axisMaximum = if (monthSaleMax > 0){
            CMethod.getLineMax(monthSaleMax.toString()).toFloat()
        }else{
            CMethod.getLineMin(monthSaleMax.toString()).toFloat()
        }
        // Passing true forces exactly five labels, evenly spaced from the axis minimum to its
        // maximum.
        rightAxis.setLabelCount(5,true)

        val legend = MarketChart.legend
        legend.isEnabled = false

        val leftAxis = MarketChart!!.axisLeft
        leftAxis.axisMinimum = 0f
        leftAxis.gridColor = Utils.getColor(R.color.color_9A9A9A)
        leftAxis.axisLineWidth = 1f
        leftAxis.setDrawGridLines(true)
        leftAxis.setDrawAxisLine(true)

        ErpMethod.getMonthMXMin(monthResult)
        val monthProfitMax = ErpMethod.getMonthMXMax(monthResult)
        leftAxis.axisMinimum = 0f
        // A null maximum is compared as 0, so it takes the getLineMin branch, as does any
        // non-positive value.
        leftAxis.axisMaximum = if ((monthProfitMax ?: 0.0) > 0){
            CMethod.getLineMax(monthProfitMax.toString()).toFloat()
        }else{
            CMethod.getLineMin(monthProfitMax.toString()).toFloat()
        }
        leftAxis.setLabelCount(5,true)

        val xAxis = MarketChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTH_SIDED
        xAxis.setDrawAxisLine(true)
        // This minimum is replaced once the data range is known.
        xAxis.axisMinimum = 1f / 2f
        xAxis.granularity = 1f
        xAxis.setDrawGridLines(false)
        // Returning an empty string leaves the x axis without labels.
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return ""
            }
        }

        val data = CombinedData()
        data.setData(generateLineData(monthResult))

        data.setData(generateBarData(monthResult))

        // The axis is padded by half a unit on each side so the outer bars are not clipped. For
        // example, 3 rows at x 0 to 2 give an axis from -0.5 to 2.5.
        xAxis.axisMaximum = data.xMax + 0.5f
        xAxis.axisMinimum = data.xMin - 0.5f
        MarketChart.data = data
        // CombinedData lists line sets before bar sets, so index 1 is "Bar 1", the set of
        // random-height bars all placed at x 0, and only the line and the rxse bars stay.
        val dataSet = (MarketChart!!.data as CombinedData).getDataSetByIndex(1)
        (MarketChart!!.data as CombinedData).removeDataSet(dataSet)
        val dataSets = (MarketChart!!.data as CombinedData).dataSets
        // These two loops turn off value text on every remaining set, overriding
        // setDrawValues(true) in generateLineData.
        for (set in dataSets) {
            if (set is LineDataSet){
                set.setDrawValues(false)
            }
        }
        for (set in dataSets) {
            if (set is BarDataSet){
                set.setDrawValues(false)
            }
        }

        MarketChart.invalidate()
    }
    // Each row becomes a point at x = its index with y = rxl, and it is set to 0 when rxl is null
    // or checkCountname accepts it. The set is scaled against the right axis.
    private fun generateLineData(monthDetail: MutableList<ErpOrderDetailThreeBean>): LineData {
        val d = LineData()
        val entries: MutableList<Entry> = mutableListOf()
        for (index in 0 until monthDetail.size){
            val profit = monthDetail[index]
            val profitStr = profit.rxl ?: ""
            if (CMethod.checkCountname(profitStr)){
                entries.add(Entry(index.toFloat(), 0f))
            }else{
                entries.add(Entry(index.toFloat(), profitStr.toFloat()))
            }
        }
        val set = LineDataSet(entries, "Line DataSet")

        set.color = Color.rgb(122, 179, 255)
        set.lineWidth = 1.5f
        set.setCircleColor(Color.rgb(122, 179, 255))
        set.circleRadius = 2f
        set.fillColor = Color.rgb(122, 179, 255) //下面填充区
        set.mode = LineDataSet.Mode.LINEAR
        set.setDrawValues(true)
        set.valueTextSize = 0f
        set.valueTextColor = Color.rgb(240, 238, 70)
        set.axisDependency = YAxis.AxisDependency.RIGHT
        d.addDataSet(set)

        return d
    }
    // Builds two bar sets against the left axis. set1 holds one random-height entry per row, all
    // at x 0. set2 holds one entry per row at x = index.
    private fun generateBarData(profitResult: MutableList<ErpOrderDetailThreeBean>): BarData {
        val entries1: MutableList<BarEntry> = java.util.ArrayList()
        val entries2: MutableList<BarEntry> = java.util.ArrayList()
        for (index in 0 until profitResult.size) {
            entries1.add(
                BarEntry(0f,
                    getRandom(25f, 25f)
                )
            )
        }

        for (index in 0 until profitResult.size){
            val profit = profitResult[index]
            // A null rxse or rmlr becomes "0", and so does one that checkCountname accepts; any
            // other text that is not a number makes toFloat throw.
            var profitStr = profit.rxse ?: "0"
            val rmrsStr = profit.rmlr ?: "0"
            if (CMethod.checkCountname(profitStr)){
                profitStr = "0"
            }
            var rmrsStr2 = rmrsStr
            if (CMethod.checkCountname(rmrsStr)){
                rmrsStr2 = "0"
            }
            // Under the BarEntry(x, y, data) constructor, rxse is the bar height and rmlr is
            // attached as the entry's data rather than plotted.
            entries2.add(BarEntry(index.toFloat(),profitStr.toFloat(),rmrsStr2.toFloat()))
        }

        val set1 = BarDataSet(entries1, "Bar 1")
        set1.color = Color.rgb(25, 212, 124)
        set1.valueTextColor = Color.rgb(56, 200, 156)
        set1.valueTextSize = 10f
        set1.axisDependency = YAxis.AxisDependency.LEFT

        val set2 = BarDataSet(entries2, "")
        set2.setStackLabels(arrayOf("Stack 1", "Stack 2"))
        set2.setColors(Color.rgb(255, 81, 78), Color.rgb(254, 184, 24))
        set2.valueTextColor = Color.rgb(61, 165, 255)
        set2.valueTextSize = 10f
        set2.axisDependency = YAxis.AxisDependency.LEFT

        // Width is in x-axis units, so each bar covers a quarter of the gap between neighbouring
        // rows.
        val barWidth = 0.25f

        val d = BarData(set1 as IBarDataSet,set2 as IBarDataSet)


        d.barWidth = barWidth

        return d
    }
    // Returns a value from start up to, but not including, start + range; the arguments 25 and 25
    // give 25 to just under 50.
    protected fun getRandom(range: Float, start: Float): Float {
        return (Math.random() * range).toFloat() + start
    }

    // Builds the chart request with the full start-to-end date range. Both spkh and kh take
    // searchBean.yyy.
    private fun getNetMap(sqlid: String):Map<String,Any>{
        val map : MutableMap<String,Any> = mutableMapOf()
        map["token"] = getErpToken()
        map["entid"] = getEntid()
        map["dataid"] = DetailDataid
        map["zgh"] = getZgh()
        map["sqlid"] = sqlid

        map["start"] = searchBean.start
        map["end"] = searchBean.end
        map["bm"] = searchBean.bm
        map["spkh"] = searchBean.yyy
        map["kh"] = searchBean.yyy
        // The extra filter keys are sent only when the sqlid is exactly "fxyj002".
        if ("fxyj002" == sqlid){
            map["ggkys"] = searchBean.ggkys
            map["ssrqstart"] = searchBean.ssrqstart
            map["ssrqend"] = searchBean.ssrqend
            map["lb"] = searchBean.lb
            map["pp"] = searchBean.pp
            map["gys"] = searchBean.gys
            map["season"] = searchBean.season
        }


        return map

    }

    // Builds the list request. start is sent blank, so only the end date bounds it, and the page
    // number and page size are sent as strings.
    private fun getNetMap(sqlid: String,page:Int):Map<String,Any>{
        val map : MutableMap<String,Any> = mutableMapOf()
        map["token"] = getErpToken()
        map["entid"] = getEntid()
        map["dataid"] = DetailDataid
        map["zgh"] = getZgh()
        map["sqlid"] = sqlid
        map["bm"] = searchBean.bm
        map["start"] = ""
        map["end"] = searchBean.end
        map["spkh"] = searchBean.yyy
        map["page"] = page.toString()
        map["pageSize"] = Constant.CONSTANT_PAGE_NUM.toString()


        return map

    }
}
