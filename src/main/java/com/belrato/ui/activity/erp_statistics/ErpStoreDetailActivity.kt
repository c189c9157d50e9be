/*
 * Shows one store's stock analysis: a block of totals with a ratio ring, above a paged list of
 * items that can be re-sorted by four keys. newIntent packs a title, two query ids and the search
 * filter; initData unpacks them and starts netTopData, whose completion or error then starts the
 * first netBottomData refresh. Both requests build their parameter maps from the shared
 * searchBean, and the list request also sends page and the sort key netType. dataResult, page and
 * netType are shared by the sort headers, load-more and the response handlers: a sort tap resets
 * page to 1 and refreshes, while load-more appends the next page. Tapping a row opens
 * ErpCommodityDetailActivity filtered by that row's kh.
 */
package com.belrato.ui.activity.erp_statistics

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.R
import com.belrato.constant.CMethod
import com.belrato.erp.bean.activity.AnalysisStockBottom
import com.belrato.erp.bean.activity.AnalysisStockTopBean
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.cybevo.common.base.activity.BasicActivity
import com.cybevo.common.constant.Constant
import com.cybevo.common.utils.common.GlideUtil
import com.cybevo.common.utils.common.StringUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.custom_view.CircleProgressBar
import com.cybevo.common.weight.custom_view.ToolBarView
import com.cybevo.common.weight.load_page.LoadingPager
import com.cybevo.common.weight.recycle.RecycleViewDivider

/*
    门店详情
 */
class ErpStoreDetailActivity : BasicActivity(), View.OnClickListener, OnLoadMoreListener, OnItemClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_erp_store_detail
    }

    /**
     * Reads the extras written by newIntent, so the keys here must match the keys used there.
     */
    override fun initData() {
        // Throws if the activity is started without extras; newIntent always attaches a bundle.
        val bundle = intent.extras!!
        // getString with a default returns "" when a key is absent, so the title and both query
        // ids are never null.
        val title: String = bundle.getString("bbmc", "")
        findViewById<ToolBarView>(R.id.tbvAnalysisStock).setTitleText(title)
        sqlidTop = bundle.getString("sqlidTop", "")
        sqlidBottom = bundle.getString("sqlidBottom", "")
        // The cast throws if searchBean is missing, because a null value cannot be cast to the
        // non-null type.
        searchBean = bundle.getSerializable("searchBean") as BaseSearchBean
        // The top summary request comes first; the list request is chained from its onComplete or
        // onError.
        netTopData()
        // The four sort headers and the two ratio tabs all route to onClick.
        findViewById<TextView>(R.id.TvDefault).setOnClickListener(this)
        findViewById<TextView>(R.id.TvSalesVolume).setOnClickListener(this)
        findViewById<TextView>(R.id.TvInventory).setOnClickListener(this)
        findViewById<TextView>(R.id.ButGrossProfit).setOnClickListener(this)
        findViewById<TextView>(R.id.TvNumberZb).setOnClickListener(this)
        findViewById<TextView>(R.id.TvMoneyZb).setOnClickListener(this)
    }

    /**
     * Prepares the loading pager, a refresh layout that only loads more, and the list adapter
     * built over dataResult, which the network handlers fill later.
     */
    override fun initView() {
        // Starts with the default header showing the descending arrow, which matches the initial
        // netType of mr desc.
        findViewById<TextView>(R.id.TvDefault).text = CMethod.getSpanAbleImage("默认图", R.mipmap.paixu_desc)
        findViewById<LoadingPager>(R.id.LdpErpStoreDetail).setErrorView()
        findViewById<LoadingPager>(R.id.LdpErpStoreDetail).setEmptyView("数据获取失败", R.mipmap.no_member)
        // State 2 is also what netBottomData sets once rows arrive; it sets 1 for an empty refresh
        // and 3 for a failed refresh.
        findViewById<LoadingPager>(R.id.LdpErpStoreDetail).state = 2
        findViewById<SmartRefreshLayout>(R.id.srl_personal_center).setOnLoadMoreListener(this)
        // Pull-to-refresh is off, so new rows come only from load-more, sort taps and the request
        // chained from netTopData.
        findViewById<SmartRefreshLayout>(R.id.srl_personal_center).setEnableRefresh(false)
        findViewById<RecyclerView>(R.id.vpAnalysisLayout).layoutManager = LinearLayoutManager(this@ErpStoreDetailActivity)
        storeDetailAdapter = object :
            BaseQuickAdapter<AnalysisStockBottom, BaseViewHolder>(R.layout.item_store_detail_list, dataResult) {
            // Binds one row. Text fields fall back to "" when null. The two quantities go through
            // disposeDecimalsInt and the prices, profit and cost go through disposeDecimalsDouble.
            // Each field is shown as a label in color_999999 followed by its value in
            // color_333333.
            override fun convert(helper: BaseViewHolder, item: AnalysisStockBottom) {
                val ivStore = helper.getView<ImageView>(R.id.IvStoreDetail)
                val tvPm = helper.getView<TextView>(R.id.TvDetailPM)
                val tvKh = helper.getView<TextView>(R.id.TvDetailKh)
                val tvPp = helper.getView<TextView>(R.id.TvDetailPP)
                val tvZjhl = helper.getView<TextView>(R.id.TvDetailZJHL)
                val tvSykk = helper.getView<TextView>(R.id.TvDetailSYKK)
                val tvCgj = helper.getView<TextView>(R.id.TvDetaiCGJ)
                val tvPfj = helper.getView<TextView>(R.id.TVDetailPFJ)
                val tvLsj = helper.getView<TextView>(R.id.TVDetailLSJ)
                val tvMlr = helper.getView<TextView>(R.id.TVDetailMLR)
                val tvCbje = helper.getView<TextView>(R.id.TvDetailCBJE)
                tvPm.text = CMethod.setColorText("品名：",item.pm?:"",R.color.color_999999,R.color.color_333333)
                tvKh.text = CMethod.setColorText("款号：",item.kh?:"",R.color.color_999999,R.color.color_333333)
                tvPp.text = CMethod.setColorText("品牌：",item.pp?:"",R.color.color_999999,R.color.color_333333)
                tvZjhl.text = CMethod.setColorText("总进货量：",StringUtils.disposeDecimalsInt(item.zjhl),R.color.color_999999,R.color.color_333333)
                tvSykk.text = CMethod.setColorText("剩余库存：",StringUtils.disposeDecimalsInt(item.sykc),R.color.color_999999,R.color.color_333333)
                tvCgj.text = CMethod.setColorText("采购价：",StringUtils.disposeDecimalsDouble(item.cgj),R.color.color_999999,R.color.color_333333)
                tvPfj.text = CMethod.setColorText("批发价：",StringUtils.disposeDecimalsDouble(item.pfj),R.color.color_999999,R.color.color_333333)
                tvLsj.text = CMethod.setColorText("零售价：",StringUtils.disposeDecimalsDouble(item.lsj),R.color.color_999999,R.color.color_333333)
                tvMlr.text = CMethod.setColorText("毛利润：",StringUtils.disposeDecimalsDouble(item.mlr),R.color.color_999999,R.color.color_333333)
                tvCbje.text = CMethod.setColorText("成本金额：",StringUtils.disposeDecimalsDouble(item.cbje),R.color.color_999999,R.color.color_333333)
                // Passes default_image as the fallback image for the row picture.
                GlideUtil.loadImageView(context, item.tp, ivStore, R.mipmap.default_image)
            }
        }
        findViewById<RecyclerView>(R.id.vpAnalysisLayout).adapter = storeDetailAdapter
        findViewById<RecyclerView>(R.id.vpAnalysisLayout).addItemDecoration(RecycleViewDivider(this@ErpStoreDetailActivity, LinearLayoutManager.HORIZONTAL,Utils.dip2px(4f),Utils.getColor(R.color.color_F5F5F5)))
        // Row taps are handled by onItemClick on this activity.
        storeDetailAdapter!!.setOnItemClickListener(this)
    }

    /**
     * Opens the commodity detail for the tapped row; position is used directly as an index into
     * dataResult.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = dataResult[position]
        // The new search bean carries over only bm and end from the current filter. Every other
        // filter starts from a fresh BaseSearchBean.
        var searchBeanCommodity = BaseSearchBean()
        searchBeanCommodity.bm = searchBean.bm
        searchBeanCommodity.end=searchBean.end
        // The row's kh goes into yyy, which this screen's request maps send under the key spkh.
        searchBeanCommodity.yyy = bean.kh.toString()
        // Every argument except searchBeanCommodity is a fixed string, so only the filter varies
        // from row to row.
        ErpCommodityDetailActivity.newIntent(this@ErpStoreDetailActivity,"execute","JDS0403,JDS0403DQ,JDS0403KY,JDS0403YC,JDS0403-30T,JDS0403-XS,JDS0403-JH",searchBeanCommodity)
    }

    companion object {
        /**
         * Starts this screen. The bundle keys must match those read back in initData, and
         * searchBean travels as a Serializable.
         */
        fun newIntent(context: Context, bbmc: String, sqlidTop: String, sqlidBottom: String, searchBean: BaseSearchBean) {
            val intent = Intent(context, ErpStoreDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putString("sqlidTop", sqlidTop)
            bundle.putString("bbmc", bbmc)
            bundle.putString("sqlidBottom", sqlidBottom)
            bundle.putSerializable("searchBean", searchBean)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Null until initView assigns it; the !! uses in initView and netBottomData throw if it is
     * still null.
     */
    var storeDetailAdapter: BaseQuickAdapter<AnalysisStockBottom, BaseViewHolder>? = null
    /**
     * Holds the first element of the summary reply. It stays null if that request fails or returns
     * no rows, and the ratio tabs then only show a toast.
     */
    private var topBean :AnalysisStockTopBean? = null
    private var sqlidTop : String = ""
    private var sqlidBottom : String = ""
    private var searchBean :BaseSearchBean = BaseSearchBean()
    /**
     * Sent only in the summary request's map and never reassigned in this class.
     */
    private var ggkys = ""
    /**
     * Holds the last page requested. A sort tap resets it to 1, onLoadMore advances it, and a
     * failed load-more steps it back.
     */
    private var page = 1
    /**
     * These sort keys are sent as px; each header toggles between its own desc and asc pair.
     */
    private val mrDesc = "mr desc"
    private val mrAsc = "mr asc"
    private val jlDesc = "jl desc"
    private val jlAsc = "jl asc"
    private val kclDesc = "kcl desc"
    private val kclAsc = "kcl asc"
    private val mlrDesc = "mlr desc"
    private val mlrAsc = "mlr asc"
    /**
     * Holds the current sort key. It starts as the default descending key, which matches the arrow
     * set in initView.
     */
    private var netType = "mr desc"
    /**
     * Holds the rows shown in the list. A non-empty refresh clears it first; load-more replies are
     * appended.
     */
    var dataResult: MutableList<AnalysisStockBottom> = mutableListOf()

    /**
     * Treats fewer than 20 loaded rows as a list that has already ended. The check is on the total
     * row count, not on the size of the last page. Example: the first page returned 12 rows, so
     * the footer shows no more data and no request is sent. With 20 or more rows the next page is
     * fetched, and an empty reply ends the list in onSuccess.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (dataResult.size < 20) {
            findViewById<SmartRefreshLayout>(R.id.srl_personal_center).finishLoadMoreWithNoMoreData()
        } else {
            // The prefix increment advances the field before the call, so page holds the last
            // page asked for; a failed request steps it back.
            netBottomData(++page, false)
        }
    }

    /**
     * The first four branches are sort headers: each resets all headers, toggles its own key,
     * highlights itself with an arrow and refetches page 1 as a refresh. The last two branches
     * switch the ring and its caption between the cost-amount share and the stock-quantity share
     * in topBean.
     */
    override fun onClick(v: View?) {
        // The !! throws if the click delivers a null view.
        when (v!!.id) {
            R.id.TvDefault -> {
                //默认
                setDefaultView()
                // Only a current mr desc flips to mr asc; any other key, including another
                // header's key, becomes mr desc. Example: from jl desc, one tap gives mr desc, a
                // second tap gives mr asc, and a third gives mr desc again.
                netType = if (netType == mrAsc || netType != mrDesc) {
                    mrDesc
                } else {
                    mrAsc
                }
                findViewById<TextView>(R.id.TvDefault).setTextColor(Utils.getColor(R.color.color_258FFA))
                findViewById<TextView>(R.id.TvDefault).text =
                    CMethod.getSpanAbleImage("默认图", if (netType == mrDesc) R.mipmap.paixu_desc else R.mipmap.paixu_asc)
                // Resetting page together with isRefresh true makes the reply replace the rows
                // instead of being appended.
                page = 1
                netBottomData(page, true)
            }
            R.id.TvSalesVolume -> {
                //进量
                setDefaultView()
                // Uses the same toggle for the jl pair, so switching here from another header
                // always starts descending.
                netType = if (netType == jlAsc || netType != jlDesc) {
                    jlDesc
                } else {
                    jlAsc
                }
                findViewById<TextView>(R.id.TvSalesVolume).setTextColor(Utils.getColor(R.color.color_258FFA))
                findViewById<TextView>(R.id.TvSalesVolume).text =
                    CMethod.getSpanAbleImage("进量图", if (netType == jlDesc) R.mipmap.paixu_desc else R.mipmap.paixu_asc)
                page = 1
                netBottomData(page, true)
            }
            R.id.TvInventory -> {
                //库存量
                setDefaultView()
                // Uses the same toggle for the kcl pair.
                netType = if (netType == kclAsc || netType != kclDesc) {
                    kclDesc
                } else {
                    kclAsc
                }
                findViewById<TextView>(R.id.TvInventory).setTextColor(Utils.getColor(R.color.color_258FFA))
                findViewById<TextView>(R.id.TvInventory).text =
                    CMethod.getSpanAbleImage("库存量图", if (netType == kclDesc) R.mipmap.paixu_desc else R.mipmap.paixu_asc)
                page = 1
                netBottomData(page, true)
            }
            R.id.ButGrossProfit -> {
                //毛利润
                setDefaultView()
                // Uses the same toggle for the mlr pair.
                netType = if (netType == mlrAsc || netType != mlrDesc) {
                    mlrDesc
                } else {
                    mlrAsc
                }
                findViewById<TextView>(R.id.ButGrossProfit).setTextColor(Utils.getColor(R.color.color_258FFA))
                findViewById<TextView>(R.id.ButGrossProfit).text =
                    CMethod.getSpanAbleImage("毛利润图", if (netType == mlrDesc) R.mipmap.paixu_desc else R.mipmap.paixu_asc)
                page = 1
                netBottomData(page, true)
            }
            R.id.TvMoneyZb -> {
                //金额占比
                if (topBean == null){
                    ToastTools.showToast("数据获取失败")
                    return
                }
                // The two tabs swap background drawables and text colours, so the tapped
                // cost-amount tab gets white text.
                findViewById<TextView>(R.id.TvNumberZb).setBackgroundResource(R.drawable.inventory_analyze_left_ffffff)
                findViewById<TextView>(R.id.TvMoneyZb).setBackgroundResource(R.drawable.inventory_analyze_right)
                findViewById<TextView>(R.id.TvNumberZb).setTextColor(Utils.getColor(R.color.color_258FFA))
                findViewById<TextView>(R.id.TvMoneyZb).setTextColor(Utils.getColor(R.color.color_FFFFFF))
                val cbjezb = topBean?.cbjezb?:""
                // If checkCountname accepts the raw text, it is shown unchanged and the ring is
                // set to 0. Otherwise the text is parsed as a fraction.
                if (com.cybevo.common.constant.CMethod.checkCountname(cbjezb)) {
                    findViewById<TextView>(R.id.TvInventoryNUmberZb).text = cbjezb
                    findViewById<CircleProgressBar>(R.id.PCAnalyzeNumber).setFirstProgress(0)
                } else {
                    // Example: cbjezb "0.256" gives 25.6, which saveString formats before "%" is
                    // appended. The ring then gets Math.round(25.6) = 26, with 1000 as the second
                    // argument.
                    findViewById<TextView>(R.id.TvInventoryNUmberZb).text = Utils.saveString((topBean?.cbjezb?:"0.00").toDouble() * 100) + "%"
                    findViewById<CircleProgressBar>(R.id.PCAnalyzeNumber).setFirstProgress(Math.round((topBean?.cbjezb?:"0.00").toDouble() * 100).toInt(), 1000)
                }
                // The caption under the ring names which share is currently shown.
                findViewById<TextView>(R.id.TvInventoryNUmberZbText).text = "成本金额占比"
            }
            R.id.TvNumberZb -> {
                //数量占比
                if (topBean == null){
                    ToastTools.showToast("数据获取失败")
                    return
                }
                // Mirrors the cost-amount tab: the quantity tab takes the selected drawable and
                // the white text.
                findViewById<TextView>(R.id.TvNumberZb).setBackgroundResource(R.drawable.inventory_analyze_left)
                findViewById<TextView>(R.id.TvMoneyZb).setBackgroundResource(R.drawable.inventory_analyze_right_ffffff)
                findViewById<TextView>(R.id.TvNumberZb).setTextColor(Utils.getColor(R.color.color_FFFFFF))
                findViewById<TextView>(R.id.TvMoneyZb).setTextColor(Utils.getColor(R.color.color_258FFA))
                val kcslzb = topBean?.kcslzb?:""
                // Uses the same check and percentage conversion as setViewData, which shows this
                // share by default.
                if (com.cybevo.common.constant.CMethod.checkCountname(kcslzb)) {
                    findViewById<TextView>(R.id.TvInventoryNUmberZb).text = kcslzb
                    findViewById<CircleProgressBar>(R.id.PCAnalyzeNumber).setFirstProgress(0)
                } else {
                    findViewById<TextView>(R.id.TvInventoryNUmberZb).text = Utils.saveString((topBean?.kcslzb?:"0.00").toDouble() * 100) + "%"
                    findViewById<CircleProgressBar>(R.id.PCAnalyzeNumber).setFirstProgress(Math.round((topBean?.kcslzb?:"0.00").toDouble() * 100).toInt(), 1000)
                }
                findViewById<TextView>(R.id.TvInventoryNUmberZbText).text = "库存数量占比"
            }
            else -> {
            }
        }
    }

    /**
     * Returns all four sort headers to plain labels with no arrow (image 0) and color_333333 text,
     * so afterwards only the tapped header is highlighted.
     */
    private fun setDefaultView() {
        findViewById<TextView>(R.id.TvDefault).text = CMethod.getSpanAbleImage("默认", 0)
        findViewById<TextView>(R.id.TvSalesVolume).text = CMethod.getSpanAbleImage("进量", 0)
        findViewById<TextView>(R.id.TvInventory).text = CMethod.getSpanAbleImage("库存量", 0)
        findViewById<TextView>(R.id.ButGrossProfit).text = CMethod.getSpanAbleImage("毛利润", 0)
        findViewById<TextView>(R.id.TvDefault).setTextColor(Utils.getColor(R.color.color_333333))
        findViewById<TextView>(R.id.TvSalesVolume).setTextColor(Utils.getColor(R.color.color_333333))
        findViewById<TextView>(R.id.TvInventory).setTextColor(Utils.getColor(R.color.color_333333))
        findViewById<TextView>(R.id.ButGrossProfit).setTextColor(Utils.getColor(R.color.color_333333))

    }

    /**
     * Fetches one page of rows for sqlidBottom using the current netType. isRefresh decides
     * whether a reply replaces or appends rows, and what an empty or failed reply does. The
     * loading dialog is hidden in onComplete or onDefeated, not in onSuccess.
     */
    private fun netBottomData(page :Int, isRefresh : Boolean){
        showBasicLoading("")
        // On a refresh, the earlier no-more-data flag is cleared so that load-more works again
        // after re-sorting.
        if (isRefresh) findViewById<SmartRefreshLayout>(R.id.srl_personal_center).setNoMoreData(false)
        ErpWorkManager.createService().getAnalysisStockBottomBean(getNetRankMap(sqlidBottom,page,netType))
            .compose(RxJavaUtlis.setThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@ErpStoreDetailActivity, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : ErpDefaultBaseObserver<ErpResponse<List<AnalysisStockBottom>>>() {
                override fun onSuccess(result: ErpResponse<List<AnalysisStockBottom>>?) {
                    // The !! throws if the observer is given a null result.
                    val dataList = result!!.data
                    if (dataList != null && dataList.isNotEmpty()){
                        // Rows are cleared only after a non-empty reply. If a refresh comes back
                        // empty, the old rows stay in dataResult while the pager switches to state
                        // 1.
                        if (isRefresh){
                            dataResult.clear()
                        }
                        dataResult.addAll(dataList)
                        storeDetailAdapter!!.notifyDataSetChanged()
                        findViewById<LoadingPager>(R.id.LdpErpStoreDetail).state = 2
                    }else{
                        if (isRefresh){
                            findViewById<LoadingPager>(R.id.LdpErpStoreDetail).state = 1
                        }else{
                            // An empty load-more page ends the list, and page keeps the number of
                            // that empty page.
                            findViewById<SmartRefreshLayout>(R.id.srl_personal_center).finishLoadMoreWithNoMoreData()
                        }
                    }
                }

                override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                    if (findViewById<SmartRefreshLayout>(R.id.srl_personal_center) != null) {
                        findViewById<SmartRefreshLayout>(R.id.srl_personal_center).finishLoadMore()
                    }
                    // Every failure shows the server's message before the branch on isRefresh.
                    ToastTools.showToast(errorMsg)
                    // A failed refresh switches the whole pager to its error state. A failed
                    // load-more marks the footer as failed, keeps the rows and steps page back.
                    if (isRefresh){
                        findViewById<LoadingPager>(R.id.LdpErpStoreDetail).state = 3
                    }else{
                        findViewById<SmartRefreshLayout>(R.id.srl_personal_center).finishLoadMore(false)
                        // The parameter page shadows the field, so the qualified name is needed to
                        // write the field. Example: after page 2, load-more asks for page 3; if it
                        // fails, the field returns to 2 and the next attempt asks for 3 again.
                        this@ErpStoreDetailActivity.page = page - 1
                    }
                    hideBaseLoadingDialog()
                }

                override fun onComplete() {
                    if (findViewById<SmartRefreshLayout>(R.id.srl_personal_center) != null) {
                        findViewById<SmartRefreshLayout>(R.id.srl_personal_center).finishLoadMore()
                    }
                    hideBaseLoadingDialog()
                }
            })
    }

    /**
     * Fetches the summary for sqlidTop with the shared filter and keeps only the first element of
     * the reply. onComplete and onError both chain into a netBottomData refresh, so the list is
     * requested after a summary failure too.
     */
    private fun netTopData(){
        showBasicLoading("")
        ErpWorkManager.createService().getAnalysisStockTopBean(getNetTopMap())
            .compose(RxJavaUtlis.setThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@ErpStoreDetailActivity, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : ErpDefaultBaseObserver<ErpResponse<List<AnalysisStockTopBean>>>() {
                override fun onSuccess(result: ErpResponse<List<AnalysisStockTopBean>>?) {
                    val dataList = result!!.data
                    if (dataList != null && dataList.isNotEmpty()){
                        // Any elements after the first are ignored.
                        topBean = dataList[0]
                        setViewData()
                    }
                }

                override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                    ToastTools.showToast(errorMsg)
                    hideBaseLoadingDialog()
                }

                // A failed request ends without onComplete, so the list request is issued here.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Passes the field page, which is 1 unless a load-more has already run.
                    netBottomData(page,true)
                }

                override fun onComplete() {
                    hideBaseLoadingDialog()
                    // Hides the summary's loading dialog before netBottomData shows its own.
                    netBottomData(page,true)
                }
            })
    }

    /**
     * Fills the four totals from topBean and shows the stock-quantity share in the ring, using the
     * same calculation as the quantity tab. The tab drawables and the caption are not changed
     * here.
     */
    private fun setViewData(){
        if (topBean == null){
            return
        }
        findViewById<TextView>(R.id.TvSumCargoMoney).text = StringUtils.disposeDecimalsInt(topBean?.kczl)
        findViewById<TextView>(R.id.TvFurMoney).text = StringUtils.disposeDecimalsDouble(topBean?.cbje)
        findViewById<TextView>(R.id.TvSumNumber).text = StringUtils.disposeDecimalsDouble(topBean?.dpje)
        findViewById<TextView>(R.id.TvArtNoNumber).text = StringUtils.disposeDecimalsInt(topBean?.hhzs)
        val kcslzb = topBean?.kcslzb?:""
        // Example: kcslzb "0.4" gives 40, which saveString formats before "%" is appended, and the
        // ring is set to Math.round(40.0) = 40.
        if (com.cybevo.common.constant.CMethod.checkCountname(kcslzb)) {
            findViewById<TextView>(R.id.TvInventoryNUmberZb).text = kcslzb
            findViewById<CircleProgressBar>(R.id.PCAnalyzeNumber).setFirstProgress(0)
        } else {
            findViewById<TextView>(R.id.TvInventoryNUmberZb).text = Utils.saveString((topBean?.kcslzb?:"0.00").toDouble() * 100) + "%"
            findViewById<CircleProgressBar>(R.id.PCAnalyzeNumber).setFirstProgress(Math.round((topBean?.kcslzb?:"0.00").toDouble() * 100).toInt(), 1000)
        }
    }

    /**
     * Builds the summary request's parameters: erpToken, entid, dataid and zgh, then sqlidTop,
     * ggkys and every filter from searchBean, with searchBean.yyy sent as spkh. No paging or sort
     * keys are sent.
     */
    private fun getNetTopMap(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        map["token"] = erpToken
        map["entid"] = entid
        map["dataid"] = dataid
        map["zgh"] = zgh
        map["sqlid"] = sqlidTop
        map["end"] = searchBean.end
        map["ggkys"] = ggkys
        map["maxkc"] = searchBean.maxkc
        map["minkc"] = searchBean.minkc
        map["ssrqstart"] = searchBean.ssrqstart
        map["ssrqend"] = searchBean.ssrqend
        map["pp"] = searchBean.pp
        map["gys"] = searchBean.gys
        map["bm"] = searchBean.bm
        map["season"] = searchBean.season
        map["lb"] = searchBean.lb
        map["spkh"] = searchBean.yyy
        return map
    }

    /**
     * Sends the same filters as getNetTopMap minus ggkys, and adds pageSize from
     * Constant.CONSTANT_PAGE_NUM, the page number (starting at 1) and the sort key as px.
     */
    private fun getNetRankMap(sqlid: String, page: Int, px: String): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        map["token"] = erpToken
        map["entid"] = entid
        map["dataid"] = dataid
        map["zgh"] = zgh
        map["sqlid"] = sqlid
        map["end"] = searchBean.end
        map["pageSize"] = Constant.CONSTANT_PAGE_NUM
        map["page"] = page
        map["px"] = px
        map["maxkc"] = searchBean.maxkc
        map["minkc"] = searchBean.minkc
        map["ssrqstart"] = searchBean.ssrqstart
        map["ssrqend"] = searchBean.ssrqend
        map["pp"] = searchBean.pp
        map["gys"] = searchBean.gys
        map["bm"] = searchBean.bm
        map["season"] = searchBean.season
        map["lb"] = searchBean.lb
        map["spkh"] = searchBean.yyy
        return map
    }


}
