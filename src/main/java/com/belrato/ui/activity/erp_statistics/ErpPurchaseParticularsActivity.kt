/*
 * Shows a detail screen with a summary block from one request and a paged, sortable list of bills
 * from another, both filtered by the BaseSearchBean passed in through newIntent. onCreate wires
 * the views and calls initNetTopData, which resets page to 1 and fires getTopNetData and
 * getListNetData. The two tabs swap pageNetType, topSqlId and listSqlId and rerun that same pair.
 * Sort header taps change netType and reload only the list, while onLoadMore appends later pages.
 * getTopMap and getListMap read searchBean, netType, page and the sql ids when each request is
 * built, so those must be set before a fetch starts.
 */
package com.belrato.ui.activity.erp_statistics

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.allen.library.SuperButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.R
import com.belrato.constant.CMethod
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.erp.bean.activity.PurchaseParticularsListBean
import com.belrato.erp.bean.activity.PurchaseParticularsTopBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.belrato.ui.activity.activity_common.BasicManageSurveySearchActivity
import com.belrato.ui.weight.CenterAlignImageSpan
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.cybevo.common.base.activity.BasicActivity
import com.cybevo.common.constant.Constant
import com.cybevo.common.utils.common.StringUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.custom_view.ToolBarView
import com.cybevo.common.weight.load_page.LoadingPager
import com.cybevo.common.weight.recycle.RecycleViewDivider

/**
 * Listens for load-more on the SmartRefreshLayout footer and for clicks on the four sort headers
 * registered in setOnClickstener.
 */
class ErpPurchaseParticularsActivity : BasicActivity(), OnLoadMoreListener, View.OnClickListener {

    /**
     * Created in setViewAdapter and attached to recycle_base_layout; null until then.
     */
    var layoutManager: LinearLayoutManager? = null

    /**
     * Built once in setViewAdapter, which runs before any list request, so the !! uses in
     * getListNetData and the item click handler find it set.
     */
    private var resultListAdapter: BaseQuickAdapter<PurchaseParticularsListBean, BaseViewHolder>? = null
    /**
     * Values sent as the px request parameter; each column has a desc and asc pair, and netType
     * only ever holds one of these eight strings.
     */
    private val dpslDesc = "dpsl desc"
    private val dpslAsc = "dpsl asc"

    private val zhjeDesc = "xsje desc"
    private val zhjeAsc = "xsje asc"

    private val mlrDesc = "mlr desc"
    private val mlrAsc = "mlr asc"

    private val qtDesc = "qt desc"
    private val qtAsc = "qt asc"

    /**
     * Starts at dpslDesc, which matches the blue TvDefault header with the desc icon set in
     * initViewLoadRecycle; each tab listener resets it to dpslDesc.
     */
    private var netType = dpslDesc

    /**
     * 1-based list page; reset to 1 before every fresh load and pre-incremented by onLoadMore.
     */
    private var page: Int = 1

    /**
     * The same list instance is handed to the adapter, so getListNetData mutates it in place and
     * then calls notifyDataSetChanged; the item click handler indexes into it by adapter position.
     */
    var resultData: MutableList<PurchaseParticularsListBean> = ArrayList()

    /**
     * Replaced from the launching intent in initViewLoadRecycle and partly overwritten in
     * onActivityResult; every request reads its fields.
     */
    private var searchBean = BaseSearchBean()

    /**
     * Either purchase or pickOut; selects the labels and fields in getTopNetData and the bill tag
     * color in the adapter.
     */
    private var pageNetType = "purchase"

    /**
     * Switched together with listSqlId and pageNetType by the tab listeners, so summary and list
     * always use the pair of the same tab.
     */
    private var topSqlId = "jyzk018"

    private var listSqlId = "jyzk019"

    companion object {
        /**
         * Starts the activity directly rather than returning an Intent; the searchBean extra it
         * puts is read with !! in initViewLoadRecycle, so other launch paths must supply the same
         * key.
         */
        fun newIntent(context: Context, searchBean: BaseSearchBean) {
            val intent = Intent(context, ErpPurchaseParticularsActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("searchBean", searchBean)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_inventory_detail_erp
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewLoadRecycle()
    }

    private fun initViewLoadRecycle() {
        // Clears the icons from all four sort headers before TvDefault gets its icon further down.
        setDefaultView()
        findViewById<ToolBarView>(R.id.TbvProductRank).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.clProductRank).visibility = View.VISIBLE
        // The !! and cast assume the activity was started through newIntent; without the
        // searchBean extra this throws.
        searchBean = intent.extras!!.getSerializable("searchBean") as BaseSearchBean
        findViewById<ImageButton>(R.id.InventoryDetailBack).setOnClickListener {
            finish()
        }
        findViewById<ImageButton>(R.id.ivInventoryDetail).setOnClickListener {
            // Request code 215 is the one onActivityResult checks before applying returned
            // filters.
            BasicManageSurveySearchActivity.newIntent(this, 215, searchBean)
        }
        findViewById<TextView>(R.id.tvCentreLeftDetail).setOnClickListener(centreLeftDetailListener)
        findViewById<TextView>(R.id.tvCentreRightDetail).setOnClickListener(centreRightDetailListener)
        setViewLoading()
        findViewById<SmartRefreshLayout>(R.id.srl_base_layout).setOnLoadMoreListener(this)
        // Pull-to-refresh is off, so only load-more, the tabs, the sort headers, retry and
        // returned filters reload data.
        findViewById<SmartRefreshLayout>(R.id.srl_base_layout).setEnableRefresh(false)
        setViewAdapter()
        setOnClickstener()
        findViewById<TextView>(R.id.TvDefault).setTextColor(Utils.getColor(R.color.color_258FFA))
        // Through getSpanAbleImage the last character of this five-character text is covered by
        // the desc icon, so the header shows as active and descending, matching netType.
        findViewById<TextView>(R.id.TvDefault).text = getSpanAbleImage("单品数量图", R.mipmap.paixu_desc)
        initNetTopData()
    }

    private fun setViewLoading() {
        // Registers the empty and error views, then sets state 2, the same state getListNetData
        // sets once rows are shown.
        findViewById<LoadingPager>(R.id.ldp_base_layout).setEmptyView("没有发现数据", R.mipmap.no_order)
        findViewById<LoadingPager>(R.id.ldp_base_layout).setErrorView()
        findViewById<LoadingPager>(R.id.ldp_base_layout).setState(2)
        (findViewById<LoadingPager>(R.id.ldp_base_layout)).setOnPageListener {
            page = 1
            getListNetData(page, netType, true)
        }
    }

    private fun setViewAdapter() {
        layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycle_base_layout).layoutManager = layoutManager
        resultListAdapter = object :
            BaseQuickAdapter<PurchaseParticularsListBean, BaseViewHolder>(R.layout.item_sales_particular, resultData) {
            override fun convert(helper: BaseViewHolder, item: PurchaseParticularsListBean) {
                // Every field is set on each bind because view holders are reused; nullable text
                // falls back to an empty string so no stale text survives.
                val TvSalesTime = helper.getView<TextView>(R.id.TvSalesTime)
                val TvSalesName = helper.getView<TextView>(R.id.TvSalesName)
                val SbSalesBill = helper.getView<SuperButton>(R.id.SbSalesBill)
                val TvOddNumbers = helper.getView<TextView>(R.id.TvOddNumbers)
                val TvActualAmount = helper.getView<TextView>(R.id.TvActualAmount)
                val TvOperator = helper.getView<TextView>(R.id.TvOperator)
                val TvShouldMoney = helper.getView<TextView>(R.id.TvShouldMoney)
                val TvDealPersonal = helper.getView<TextView>(R.id.TvDealPersonal)
                val TvNumber = helper.getView<TextView>(R.id.TvNumber)

                TvSalesTime.text = item.rq ?: ""

                TvSalesName.text = item.fkfs ?: ""

                SbSalesBill.text = item.djlx ?: ""

                // Reads pageNetType at bind time, so rows rebound after a tab switch take that
                // tab's color.
                if (pageNetType == "purchase") {
                    SbSalesBill.setShapeSolidColor(
                        Utils.getColor(R.color.color_258FFA)
                    ).setUseShape()
                } else {
                    SbSalesBill.setShapeSolidColor(
                        Utils.getColor(R.color.color_F6525B)
                    ).setUseShape()
                }

                TvOddNumbers.text = CMethod.setColorText(
                    "单号：",
                    item.dh ?: "", R.color.color_999999, R.color.color_333333
                )

                TvActualAmount.text = item.fs ?: ""

                TvOperator.text = "操作人：" + (item.czr ?: "")

                TvShouldMoney.text = StringUtils.disposeDecimalsDouble(item.je)

                TvDealPersonal.text = String.format(
                    Utils.getString(R.string.supplier_dot),
                    item.gys ?: ""
                )

                // Cleared on every bind; this screen shows nothing in TvNumber.
                TvNumber.text = ""

            }
        }
        // Adds a 4dp gap in color_F5F5F5 between rows.
        findViewById<RecyclerView>(R.id.recycle_base_layout).addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.HORIZONTAL,
                Utils.dip2px(4f),
                Utils.getColor(R.color.color_F5F5F5)
            )
        )
        findViewById<RecyclerView>(R.id.recycle_base_layout).adapter = resultListAdapter
        // Opens the order detail for the tapped row, built from the row's dh and the current
        // filter's bm rather than the whole searchBean.
        resultListAdapter!!.setOnItemClickListener { _, _, position ->
            val dataBean = resultData[position]
            val baseSearchBean = BaseSearchBean()
            baseSearchBean.dh = dataBean.dh ?: ""
            baseSearchBean.bm = searchBean.bm ?: ""
            // Same dataid that getTopMap and getListMap send.
            baseSearchBean.dataid = "13jygk"
            ErpOrderDetailActivity.newIntent(
                this,
                baseSearchBean,
                "jyzk020,0,jyzk021",
                "",
                Constant.ORDER_DETAIL
            )
        }
    }

    /**
     * All four headers route to this activity's onClick, which tells them apart by view id.
     */
    private fun setOnClickstener() {
        findViewById<TextView>(R.id.TvDefault).setOnClickListener(this)
        findViewById<TextView>(R.id.TvSalesVolume).setOnClickListener(this)
        findViewById<TextView>(R.id.TvInventory).setOnClickListener(this)
        findViewById<TextView>(R.id.ButGrossProfit).setOnClickListener(this)
    }

    /**
     * Shared by first load, tab switches and returned filters; the summary and page 1 are
     * requested in parallel, and isRefresh true makes the list replace its rows instead of
     * appending.
     */
    private fun initNetTopData() {
        page = 1
        getTopNetData()
        getListNetData(page, netType, true)
    }

    /**
     * Selects the left tab: restyles it, resets the sort to dpslDesc with TvDefault marked, points
     * both requests at the jyzk018/jyzk019 pair and reloads everything from page 1.
     */
    private val centreLeftDetailListener: View.OnClickListener = View.OnClickListener {
        setToolbarView()
        findViewById<TextView>(R.id.tvCentreLeftDetail).setBackgroundResource(R.drawable.shap_item_recharge_select)
        findViewById<TextView>(R.id.tvCentreLeftDetail).setTextColor(Utils.getColor(R.color.color_FFFFFF))
        pageNetType = "purchase"
        netType = dpslDesc
        topSqlId = "jyzk018"
        listSqlId = "jyzk019"
        findViewById<TextView>(R.id.TvDefault).setTextColor(Utils.getColor(R.color.color_258FFA))
        findViewById<TextView>(R.id.TvDefault).text = getSpanAbleImage("单品数量图", R.mipmap.paixu_desc)
        initNetTopData()
    }

    /**
     * Mirror of centreLeftDetailListener for pickOut, using the jyzk022/jyzk023 pair.
     */
    private val centreRightDetailListener: View.OnClickListener = View.OnClickListener {
        setToolbarView()
        findViewById<TextView>(R.id.tvCentreRightDetail).setBackgroundResource(R.drawable.shap_item_recharge_select)
        findViewById<TextView>(R.id.tvCentreRightDetail).setTextColor(Utils.getColor(R.color.color_FFFFFF))
        pageNetType = "pickOut"
        netType = dpslDesc
        topSqlId = "jyzk022"
        listSqlId = "jyzk023"
        findViewById<TextView>(R.id.TvDefault).setTextColor(Utils.getColor(R.color.color_258FFA))
        findViewById<TextView>(R.id.TvDefault).text = getSpanAbleImage("单品数量图", R.mipmap.paixu_desc)
        initNetTopData()
    }

    /**
     * Puts both tabs in the unselected style; each tab listener calls this first and then restyles
     * its own tab.
     */
    private fun setToolbarView() {
        findViewById<TextView>(R.id.tvCentreLeftDetail).setBackgroundResource(R.drawable.shap_fff_6dp)
        findViewById<TextView>(R.id.tvCentreLeftDetail).setTextColor(Utils.getColor(R.color.color_207DFC))
        findViewById<TextView>(R.id.tvCentreRightDetail).setTextColor(Utils.getColor(R.color.color_207DFC))
        findViewById<TextView>(R.id.tvCentreRightDetail).setBackgroundResource(R.drawable.shap_fff_6dp)
    }

    /**
     * Resets all headers to color_333333 and clears their icons, then colors and marks only the
     * tapped one, so exactly one header looks active afterwards.
     */
    override fun onClick(v: View?) {
        findViewById<TextView>(R.id.TvDefault).setTextColor(Utils.getColor(R.color.color_333333))
        findViewById<TextView>(R.id.TvSalesVolume).setTextColor(Utils.getColor(R.color.color_333333))
        findViewById<TextView>(R.id.TvInventory).setTextColor(Utils.getColor(R.color.color_333333))
        findViewById<TextView>(R.id.ButGrossProfit).setTextColor(Utils.getColor(R.color.color_333333))
        // Any sort change restarts at page 1, and getListNetData with isRefresh true replaces the
        // rows.
        page = 1
        setDefaultView()
        // Tapping the active column toggles desc/asc; any other column starts at desc
        when (v!!.id) {
            // Example: netType is dpslAsc, so this tap sets zhjeDesc; a second tap gives zhjeAsc,
            // a third zhjeDesc again.
            R.id.TvSalesVolume -> {
                netType = if (netType == zhjeAsc) {
                    zhjeDesc
                } else {
                    if (netType != zhjeDesc) {
                        zhjeDesc
                    } else {
                        zhjeAsc
                    }
                }
                findViewById<TextView>(R.id.TvSalesVolume).setTextColor(Utils.getColor(R.color.color_258FFA))
                findViewById<TextView>(R.id.TvSalesVolume).text = getSpanAbleImage(
                    "销售金额图",
                    if (netType == zhjeDesc) R.mipmap.paixu_desc else R.mipmap.paixu_asc
                )
            }
            R.id.TvDefault -> {
                netType = if (netType == dpslAsc) {
                    dpslDesc
                } else {
                    if (netType != dpslDesc) {
                        dpslDesc
                    } else {
                        dpslAsc
                    }
                }
                findViewById<TextView>(R.id.TvDefault).setTextColor(Utils.getColor(R.color.color_258FFA))
                findViewById<TextView>(R.id.TvDefault).text = getSpanAbleImage(
                    "单品数量图",
                    if (netType == dpslDesc) R.mipmap.paixu_desc else R.mipmap.paixu_asc
                )
            }
            R.id.TvInventory -> {
                netType = if (netType == mlrAsc) {
                    mlrDesc
                } else {
                    if (netType != mlrDesc) {
                        mlrDesc
                    } else {
                        mlrAsc
                    }
                }
                findViewById<TextView>(R.id.TvInventory).setTextColor(Utils.getColor(R.color.color_258FFA))
                findViewById<TextView>(R.id.TvInventory).text = getSpanAbleImage(
                    "毛利润图",
                    if (netType == mlrDesc) R.mipmap.paixu_desc else R.mipmap.paixu_asc
                )
            }
            R.id.ButGrossProfit -> {
                netType = if (netType == qtAsc) {
                    qtDesc
                } else {
                    if (netType != qtDesc) {
                        qtDesc
                    } else {
                        qtAsc
                    }
                }
                findViewById<TextView>(R.id.ButGrossProfit).setTextColor(Utils.getColor(R.color.color_258FFA))
                findViewById<TextView>(R.id.ButGrossProfit).text = getSpanAbleImage(
                    "其他图",
                    if (netType == qtDesc) R.mipmap.paixu_desc else R.mipmap.paixu_asc
                )
            }
        }
        // One request for every branch, with whatever netType the tapped column left.
        getListNetData(page, netType, true)
    }

    /**
     * Plain labels with no icon; getSpanAbleImage skips the span when imId is null.
     */
    private fun setDefaultView() {
        findViewById<TextView>(R.id.TvDefault).text = getSpanAbleImage("单品数量", null)
        findViewById<TextView>(R.id.TvSalesVolume).text = getSpanAbleImage("销售金额", null)
        findViewById<TextView>(R.id.TvInventory).text = getSpanAbleImage("毛利润", null)
        findViewById<TextView>(R.id.ButGrossProfit).text = getSpanAbleImage("其他", null)
    }

    /**
     * Checks the total rows loaded so far, not the size of the last page: below 20 the footer
     * closes with no more data; otherwise page goes, for example, from 1 to 2 before the request
     * and the new rows are appended.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (resultData.size < 20) {
            (findViewById<SmartRefreshLayout>(R.id.srl_base_layout)).finishLoadMoreWithNoMoreData()
        } else {
            getListNetData(++page, netType, false)
        }
    }

    // The last character of text is replaced by the image when imId is given
    private fun getSpanAbleImage(text: String, imId: Int?): SpannableStringBuilder {
        val ss = SpannableStringBuilder()
        ss.append(text)
        if (imId != null) {
            val drawable = Utils.getDrawable(imId)
            // A Drawable's bounds start empty, so they are set to its minimum size before it goes
            // into the span.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            val imgSpan = CenterAlignImageSpan(drawable)
            // The span covers index length-1 to length, e.g. only index 4 of a five-character
            // label; text must be non-empty when imId is given, otherwise the start is -1 and
            // setSpan throws.
            ss.setSpan(imgSpan, text.length - 1, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return ss
    }

    private fun getTopNetData() {
        // AutoDispose ties the subscription to ON_DESTROY so callbacks stop once the activity is
        // destroyed.
        ErpWorkManager.createService().getPurchaseParticularsTop(getTopMap(topSqlId)).compose(RxJavaUtlis.setThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : ErpDefaultBaseObserver<ErpResponse<MutableList<PurchaseParticularsTopBean>>>() {
                override fun onSuccess(result: ErpResponse<MutableList<PurchaseParticularsTopBean>>?) {
                    // Only the first element is used; a null or empty list leaves the previous
                    // summary values on screen.
                    val list = result!!.data
                    if (list != null && list.size > 0) {
                        val dataBean = list[0]
                        // The same three label and value pairs are reused for both tabs; only the
                        // texts and bean fields differ.
                        if (pageNetType == "purchase") {
                            findViewById<TextView>(R.id.TvMarketMoney).text = "采购单品数"
                            findViewById<TextView>(R.id.TvMarketText).text =
                                StringUtils.disposeDecimalsInt(dataBean.cgdps)
                            findViewById<TextView>(R.id.TvGrossProfitMoney).text = "采购金额"
                            findViewById<TextView>(R.id.TvKcYjMoney).text =
                                StringUtils.disposeDecimalsDouble(dataBean.cgje)
                            findViewById<TextView>(R.id.TvGrossSalesMoney).text = "采购笔数"
                            findViewById<TextView>(R.id.TvKcSlNumber).text =
                                StringUtils.disposeDecimalsInt(dataBean.cgbs)
                        } else if (pageNetType == "pickOut") {
                            findViewById<TextView>(R.id.TvMarketMoney).text = "采退单品数"
                            findViewById<TextView>(R.id.TvMarketText).text =
                                StringUtils.disposeDecimalsInt(dataBean.ctdps)
                            findViewById<TextView>(R.id.TvGrossProfitMoney).text = "采退金额"
                            findViewById<TextView>(R.id.TvKcYjMoney).text =
                                StringUtils.disposeDecimalsDouble(dataBean.ctje)
                            findViewById<TextView>(R.id.TvGrossSalesMoney).text = "采退笔数"
                            findViewById<TextView>(R.id.TvKcSlNumber).text =
                                StringUtils.disposeDecimalsInt(dataBean.ctbs)
                        }
                    }
                }

                // Failure only shows a toast; the summary keeps its old values.
                override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                    ToastTools.showToast(errorMsg)
                }
            })
    }

    private fun getListNetData(page: Int, px: String, isRefresh: Boolean) {
        // Shows the blocking dialog that onDefeated and onComplete hide.
        showBasicLoading("")
        ErpWorkManager.createService()
            .getPurchaseParticularsList(getListMap(page, px, listSqlId))
            .compose(RxJavaUtlis.setThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : ErpDefaultBaseObserver<ErpResponse<MutableList<PurchaseParticularsListBean>>>() {
                override fun onSuccess(result: ErpResponse<MutableList<PurchaseParticularsListBean>>?) {
                    val list = result!!.data
                    // On a refresh, rows are cleared only after a non-empty response, so an empty
                    // refresh leaves the old rows in resultData while the LoadingPager switches to
                    // state 1.
                    if (list != null && list.size > 0) {
                        if (isRefresh) {
                            resultData.clear()
                        }
                        resultData.addAll(list)
                        resultListAdapter!!.notifyDataSetChanged()
                        findViewById<LoadingPager>(R.id.ldp_base_layout).setState(2)
                    } else {
                        if (isRefresh) {
                            findViewById<LoadingPager>(R.id.ldp_base_layout).setState(1)
                        } else {
                            // An empty load-more page closes the footer so it stops asking for
                            // more.
                            findViewById<SmartRefreshLayout>(R.id.srl_base_layout).finishLoadMoreWithNoMoreData()
                        }
                    }
                }

                // A failed refresh sets state 3, the error view registered in setViewLoading; a
                // failed load-more ends the footer with finishLoadMore(false). page has already
                // been incremented by onLoadMore and is not rolled back here.
                override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                    hideBaseLoadingDialog()
                    // The view lookup is null-checked before finishLoadMore is called on it.
                    if (findViewById<SmartRefreshLayout>(R.id.srl_base_layout) != null)
                        findViewById<SmartRefreshLayout>(R.id.srl_base_layout).finishLoadMore()
                    ToastTools.showToast(errorMsg)
                    if (isRefresh) {
                        findViewById<LoadingPager>(R.id.ldp_base_layout).setState(3)
                    } else {
                        findViewById<SmartRefreshLayout>(R.id.srl_base_layout).finishLoadMore(false)
                    }
                }

                // Hides the dialog and ends any running load-more.
                override fun onComplete() {
                    hideBaseLoadingDialog()
                    if (findViewById<SmartRefreshLayout>(R.id.srl_base_layout) != null)
                        findViewById<SmartRefreshLayout>(R.id.srl_base_layout).finishLoadMore()
                }
            })
    }

    /**
     * Maps the filter onto request keys: zmlx goes out as djlx, jszm as skfs, czrbh as yyy and
     * jyfbh as gys; erpToken, entid and zgh are not declared in this class.
     */
    private fun getTopMap(topSqlId: String): Map<String, Any?> {
        val map: MutableMap<String, Any?> = mutableMapOf()
        map["token"] = erpToken
        map["entid"] = entid
        map["dataid"] = "13jygk"
        map["sqlid"] = topSqlId
        map["start"] = searchBean.start
        map["zgh"] = zgh
        map["end"] = searchBean.end
        map["bm"] = searchBean.bm
        map["djlx"] = searchBean.zmlx
        map["skfs"] = searchBean.jszm
        map["yyy"] = searchBean.czrbh
        map["gys"] = searchBean.jyfbh
        return map
    }

    /**
     * Same keys as getTopMap plus px for sorting, page, and pageSize from
     * Constant.CONSTANT_PAGE_NUM.
     */
    private fun getListMap(page: Int, px: String, listSqlId: String): Map<String, Any?> {
        val map: MutableMap<String, Any?> = mutableMapOf()
        map["token"] = erpToken
        map["entid"] = entid
        map["dataid"] = "13jygk"
        map["sqlid"] = listSqlId
        map["zgh"] = zgh
        map["px"] = px
        map["start"] = searchBean.start
        map["end"] = searchBean.end
        map["bm"] = searchBean.bm
        map["page"] = page
        map["djlx"] = searchBean.zmlx
        map["skfs"] = searchBean.jszm
        map["yyy"] = searchBean.czrbh
        map["gys"] = searchBean.jyfbh
        map["pageSize"] = Constant.CONSTANT_PAGE_NUM
        return map
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode 1 is handled; any other result, including a cancelled search, leaves the
        // screen unchanged.
        if (resultCode != 1) {
            return
        }
        if (requestCode == 215) {
            // Assumes a result for 215 carries a searchBean extra; the !! calls throw otherwise.
            val baseSearchBean = data!!.extras!!.getSerializable("searchBean") as BaseSearchBean
            // Only these four filter fields are copied; start, end and bm keep the values from the
            // launching intent, and the current tab and sort stay as they are.
            searchBean.zmlx = baseSearchBean.zmlx
            searchBean.jszm = baseSearchBean.jszm
            searchBean.czrbh = baseSearchBean.czrbh
            searchBean.jyfbh = baseSearchBean.jyfbh
            initNetTopData()
        }
    }
}
