/*
 * Runs a stock query screen made of a summary block and a paged, sortable list of stock rows, each
 * filled by its own request built from the shared searchBean. initView wires the toolbar search, a
 * text search box, a scan button and four sort headers, and initData then asks for the summary and
 * page 1 of the list. New criteria arrive through onActivityResult or the search button; each
 * change resets page to 1 and reloads both parts. A sort tap changes netType and reloads only the
 * list. Load-more appends the next page to dataResult, the same list the adapter shows.
 */
package com.belrato.ui.activity.erp_statistics

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.R
import com.belrato.constant.CMethod
import com.belrato.erp.bean.activity.AnalysisStockBottom
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.erp.bean.activity.ShoesRepertoryTopBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.belrato.erp.ui.activity.common.BasicSearchErpActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.cybevo.common.base.activity.BasicActivity
import com.cybevo.common.constant.Constant
import com.cybevo.common.utils.common.GlideUtil
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.StringUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.recycle.RecycleViewDivider
import kotlinx.android.synthetic.main.activity_erp_shoes_repertory.*
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * describe : 单款库存查询页面
 */
class ErpShoesRepertoryActivity : BasicActivity(), View.OnClickListener, OnLoadMoreListener,
    OnItemClickListener {
    /**
     * Created in initView; the later calls dereference it with !!, so they rely on initView having
     * run first.
     */
    var storeDetailAdapter: BaseQuickAdapter<AnalysisStockBottom, BaseViewHolder>? = null
    /**
     * Page number sent with each list request. It goes back to 1 on every new search or sort,
     * onLoadMore raises it, and a failed load-more rolls it back.
     */
    var page = 1
    /**
     * Sort keys sent as px. Each header flips between its own desc and asc pair.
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
     * Current sort key, starting at mrDesc, so the first list request uses that order.
     */
    private var netType = mrDesc

    /**
     * This same list instance is given to the adapter, so rows change by clearing or adding here
     * and then calling notifyDataSetChanged. onItemClick indexes into it by adapter position.
     */
    var dataResult : MutableList<AnalysisStockBottom>  = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_erp_shoes_repertory
    }

    /**
     * 查询条件
     */
    private var searchBean = BaseSearchBean()


    override fun initView() {

        et_search_layout.hint = "按品名和款号查询"
        // Opens the search-criteria screen with the current searchBean under request code 207. The
        // edited bean comes back in onActivityResult.
        TbvStoesReperTory.setOnRightClick { //搜索条
            BasicSearchErpActivity.newIntent(
                this@ErpShoesRepertoryActivity,
                207,
                searchBean
            )
        }
        //加载页
        LdpErpStoreRepertory.setErrorView()
        //初始状态
        setDefaultView()
        //初始化排序
        if (netType == mrDesc) {
            TvDefault.text = CMethod.getSpanAbleImage("默认图", R.mipmap.paixu_desc)
        } else {
            TvDefault.text = CMethod.getSpanAbleImage("默认图", R.mipmap.paixu_asc)
        }
        TvDefault.text = CMethod.getSpanAbleImage("默认图", R.mipmap.paixu_desc)
        //设置空布局
        LdpErpStoreRepertory.setEmptyView("没有数据", R.mipmap.no_member)
        // Puts the loading panel in state 2, the same state the list success path sets.
        LdpErpStoreRepertory.state = 2
        //监听
        SrlShoesRepertory.setEnableRefresh(false)
        // Only load-more is enabled. With pull-to-refresh off, new data comes only from the
        // initial load, a search or a sort.
        SrlShoesRepertory.setOnLoadMoreListener(this)
        //列表
        RecycleShoesRepertory.run {
            layoutManager = LinearLayoutManager(this@ErpShoesRepertoryActivity)


            //创建
            storeDetailAdapter = object : BaseQuickAdapter<AnalysisStockBottom,
                    BaseViewHolder>(
                R.layout.item_store_detail_list,
                dataResult
            ) {
                // Binds one AnalysisStockBottom to a row. Each field is a label plus a value
                // through setColorText, with the label in color_999999 and the value in
                // color_333333. Null text fields become empty strings, and numeric fields pass
                // through disposeDecimalsInt or disposeDecimalsDouble. The picture loads through
                // GlideUtil with default_image as the fallback.
                override fun convert(helper: BaseViewHolder, item: AnalysisStockBottom) {
                    val ivImage = helper.getView<ImageView>(R.id.IvStoreDetail)
                    // The text view ids come from the com.belrato.erp R class, while the image id
                    // comes from this module's R.
                    val tvPM = helper.getView<TextView>(com.belrato.erp.R.id.TvDetailPM)
                    val tvKh = helper.getView<TextView>(com.belrato.erp.R.id.TvDetailKh)
                    val tvPP = helper.getView<TextView>(com.belrato.erp.R.id.TvDetailPP)
                    val tvZjhl = helper.getView<TextView>(com.belrato.erp.R.id.TvDetailZJHL)
                    val tvSykc = helper.getView<TextView>(com.belrato.erp.R.id.TvDetailSYKK)
                    val tvCgj = helper.getView<TextView>(com.belrato.erp.R.id.TvDetaiCGJ)
                    val tvPfj = helper.getView<TextView>(com.belrato.erp.R.id.TVDetailPFJ)
                    val tvLsj = helper.getView<TextView>(com.belrato.erp.R.id.TVDetailLSJ)
                    val tvMlr = helper.getView<TextView>(com.belrato.erp.R.id.TVDetailMLR)
                    val tvCbje = helper.getView<TextView>(com.belrato.erp.R.id.TvDetailCBJE)

                    tvPM.text = CMethod.setColorText(
                        "品名：",
                        item.pm ?: "",
                        R.color.color_999999,
                        R.color.color_333333
                    )
                    tvKh.text = CMethod.setColorText(
                        "款号：",
                        item.kh ?: "",
                        R.color.color_999999,
                        R.color.color_333333
                    )
                    tvPP.text = CMethod.setColorText(
                        "品牌：",
                        item.pp ?: "",
                        R.color.color_999999,
                        R.color.color_333333
                    )
                    tvZjhl.text = CMethod.setColorText(
                        "总进货量：",
                        StringUtils.disposeDecimalsInt(item.zjhl).toString(),
                        R.color.color_999999,
                        R.color.color_333333
                    )
                    tvSykc.text = CMethod.setColorText(
                        "剩余库存：",
                        StringUtils.disposeDecimalsInt(item.sykc),
                        R.color.color_999999,
                        R.color.color_333333
                    )
                    tvCgj.text = CMethod.setColorText(
                        "采购价：",
                        StringUtils.disposeDecimalsDouble(item.cgj),
                        R.color.color_999999,
                        R.color.color_333333
                    )

                    tvPfj.text =CMethod.setColorText(
                        "批发价：",
                        StringUtils.disposeDecimalsDouble(item.pfj) ,
                        R.color.color_999999,
                        R.color.color_333333
                    )

                    tvLsj.text = CMethod.setColorText(
                        "零售价：",
                        StringUtils.disposeDecimalsDouble(item.lsj),
                        R.color.color_999999,
                        R.color.color_333333
                    )
                    tvMlr.text =CMethod.setColorText(
                       "毛利润：",
                        StringUtils.disposeDecimalsDouble(item.mlr),
                        R.color.color_999999,
                        R.color.color_333333
                    )
                    tvCbje.text = CMethod.setColorText(
                        "成本金额：" ,
                        StringUtils.disposeDecimalsDouble(item.cbje),
                        R.color.color_999999,
                        R.color.color_333333
                    )
                    // Loads item.tp into the row image.
                    GlideUtil.loadImageView(
                        context,
                        item.tp,
                        ivImage,
                        R.mipmap.default_image
                    )
                }

            }
            //创建分割线
            addItemDecoration(
                RecycleViewDivider(
                    this@ErpShoesRepertoryActivity,
                    0,
                    Utils.dip2px(4f),
                    Utils.getColor(R.color.color_F5F5F5)
                )
            )

            // The adapter is attached before the click listener is registered. Taps then go to
            // this activity's onItemClick.
            adapter = storeDetailAdapter
            storeDetailAdapter!!.setOnItemClickListener(this@ErpShoesRepertoryActivity)
        }

        // All four sort headers share one onClick, which branches on the view id.
        TvDefault.setOnClickListener(this)
        TvSalesVolume.setOnClickListener (this)
        TvInventory.setOnClickListener (this)
        ButGrossProfit.setOnClickListener (this)

        /***
         * 搜索
         */
        iv_jump_code.setOnClickListener {
            // Opens the scan screen with request code 1200. Its result only fills the search box,
            // so the user still has to tap search.
            StatisticsSearchScanActivity.newIntent(this, 1200)//扫码键入
        }

        // The search button trims the typed text. Empty input shows a toast and sends no request.
        tv_search.setOnClickListener {
            val yyyStr = et_search_layout.text.toString().trim()
            if (yyyStr.isEmpty()) {
                ToastTools.showToast("请输入要查询的内容")
                return@setOnClickListener
            }
            // The text goes into searchBean.yyy, which both request maps send under the key spkh.
            // The summary and page 1 then reload, with the refresh flag set so old rows are
            // replaced.
            searchBean.yyy = yyyStr
            page = 1
            getShoesRepertoryTopNet()
            netBottomData(page, true)

        }
    }

    /**
     * Builds a fresh BaseSearchBean for the detail screen. It copies only bm and end from the
     * current criteria and uses the tapped row's kh as yyy. Brand, season, supplier and the other
     * criteria are not carried over.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val tempBean = dataResult[position]
        val searchBean1 = BaseSearchBean()
        searchBean1.bm = searchBean.bm
        searchBean1.end = searchBean.end
        searchBean1.yyy = tempBean.kh.toString()
        // This fixed comma-separated string is passed unchanged to the detail screen, together
        // with "execute".
        val bmStr = "JDS050201,JDS050202,JDS050203,JDS050204,JDS050205,JDS0403-XS,JDS0403-JH"
        ErpCommodityDetailActivity.newIntent(
            this,
            "execute",
            bmStr,
            searchBean1
        )
    }

    companion object {
        /**
         * Starts the screen directly instead of returning an Intent.
         */
        fun newIntent(context: Context) {
            context.startActivity(Intent(context, ErpShoesRepertoryActivity::class.java))
        }
    }

    /**
     * Compares the total number of rows held, not the size of the last page. For example, 15 rows
     * after the first load marks the footer as having no more data without any request. With 20 or
     * more rows it always asks for page+1, and the end is found when that page comes back empty.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (dataResult!!.size < 20) {
            SrlShoesRepertory.finishLoadMoreWithNoMoreData()
        } else {
            page++
            netBottomData(page, false)
        }
    }

    /**
     * First load: the summary and page 1, with the default criteria and the mrDesc order.
     */
    override fun initData() {
        getShoesRepertoryTopNet()
        netBottomData(page, true)
    }

    /**
     * Clears every header first, so only the tapped one ends up highlighted and showing an arrow.
     * Tapping the same header again flips the order. For example, with netType jlDesc a tap on
     * TvSalesVolume gives jlAsc. Tapping another header starts at that header's desc: from mrDesc,
     * a tap on TvInventory gives kclDesc.
     */
    override fun onClick(v: View?) {
        setDefaultView()
        when (v!!.id) {
            R.id.TvDefault -> {
                netType = if (netType == mrDesc) {
                    mrAsc
                } else {
                    mrDesc
                }
                TvDefault.setTextColor(Utils.getColor(R.color.color_258FFA))
                TvDefault.text = CMethod.getSpanAbleImage(
                    "默认图",
                    if (netType == mrDesc) R.mipmap.paixu_desc else R.mipmap.paixu_asc
                )
            }
            R.id.TvSalesVolume -> {
                netType = if (netType == jlDesc) {
                    jlAsc
                } else {
                    jlDesc
                }
                TvSalesVolume.setTextColor(Utils.getColor(R.color.color_258FFA))
                TvSalesVolume.text = CMethod.getSpanAbleImage(
                    "进量图",
                    if (netType == jlDesc) R.mipmap.paixu_desc else R.mipmap.paixu_asc
                )
            }
            R.id.TvInventory -> {
                netType = if (netType == kclDesc) {
                    kclAsc
                } else {
                    kclDesc
                }
                TvInventory.setTextColor(Utils.getColor(R.color.color_258FFA))
                TvInventory.setText(
                    CMethod.getSpanAbleImage(
                        "库存量图",
                        if (netType == kclDesc) R.mipmap.paixu_desc else R.mipmap.paixu_asc
                    )
                )
            }
            R.id.ButGrossProfit -> {
                netType = if (netType == mlrDesc) {
                    mlrAsc
                } else {
                    mlrDesc
                }
                ButGrossProfit.setTextColor(Utils.getColor(R.color.color_258FFA))
                ButGrossProfit.setText(
                    CMethod.getSpanAbleImage(
                        "毛利润图",
                        if (netType == mlrDesc) R.mipmap.paixu_desc else R.mipmap.paixu_asc
                    )
                )
            }
        }
        // A sort reloads only the list, from page 1 with the refresh flag. The summary does not
        // depend on px, so it is not requested again.
        page = 1
        netBottomData(page, true)
    }

    /**
     * Shows plain labels with icon 0 in color_333333. It does not touch netType, so during init
     * the default arrow has to be set afterwards.
     */
    private fun setDefaultView() {
        TvDefault.text = CMethod.getSpanAbleImage("默认", 0)
        TvSalesVolume.text = CMethod.getSpanAbleImage("进量", 0)
        TvInventory.text = CMethod.getSpanAbleImage("库存量", 0)
        ButGrossProfit.text = CMethod.getSpanAbleImage("毛利润", 0)
        TvDefault.setTextColor(Utils.getColor(R.color.color_333333))
        TvSalesVolume.setTextColor(Utils.getColor(R.color.color_333333))
        TvInventory.setTextColor(Utils.getColor(R.color.color_333333))
        ButGrossProfit.setTextColor(Utils.getColor(R.color.color_333333))
    }

    /**
     * 上部数据请求
     */
    private fun getShoesRepertoryTopNet() {
        // The result comes back through RxJavaUtlis.setThread, and AutoDispose ends the
        // subscription at ON_DESTROY. Callbacks therefore stop once the screen is destroyed.
        val bean_map = getShoesRepertoryTopMap()
        ErpWorkManager.createService()
            .getShoesRepertoryTop(bean_map)
            .compose(RxJavaUtlis.setThread<ErpResponse<List<ShoesRepertoryTopBean>>>())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe(object : ErpDefaultBaseObserver<ErpResponse<List<ShoesRepertoryTopBean>>>() {
                override fun onSuccess(result: ErpResponse<List<ShoesRepertoryTopBean>>?) {
                    val rankBeans = result!!.data
                    if (rankBeans != null && rankBeans.size > 0) {
                        // Only the first summary entry is shown. A null or empty list shows the
                        // get_data_file toast and leaves the numbers already on screen.
                        val repertoryTopBean: ShoesRepertoryTopBean = rankBeans[0]

                        setIncludeViewData (repertoryTopBean)
                    } else {
                        ToastTools.showToast(R.string.get_data_file)
                    }
                }

                override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                    ToastTools.showToast(errorMsg)
                }
            })
    }


    /***
     * 底部数据
     */
    private fun netBottomData(page: Int, isResh: Boolean) {
        // The loading dialog opened here is hidden in onComplete or onDefeated. The page parameter
        // shadows the field, which is why the failure path writes through
        // this@ErpShoesRepertoryActivity.
        showBasicLoading("")
        val bean_map = getNetRankMap("JDS050102",page, netType)
        ErpWorkManager.createService()
            .getAnalysisStockBottomBean(bean_map)
            .compose(RxJavaUtlis.setThread<ErpResponse<List<AnalysisStockBottom>>>())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe(object : ErpDefaultBaseObserver<ErpResponse<List<AnalysisStockBottom>>>() {
                override fun onSuccess(result: ErpResponse<List<AnalysisStockBottom>>?) {
                    val rankBeans = result!!.data
                    if (rankBeans != null && rankBeans.size > 0) {
                        // On a refresh with rows, old rows are dropped and the no-more-data flag
                        // is reset, so load-more works again after an earlier end was reached.
                        if (isResh) {
                            dataResult!!.clear()
                            SrlShoesRepertory.setNoMoreData(false)
                        }
                        dataResult!!.addAll(rankBeans)
                        storeDetailAdapter!!.notifyDataSetChanged()
                        LdpErpStoreRepertory.state = 2
                    } else {
                        // An empty refresh sets panel state 1. An empty load-more marks the footer
                        // as having no more data.
                        if (isResh) {
                            LdpErpStoreRepertory.state = 1
                        } else {
                            SrlShoesRepertory.finishLoadMoreWithNoMoreData()
                        }
                    }
                }

                // Shows the error text and closes both the loading dialog and the load-more
                // footer.
                override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                    ToastTools.showToast(errorMsg)
                    hideBaseLoadingDialog()
                    if (SrlShoesRepertory != null) {
                        SrlShoesRepertory.finishLoadMore()
                    }
                    // A failed refresh sets panel state 3. A failed load-more sets the page field
                    // back to the requested page minus one. For example, if page 3 fails the field
                    // becomes 2, and the next onLoadMore asks for 3 again.
                    if (isResh) {
                        LdpErpStoreRepertory.state = 3
                    } else {
                        this@ErpShoesRepertoryActivity.page = page - 1
                        SrlShoesRepertory.finishLoadMore(false)
                    }
                }

                // On success the dialog and load-more footer are closed here, since onSuccess
                // itself does not close them.
                override fun onComplete() {
                    hideBaseLoadingDialog()
                    if (SrlShoesRepertory != null) {
                        SrlShoesRepertory.finishLoadMore()
                    }
                }
            })
    }

    /***
     * 上部视图数据补充
     */
    private  fun  setIncludeViewData (repertoryTopBean :ShoesRepertoryTopBean )
    {
        // Fills the three summary numbers. kcsl is formatted as an integer, while kccb and dpje
        // are formatted as decimals.
        TvRepertoryNumber.text = StringUtils.disposeDecimalsInt(repertoryTopBean.kcsl)
        TvCostNumber.text = StringUtils.disposeDecimalsDouble(repertoryTopBean.kccb)
        TvWarnNumber.text = StringUtils.disposeDecimalsDouble(repertoryTopBean.dpje)
    }

    /**
     * 上部数据请求参数
     */
    private fun getShoesRepertoryTopMap(): Map<String, Any> {
        // A LinkedHashMap keeps insertion order, so the logged JSON lists keys exactly as they are
        // put. The identity fields come first, then sqlid and the search criteria.
        val bean_map: MutableMap<String, Any> = LinkedHashMap()
        bean_map["token"] = erpToken
        bean_map["entid"] = entid
        bean_map["dataid"] = dataid
        bean_map["zgh"] = zgh
        bean_map["sqlid"] = "JDS050101"
        bean_map["bm"] = searchBean!!.bm
        bean_map["end"] = searchBean!!.end
        bean_map["gys"] = searchBean!!.gys
        bean_map["lb"] = searchBean!!.lb
        bean_map["pp"] = searchBean!!.pp
        bean_map["season"] = searchBean!!.season
        // The free-text criterion yyy is sent under the key spkh, here and in the list request.
        bean_map["spkh"] = searchBean!!.yyy
        bean_map["ssrqstart"] = searchBean!!.ssrqstart
        bean_map["ssrqend"] = searchBean!!.ssrqend
        bean_map["year"] = searchBean!!.year
        LogUtils.d("==============单款库存查询" + JsonUtil.parseMapToJson(bean_map))
        return bean_map
    }

    /**
     * 底部数据请求参数
     */
    private fun getNetRankMap(sqlid:String,page: Int, px: String): Map<String, Any> {
        // Sends the same identity and criteria keys as the summary map, with a caller-given sqlid.
        // It adds pageSize from Constant.CONSTANT_PAGE_NUM, the page number and the sort key px.
        val bean_map: MutableMap<String, Any> = LinkedHashMap()
        bean_map["token"] = erpToken
        bean_map["entid"] = entid
        bean_map["dataid"] = dataid
        bean_map["zgh"] = zgh
        bean_map["sqlid"] = sqlid
        bean_map["bm"] = searchBean.bm
        bean_map["end"] =  searchBean.end
        bean_map["lb"] = searchBean.lb
        bean_map["pp"] = searchBean.pp
        bean_map["gys"] = searchBean.gys
        bean_map["season"] = searchBean.season
        bean_map["year"] = searchBean.year
        bean_map["spkh"] = searchBean.yyy
        bean_map["ssrqstart"] = searchBean.ssrqstart
        bean_map["ssrqend"] = searchBean.ssrqend
        bean_map["pageSize"] = Constant.CONSTANT_PAGE_NUM
        // The page number comes from the caller, not the field, so the failure path can roll the
        // field back separately.
        bean_map["page"] = page
        bean_map["px"] = px
        LogUtils.d("==============单款库存查询" + JsonUtil.parseMapToJson(bean_map))
        return bean_map
    }

    /**
     * Any resultCode other than 1, including a cancelled screen, leaves everything unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != 1) {
            return
        }
        when (requestCode) {
            207 -> {
                // Replaces the whole searchBean with the returned one, so every criterion, not
                // just yyy, takes the other screen's values.
                searchBean = data!!.extras!!.getSerializable("searchBean") as BaseSearchBean

                et_search_layout.setText(searchBean.yyy ?: "")

                // Puts the cursor at the end of the text, or at 0 when yyy is null.
                et_search_layout.setSelection(searchBean.yyy?.length ?: 0)

                page = 1

                // New criteria reload both the summary and the list from page 1, the same way the
                // search button does.
                getShoesRepertoryTopNet()

                netBottomData(page, true)
            }
            1200 -> { //扫码键入
                // A scan result only fills the search box and moves the cursor. searchBean and the
                // lists stay as they are until search is tapped.
                val spkhResult = data!!.extras?.getString("spkhResult")

                et_search_layout.setText(spkhResult ?: "")

                et_search_layout.setSelection(spkhResult?.length ?: 0)
            }

        }
    }


}
