/*
 * Shows a paged list of risk-warning products, each with a nested three-column grid of sales and
 * stock figures, and lets the user sort, search, scan or filter it. Every request goes through
 * getBottomData, which builds its parameters in getBottomDataMap from the current page, the sort
 * key in netType and the filter fields in searchBean. A refresh clears resultList before adding
 * the returned rows, while load-more appends them. The sort buttons, the search button, the filter
 * result and the page listener all reset page to 1 and refresh, whereas onLoadMore increments
 * page. Tapping a row or any cell of its grid opens the product detail screen for that row.
 */
package com.belrato.ui.activity.erp_statistics

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.R
import com.belrato.constant.CMethod
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.erp.bean.activity.RiskWarningBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.belrato.erp.ui.activity.common.BasicSearchErpActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.cybevo.common.base.activity.BasicActivity
import com.cybevo.common.bean.base.BaseBiserialBean
import com.cybevo.common.constant.Constant
import com.cybevo.common.utils.common.GlideUtil
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.StringUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.recycle.RecycleViewDivider
import kotlinx.android.synthetic.main.activity_risk_warning_erp.*

class RiskWarningActivity : BasicActivity(), OnLoadMoreListener, View.OnClickListener,
    OnItemClickListener {
    var layoutManager: LinearLayoutManager? = null
    lateinit var productRankAdapter: BaseQuickAdapter<RiskWarningBean, BaseViewHolder>
    // One-based page number sent with each request; it is reset to 1 before every refresh and
    // incremented only in onLoadMore.
    private var page = 1

    // Sort keys sent as the px parameter; each pair is a field name followed by desc or asc, and
    // onClick toggles between the two keys of a pair.
    private val mrDesc = "mr desc"
    private val mrAsc = "mr asc"
    private val jlDesc = "fhrq desc"
    private val jlAsc = "fhrq asc"
    private val kclDesc = "kcl desc"
    private val kclAsc = "kcl asc"
    private val mlrDesc = "mlr desc"
    private val mlrAsc = "mlr asc"

    private var netType: String = mrDesc // desc为倒序  asc为顺序  排序规则（默认 mr，毛利润 mlr，返货日期 fhrq，库存量 kcl）
    // Rows shown by the list adapter; refreshes replace its contents, load-more appends to it, and
    // goChilderActivity reads a row from it by adapter position.
    val resultList: MutableList<RiskWarningBean> = arrayListOf()
    // Current filter state: the filter screen replaces it, the search button sets its yyy field,
    // and every request copies its fields into the parameter map.
    private var searchBean = BaseSearchBean()

    override fun getLayoutId(): Int {
        return R.layout.activity_risk_warning_erp
    }

    override fun initView() {
        et_search_layout.hint = "按品名和款号查询"
        TbvRiskWarning.setOnRightClick {
            //跳转筛选页面
            BasicSearchErpActivity.newIntent(
                this,
                208, searchBean
            )
        }
        setDefaultView()
        // setDefaultView clears every sort button, so the default button then gets the descending
        // icon, matching the initial netType of mrDesc.
        TvDefault.text = CMethod.getSpanAbleImage("默认图", R.mipmap.paixu_desc)
        ldp_base_layout.setEmptyView("没有发现数据", R.mipmap.no_order)
        ldp_base_layout.setErrorView()
        // This is the same state that onSuccess sets whenever it has rows to show.
        ldp_base_layout.setState(2)
        // The page listener on the empty or error view retries from the first page as a full
        // refresh.
        ldp_base_layout.setOnPageListener {
            page = 1
            getBottomData(page, true)
        }
        //初始化刷新控件
        srl_base_layout.setOnLoadMoreListener(this)
        // Pull-to-refresh is off, so a reload from page 1 comes only from the page listener, a
        // sort button, the search button or a filter result.
        srl_base_layout.setEnableRefresh(false)

        layoutManager = LinearLayoutManager(this)
        recycle_base_layout.setLayoutManager(layoutManager)
        productRankAdapter = object :
            BaseQuickAdapter<RiskWarningBean, BaseViewHolder>(
                R.layout.item_risk_warming_number,
                resultList
            ) {
            // Binds one product row: fills the labelled text fields and then builds a fresh
            // six-cell figure list, which setItemRecycleView shows in the row's nested grid.
            override fun convert(
                helper: BaseViewHolder,
                item: RiskWarningBean
            ) {
                // 设置数据 新的获取当前position的方法
                val layoutPosition = helper.layoutPosition
                val IvItemNumber = helper.getView<ImageView>(R.id.IvItemNumber)
                val TvItemNumberRank = helper.getView<TextView>(R.id.TvItemNumberRank)
                val TvPinMing = helper.getView<TextView>(R.id.TvPinMing)
                val TvKuanHao = helper.getView<TextView>(R.id.TvKuanHao)
                val TvPingPai = helper.getView<TextView>(R.id.TvPingPai)
                val TvGongYingShang = helper.getView<TextView>(R.id.TvGongYingShang)
                val TvLingShouJia = helper.getView<TextView>(R.id.TvLingShouJia)
                val TvCaiGouJia = helper.getView<TextView>(R.id.TvCaiGouJia)
                val TvPiFaJia = helper.getView<TextView>(R.id.TvPiFaJia)
                val TvGrossProfit = helper.getView<TextView>(R.id.TvGrossProfit)

                val TvRiskFhri = helper.getView<TextView>(R.id.TvRiskFhri)
                val TvLifeCycle = helper.getView<TextView>(R.id.TvLifeCycle)
                val RecycleItemNumber = helper.getView<RecyclerView>(R.id.RecycleItemNumber)

                // The default_image resource is passed as the placeholder for the product picture.
                GlideUtil.loadImageView(context, item.pic, IvItemNumber, R.mipmap.default_image)
                TvPinMing.text = CMethod.setColorText("品名：", item.pm?:"", R.color.color_999999, R.color.color_333333)
                TvKuanHao.text = CMethod.setColorText("款号：", item.spkh?:"", R.color.color_999999, R.color.color_333333)
                TvPingPai.text = CMethod.setColorText("品牌：", item.pp?:"", R.color.color_999999, R.color.color_333333)
                TvGongYingShang.text = CMethod.setColorText(
                    Utils.getString(R.string.supplier),
                    item.gys?:"",
                    R.color.color_999999, R.color.color_333333
                )
                TvLingShouJia.text = CMethod.setColorText("零售价：", StringUtils.disposeDecimalsDouble(item.lsj), R.color.color_999999, R.color.color_333333)
                TvCaiGouJia.text = CMethod.setColorText("采购价：", StringUtils.disposeDecimalsDouble(item.cgj), R.color.color_999999, R.color.color_333333)
                TvPiFaJia.text = CMethod.setColorText("批发价：", StringUtils.disposeDecimalsDouble(item.pfj), R.color.color_999999, R.color.color_333333)
                TvGrossProfit.text = CMethod.setColorText("毛利润：", StringUtils.disposeDecimalsDouble(item.mlr), R.color.color_999999, R.color.color_333333)
                TvRiskFhri.text = CMethod.setColorText("返货日期：", item.fhrq?:"", R.color.color_999999, R.color.color_333333)
                // The life-cycle value goes through Utils.saveInt, with null treated as empty
                // text.
                TvLifeCycle.text = CMethod.setColorText("生命周期：", Utils.saveInt(item.smzq?:""), R.color.color_999999, R.color.color_333333)
                // 销售量 售罄率 库存 到店天数 未动天数 可销天数
                val itemRecycleList: MutableList<BaseBiserialBean> = arrayListOf()
                itemRecycleList.add(
                    BaseBiserialBean(
                        "销售量",
                        StringUtils.disposeDecimalsInt(item.xsl)
                    )
                )
                // A null sell-through value becomes empty text here; the else branch falls back to
                // "0.00" only when item.sql itself is null.
                val sql = item.sql ?: ""
                // When checkCountname accepts the text, it is shown unchanged; otherwise it is
                // parsed as a fraction, multiplied by 100 and given a percent sign, so "0.35"
                // becomes 35 before Utils.saveString formats it.
                if (com.cybevo.common.constant.CMethod.checkCountname(sql)) {
                    itemRecycleList.add(BaseBiserialBean("售罄率", sql))
                } else {
                    itemRecycleList.add(BaseBiserialBean("售罄率", Utils.saveString((item.sql
                        ?: "0.00").toDouble() * 100) + "%"))
                }
                itemRecycleList.add(BaseBiserialBean("库存", StringUtils.disposeDecimalsInt(item.kc)))
                itemRecycleList.add(
                    BaseBiserialBean(
                        "到店天数",
                        StringUtils.disposeDecimalsInt(item.ddts)
                    )
                )
                itemRecycleList.add(
                    BaseBiserialBean(
                        "未动天数",
                        StringUtils.disposeDecimalsInt(item.wdts)
                    )
                )
                itemRecycleList.add(
                    BaseBiserialBean(
                        "可销天数",
                        StringUtils.disposeDecimalsInt(item.kxts)
                    )
                )
                // The row's layoutPosition is passed so that taps on the nested grid can open the
                // detail for this row.
                setItemRecycleView(RecycleItemNumber, itemRecycleList, layoutPosition)
            }
        }

        // Horizontal-orientation divider, 4dp thick, in color_F5F5F5.
        recycle_base_layout.addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.HORIZONTAL,
                Utils.dip2px(4f),
                Utils.getColor(R.color.color_F5F5F5)
            )
        )
        recycle_base_layout.setAdapter(productRankAdapter)
        // The same handler serves all four sort buttons; onClick tells them apart by view id.
        productRankAdapter.setOnItemClickListener(this)
        TvDefault.setOnClickListener(this)
        TvSalesVolume.setOnClickListener(this)
        TvInventory.setOnClickListener(this)
        ButGrossProfit.setOnClickListener(this)

        //条码扫描
        iv_jump_code.setOnClickListener {
            // Starts the scan screen with request code 1200; onActivityResult only puts the
            // scanned style number into the search box and does not request data.
            StatisticsSearchScanActivity.newIntent(
                this,
                1200
            )
        }
        //搜索
        tv_search.setOnClickListener {
            // The text is trimmed, so input made only of spaces counts as empty and gives a toast
            // instead of a request.
            val eventSkex = et_search_layout.text.toString().trim()
            if (eventSkex.isEmpty()) {
                ToastTools.showToast("请输入要查询的内容")
                return@setOnClickListener
            }
            // The typed text goes to yyy, which getBottomDataMap sends as spkh, and the list
            // reloads from page 1.
            searchBean.yyy = eventSkex
            page = 1
            getBottomData(page, true)
        }
    }

    // Row taps and nested-grid taps both end in goChilderActivity with the row's position.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        goChilderActivity(position)
    }

    /**
     * 子项数据列表，点击进入商品详情
     */
    private fun setItemRecycleView(
        RecycleItemNumber: RecyclerView,
        itemRecycleList: MutableList<BaseBiserialBean>,
        positionClick: Int
    ) {
        // A new three-column grid manager and adapter are set on every bind, so a recycled row
        // never keeps the previous item's cells.
        RecycleItemNumber.layoutManager = GridLayoutManager(this, 3)
        val itemRecycleAdapter = object :
            BaseQuickAdapter<BaseBiserialBean, BaseViewHolder>(
                R.layout.item_erp_performance_child,
                itemRecycleList
            ) {
            override fun convert(
                helper: BaseViewHolder,
                item: BaseBiserialBean
            ) {
                // The top text shows twoParameter and the bottom text shows oneParameter, so in
                // each BaseBiserialBean built in convert the value appears above its label.
                val TvErpTop = helper.getView<TextView>(R.id.TvErpTop)
                TvErpTop.text = item.twoParameter ?: ""
                val TvErpBottom = helper.getView<TextView>(R.id.TvErpBottom)
                TvErpBottom.text = item.oneParameter ?: ""
            }
        }
        RecycleItemNumber.adapter = itemRecycleAdapter
        // positionClick is the parent row's position captured at bind time, not the index of the
        // tapped cell, so every cell opens the same product.
        itemRecycleAdapter.setOnItemClickListener { adapter, view, position ->
            goChilderActivity(positionClick)
        }
    }

    /**
     * 进入商品详情页面
     */
    private fun goChilderActivity(positionClick: Int) {
        // Builds a new filter copy rather than changing the activity's own searchBean, so the
        // list's filters stay as they were after returning from detail.
        val bean = resultList[positionClick]
        val searchBean = BaseSearchBean()
        searchBean.bm = this.searchBean.bm
        searchBean.end = this.searchBean.end
        // The row's style number replaces the typed search text; a null spkh becomes the text
        // "null" through toString.
        searchBean.yyy = bean.spkh.toString()
        searchBean.ggkys = this.searchBean.ggkys
        searchBean.start = this.searchBean.start
        searchBean.end = this.searchBean.end
        searchBean.ssrqstart = this.searchBean.ssrqstart
        searchBean.ssrqend = this.searchBean.ssrqend
        searchBean.lb = this.searchBean.lb
        searchBean.pp = this.searchBean.pp
        searchBean.gys = this.searchBean.gys
        searchBean.season = this.searchBean.season
        // The dataid and the comma-separated sqlid list are passed to the detail screen as given.
        ErpCommodityDetailActivity.newIntent(
            this, "07fxyj",
            "fxyj002,fxyj003,fxyj004,fxyj005,fxyj006,fxyj007-xs,fxyj009-jh",
            searchBean
        )
    }

    override fun initData() {
        // First load of page 1 as a refresh, using the default sort mrDesc and an empty filter.
        getBottomData(page, true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Checks the total number of rows loaded so far: with fewer than 20 loaded, load-more ends
        // with no more data and no request is sent.
        if (resultList.size < 20) {
            srl_base_layout.finishLoadMoreWithNoMoreData()
        } else {
            page += 1
            getBottomData(page, false)
        }
    }

    // Every sort tap first resets all four buttons to the plain colour and text, then highlights
    // only the tapped one and reloads from page 1.
    override fun onClick(v: View?) {
        TvDefault.setTextColor(Utils.getColor(R.color.color_333333))
        TvSalesVolume.setTextColor(Utils.getColor(R.color.color_333333))
        TvInventory.setTextColor(Utils.getColor(R.color.color_333333))
        ButGrossProfit.setTextColor(Utils.getColor(R.color.color_333333))
        page = 1
        setDefaultView()
        when (v!!.id) {
            R.id.TvDefault -> {
                // The condition is true whenever netType is not mrDesc, so a tap gives mrAsc only
                // if the list was already sorted mrDesc; coming from another key it starts at
                // mrDesc.
                netType = if (netType == mrAsc || netType != mrDesc) {
                    mrDesc
                } else {
                    mrAsc
                }
                TvDefault.setTextColor(Utils.getColor(R.color.color_258FFA))
                TvDefault.text = CMethod.getSpanAbleImage(
                    "默认图",
                    if (netType == mrDesc) R.mipmap.paixu_desc else R.mipmap.paixu_asc
                )
            }
            R.id.TvSalesVolume -> {
                // Same toggle for the return-date key: from mrDesc the first tap gives jlDesc, the
                // second jlAsc and the third jlDesc again.
                netType = if (netType == jlAsc || netType != jlDesc) {
                    jlDesc
                } else {
                    jlAsc
                }
                TvSalesVolume.setTextColor(Utils.getColor(R.color.color_258FFA))
                TvSalesVolume.text = CMethod.getSpanAbleImage(
                    "返货日期图",
                    if (netType == jlDesc) R.mipmap.paixu_desc else R.mipmap.paixu_asc
                )
            }
            R.id.TvInventory -> {
                netType = if (netType == kclAsc || netType != kclDesc) {
                    kclDesc
                } else {
                    kclAsc
                }
                TvInventory.setTextColor(Utils.getColor(R.color.color_258FFA))
                TvInventory.text = CMethod.getSpanAbleImage(
                    "库存量图",
                    if (netType == kclDesc) R.mipmap.paixu_desc else R.mipmap.paixu_asc
                )
            }
            R.id.ButGrossProfit -> {
                netType = if (netType == mlrAsc || netType != mlrDesc) {
                    mlrDesc
                } else {
                    mlrAsc
                }
                ButGrossProfit.setTextColor(Utils.getColor(R.color.color_258FFA))
                ButGrossProfit.text = CMethod.getSpanAbleImage(
                    "毛利润图",
                    if (netType == mlrDesc) R.mipmap.paixu_desc else R.mipmap.paixu_asc
                )
            }
        }
        getBottomData(page, true)
    }

    /**
     * 设置排序按钮的初始文字（不带图片）
     */
    private fun setDefaultView() {
        TvDefault.text = CMethod.getSpanAbleImage("默认", 0)
        TvSalesVolume.text = CMethod.getSpanAbleImage("返货日期", 0)
        TvInventory.text = CMethod.getSpanAbleImage("库存量", 0)
        ButGrossProfit.text = CMethod.getSpanAbleImage("毛利润", 0)
    }

    /**
     * 请求数据
     */
    private fun getBottomData(page: Int, isRefresh: Boolean) {
        // The loading dialog is hidden in onComplete or onDefeated, and AutoDispose drops the
        // subscription at ON_DESTROY so no callback touches the views after that.
        showBasicLoading("")
        ErpWorkManager.createService().getRiskWarning(getBottomDataMap(page))
            .compose(RxJavaUtlis.setThread())
            .`as`(
                AutoDispose
                    .autoDisposable(
                        AndroidLifecycleScopeProvider.from(
                            this,
                            Lifecycle.Event.ON_DESTROY
                        )
                    )
            ).subscribe(object :
                ErpDefaultBaseObserver<ErpResponse<List<RiskWarningBean>>>() {
                override fun onSuccess(result: ErpResponse<List<RiskWarningBean>>?) {
                    // A null response throws here; a null or empty data list is handled as no
                    // rows.
                    val data = result!!.data
                    if (data != null && data.isNotEmpty()) {
                        // Only a refresh clears the old rows and re-enables load-more after an
                        // earlier no-more-data state.
                        if (isRefresh) {
                            resultList.clear()
                            srl_base_layout.setNoMoreData(false)
                        }
                        resultList.addAll(data)
                        productRankAdapter.notifyDataSetChanged()
                        ldp_base_layout.setState(2)
                    } else {
                        // An empty refresh switches to the empty-view state, while an empty
                        // load-more page just marks that no more data is available.
                        if (isRefresh) {
                            ldp_base_layout.setState(1)
                        } else {
                            srl_base_layout.finishLoadMoreWithNoMoreData()
                        }
                    }
                }

                // A failed refresh switches to the error view, which offers the page-listener
                // retry; a failed load-more is reported to the refresh layout as unsuccessful.
                override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                    srl_base_layout?.finishLoadMore()
                    hideBaseLoadingDialog()
                    if (isRefresh) {
                        ldp_base_layout.setState(3)
                    } else {
                        srl_base_layout.finishLoadMore(false)
                    }
                }

                override fun onComplete() {
                    srl_base_layout?.finishLoadMore()
                    hideBaseLoadingDialog()
                }
            })
    }

    /**
     * 接口请求参数：dataid（业务id）sqlid px（排序规则）spkh（款号）
     * start/end ssrqstart/ssrqend（日期范围）lb pp（品牌）gys（供应商）season（季节）
     * page（当前页）pageSize（每页大小）
     */
    private fun getBottomDataMap(page: Int): Map<String, Any?> {
        // LinkedHashMap keeps the insertion order, so the logged JSON lists the keys in the order
        // written here.
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["token"] = erpToken
        map["entid"] = entid
        map["zgh"] = zgh
        map["dataid"] = "07fxyj"
        map["sqlid"] = "fxyj001"
        map["px"] = netType
        map["bm"] = searchBean.bm
        // The search text kept in yyy is sent under the spkh key.
        map["spkh"] = searchBean.yyy
        map["start"] = searchBean.start
        map["end"] = searchBean.end
        map["ssrqstart"] = searchBean.ssrqstart
        map["ssrqend"] = searchBean.ssrqend
        map["lb"] = searchBean.lb
        map["pp"] = searchBean.pp
        map["gys"] = searchBean.gys
        map["ggkys"] = searchBean.ggkys
        map["maxkc"] = searchBean.maxkc
        map["minkc"] = searchBean.minkc
        map["season"] = searchBean.season
        map["page"] = page.toString()
        // The page size comes from Constant.CONSTANT_PAGE_NUM, while onLoadMore compares the list
        // size with 20.
        map["pageSize"] = Constant.CONSTANT_PAGE_NUM.toString()
        // The token is filtered out of the logged copy; the returned map still contains it.
        LogUtils.d("---------------" + JsonUtil.parseMapToJson(map.filterKeys { it != "token" }))
        return map
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results whose resultCode is not 1 are ignored for both request codes.
        if (resultCode != 1) {
            return
        }
        when (requestCode) {
            //筛选
            208 -> {
                // Replaces the whole filter state with the one returned under "searchBean"; a
                // missing extra throws, and a present one also brings its search text into the box
                // before reloading page 1.
                searchBean = data!!.extras!!.getSerializable("searchBean") as BaseSearchBean?
                    ?: throw NullPointerException("null cannot be cast to non-null type com.belrato.erp.bean.activity.BaseSearchBean")
                et_search_layout.setText(searchBean.yyy)
                // The cursor is placed at the end of the restored search text.
                et_search_layout.setSelection(searchBean.yyy.length)
                page = 1
                getBottomData(page, true)
            }
            //扫码
            1200 -> {
                // A missing scan result shows as empty text with the cursor at 0; the user still
                // has to tap search to run the query.
                val spkh = data!!.extras?.getString("spkhResult")
                et_search_layout.setText(spkh ?: "")
                et_search_layout.setSelection(spkh?.length ?: 0)
            }
        }
    }

    companion object {
        /**
         * Starts the activity directly from the given context and returns nothing, with no extras
         * on the intent.
         */
        fun newIntent(context: Context) {
            val intent = Intent(context, RiskWarningActivity::class.java)
            context.startActivity(intent)
        }
    }
}
