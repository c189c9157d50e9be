/*
 * Shows a ranked product list for an ERP report, with a totals header above a paged, sortable
 * list. initData starts two requests: getTopData fills three header totals, and getBottomData
 * loads page 1 of the ranking. Both requests are built from the shared searchBean filters. The
 * four sort buttons in onClick rewrite netType, reset page to 1 and reload the list, while
 * onLoadMore appends later pages into bottomResultList, which feeds the adapter. The filter
 * screen, opened with request code 205, returns a new searchBean through onActivityResult, which
 * resets paging and reloads both sections; tapping a row or any cell of its nested grid opens a
 * detail screen for that row's style number.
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
import com.belrato.erp.bean.activity.ProductRankBean
import com.belrato.erp.bean.activity.ProductRankTopBean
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
import kotlinx.android.synthetic.main.activity_product_rank_erp.*

/**
 * 商品排行榜
 */
class ErpProductRankActivity : BasicActivity(), View.OnClickListener, OnLoadMoreListener, OnItemClickListener {

    // newIntent starts the activity itself and returns nothing, despite its name.
    companion object {
        /**
         * 跳转的方法
         */
        fun newIntent(context: Context) {
            val newIntent = Intent(context, ErpProductRankActivity::class.java)
            context.startActivity(newIntent)
        }
    }

    var layoutManager: LinearLayoutManager? = null

    // Created in initView; later code dereferences it with !!, so any path that reaches those
    // calls must come after initView has assigned it.
    internal var productRankAdapter: BaseQuickAdapter<ProductRankBean, BaseViewHolder>? = null

    // One-based page number sent as "page". Each sort change, retry and new filter set resets it
    // to 1.
    private var page = 1

    // Each sort key is sent verbatim as "px". Every column has a desc and an asc variant that
    // onClick alternates between, and the jl pair holds "xl" values.
    private val mrDesc = "mr desc"
    private val mrAsc = "mr asc"

    private val jlDesc = "xl desc"
    private val jlAsc= "xl asc"

    private val kclDesc = "kcl desc"
    private val kclAsc= "kcl asc"

    private val mlrDesc = "mlr desc"
    private val mlrAsc= "mlr asc"

    // Current sort key. It starts as the default column descending, which matches the desc icon
    // that initView puts on TvDefault.
    private var netType = "mr desc"
    // Rows accumulated across all loaded pages. goChilderActivity indexes it by adapter position,
    // so it must stay in step with what the adapter shows.
    internal var bottomResultList: MutableList<ProductRankBean> = ArrayList()


    // Filters chosen on the search screen. They start empty and are read by both request maps and
    // by goChilderActivity.
    private var searchBean = BaseSearchBean()

    override fun initView() {


        // The right toolbar button opens the search screen with request code 205 and the current
        // filters; onActivityResult reacts only to that code.
        TbvProductRank.setOnRightClick {
            BasicSearchErpActivity.newIntent(
                this,
                205, searchBean
            )
        }

        //默认图
        TvDefault.text = CMethod.getSpanAbleImage("默认图", R.mipmap.paixu_desc)


        ldp_base_layout.setEmptyView("没有发现数据", R.mipmap.no_order)
        ldp_base_layout.setErrorView()
        // State 2 is also set after a load that returns rows. State 1 is used for an empty first
        // page and state 3 for a failed first load.
        ldp_base_layout.setState(2)
        // The page/retry listener restarts from page 1, re-enables load-more and replaces the
        // list, but it does not reload the header totals.
        ldp_base_layout.setOnPageListener {
            page = 1
            srl_base_layout.setNoMoreData(false)
            getBottomData(page, true)
        }

        //↑底部数据↓////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

        srl_base_layout.setOnLoadMoreListener(this)
        // Pull-to-refresh is off, so the list resets only through sorting, retry or a new search;
        // the bottom edge only loads more.
        srl_base_layout.setEnableRefresh(false)

        layoutManager = LinearLayoutManager(this)
        recycle_base_layout.layoutManager = layoutManager
        productRankAdapter = object : BaseQuickAdapter<ProductRankBean, BaseViewHolder>(
            R.layout.item_item_number,
            bottomResultList
        ) {
            override fun convert(helper: BaseViewHolder, item: ProductRankBean) {
                // The row position is captured here so that taps on the nested grid can be routed
                // back to this row.
                val layoutPosition = helper.layoutPosition

                val TvItemNumberRank = helper.getView<TextView>(R.id.TvItemNumberRank)
                val IvItemNumber = helper.getView<ImageView>(R.id.IvItemNumber)
                val TvPinMing = helper.getView<TextView>(R.id.TvPinMing)
                val TvKuanHao = helper.getView<TextView>(R.id.TvKuanHao)
                val TvPingPai = helper.getView<TextView>(R.id.TvPingPai)
                val TvGongYingShang = helper.getView<TextView>(R.id.TvGongYingShang)
                val TvLingShouJia = helper.getView<TextView>(R.id.TvLingShouJia)
                val TvCaiGouJia = helper.getView<TextView>(R.id.TvCaiGouJia)
                val TvPiFaJia = helper.getView<TextView>(R.id.TvPiFaJia)
                val TvMaoLiRun = helper.getView<TextView>(R.id.TvMaoLiRun)
                val recycleItemNumber = helper.getView<RecyclerView>(R.id.RecycleItemNumber)

                // The rank shown is the server's rowNo, not the adapter position.
                TvItemNumberRank.text = item.rowNo.toString()
                GlideUtil.loadImageView(context, item.pic, IvItemNumber, R.mipmap.default_image)
                TvPinMing.text = CMethod.setColorText("品名：", item.pm ?: "", R.color.color_999999, R.color.color_333333)
                TvKuanHao.text = CMethod.setColorText("款号：", item.spkh ?: "", R.color.color_999999, R.color.color_333333)
                TvPingPai.text = CMethod.setColorText("品牌：", item.pp ?: "", R.color.color_999999, R.color.color_333333)
                TvGongYingShang.text = CMethod.setColorText("供应商：", item.gys ?: "", R.color.color_999999, R.color.color_333333)
                TvLingShouJia.text = CMethod.setColorText("零售价：", StringUtils.disposeDecimalsDouble(item.lsj), R.color.color_999999, R.color.color_333333)
                TvCaiGouJia.text = CMethod.setColorText("采购价：", StringUtils.disposeDecimalsDouble(item.cgj), R.color.color_999999, R.color.color_333333)
                TvPiFaJia.text = CMethod.setColorText("批发价：", StringUtils.disposeDecimalsDouble(item.pfj), R.color.color_999999, R.color.color_333333)
                TvMaoLiRun.text = CMethod.setColorText("毛利润：", StringUtils.disposeDecimalsDouble(item.mlr), R.color.color_999999, R.color.color_333333)
                // Four-cell stats grid: purchase and sales quantities are formatted as integers,
                // remaining stock as a decimal.
                val itemRecycleList = ArrayList<BaseBiserialBean>()

                itemRecycleList.add(BaseBiserialBean("进货量", StringUtils.disposeDecimalsInt(item.jhl)))
                itemRecycleList.add(BaseBiserialBean("销量", StringUtils.disposeDecimalsInt(item.xl)))
                itemRecycleList.add(BaseBiserialBean("剩余库存", StringUtils.disposeDecimalsDouble(item.sykc)))
                // When checkCountname accepts the raw margin-rate string, it is shown unchanged.
                // Otherwise it is read as a fraction and multiplied by 100 before Utils.saveString
                // formats it and a percent sign is added, so "0.25" becomes 25. If mll is null and
                // the check rejects the empty string, the "0.00" fallback gives 0%.
                val mll = item.mll ?: ""
                if (com.cybevo.common.constant.CMethod.checkCountname(mll)) {
                    itemRecycleList.add(BaseBiserialBean("毛利率", mll))
                }else{
                    val gll =  item.mll?:"0.00"
                    itemRecycleList.add(BaseBiserialBean("毛利率", "${Utils.saveString(gll.toDouble() * 100)}%"))
                }
                setItemRecycleView(recycleItemNumber, itemRecycleList, layoutPosition)
            }

        }


        /* 通用条目修饰器*/
        recycle_base_layout.addItemDecoration(
            RecycleViewDivider(
                this,
                0,
                Utils.dip2px(4f),
                Utils.getColor(R.color.color_F5F5F5)
            )
        )
        recycle_base_layout.adapter = productRankAdapter
        productRankAdapter!!.setOnItemClickListener(this)

        TvDefault.setOnClickListener(this)
        TvSalesVolume.setOnClickListener(this)
        TvInventory.setOnClickListener(this)
        ButGrossProfit.setOnClickListener(this)

    }

    // position indexes bottomResultList directly through goChilderActivity.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        goChilderActivity(position)
    }

    // On first start page is still 1, so both sections load with empty filters and the default
    // sort.
    override fun initData() {
        getTopData()
        getBottomData(page, true)
    }

    // Called from every convert, so each bind replaces the nested grid's layout manager and
    // adapter with new ones holding that row's four cells.
    private fun setItemRecycleView(recycleItemNumber: RecyclerView, itemRecycleList: MutableList<BaseBiserialBean>,positionClick: Int) {
        // Four columns, so the four stats cells sit side by side in one row.
        recycleItemNumber.layoutManager = GridLayoutManager(this, 4)
        val itemChildAdapter = object : BaseQuickAdapter<BaseBiserialBean, BaseViewHolder>(
            R.layout.item_erp_performance_child,
            itemRecycleList
        ) {
            override fun convert(helper: BaseViewHolder, item: BaseBiserialBean) {
                helper.getView<TextView>(R.id.TvErpTop).text = item.twoParameter ?: ""
                helper.getView<TextView>(R.id.TvErpBottom).text = item.oneParameter ?: ""
            }

        }
        recycleItemNumber.adapter = itemChildAdapter
        // A tap on any grid cell counts as a tap on the enclosing row and uses the position
        // captured when the row was bound.
        itemChildAdapter.setOnItemClickListener { _, _, _ ->
            goChilderActivity(positionClick)
        }
    }

    // The detail screen gets only the department, the date range and this row's style number
    // (stored in yyy). The list's other filters, such as brand, supplier and season, are not
    // passed on. The dataset id is the same "06dpph" used by this screen's own requests.
    private fun goChilderActivity(position: Int) {
        val productRankBean = bottomResultList[position]
        val newSearchBean = BaseSearchBean()
        newSearchBean.bm = searchBean.bm
        newSearchBean.yyy = productRankBean.spkh ?: ""
        newSearchBean.start = searchBean.start
        newSearchBean.end = searchBean.end
        ErpCommodityDetailActivity.newIntent(this,"06dpph",
            "spph02s,dpph02dqkc,dpph02kykc,dpph02yckc,dpph02xs,dpph03-xs,dpph03-jh",newSearchBean)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The threshold is checked against the total number of rows loaded so far, not the size of
        // the last page. With fewer than 20 rows in all, load-more ends at once and sends no
        // request.
        if (bottomResultList.size < 20) {
            srl_base_layout.finishLoadMoreWithNoMoreData()
        } else {
            // The page counter moves forward before the request, and it is rolled back if that
            // request fails.
            page += 1
            getBottomData(page, false)
        }
    }

    // Each sort tap restarts at page 1, clears the no-more-data flag and resets all four headers
    // to neutral before the tapped one is highlighted.
    override fun onClick(v: View?) {
        page = 1
        srl_base_layout.setNoMoreData(false)
        setDefaultView()
        when (v!!.id) {
            R.id.TvDefault -> {
                // Tapping the active column flips it between desc and asc, and tapping another
                // column always starts at desc. For example, from "mr desc" a tap on TvSalesVolume
                // gives "xl desc", a second tap gives "xl asc" and a third gives "xl desc" again.
                netType = if (netType == mrAsc) {
                    mrDesc
                } else {
                    if (netType == mrDesc) {
                        mrAsc
                    } else {
                        mrDesc
                    }
                }
                TvDefault.setTextColor(Utils.getColor(R.color.color_258FFA))
                TvDefault.text = CMethod.getSpanAbleImage("默认图", if (netType == mrDesc) R.mipmap.paixu_desc else R.mipmap.paixu_asc)
            }
            R.id.TvSalesVolume -> {
                netType = if (netType == jlAsc) {
                    jlDesc
                } else {
                    if (netType == jlDesc) {
                        jlAsc
                    } else {
                        jlDesc
                    }
                }
                TvSalesVolume.setTextColor(Utils.getColor(R.color.color_258FFA))
                TvSalesVolume.text = CMethod.getSpanAbleImage("销量图", if (netType == jlDesc) R.mipmap.paixu_desc else R.mipmap.paixu_asc)
            }
            R.id.TvInventory -> {
                netType = if (netType == kclAsc) {
                    kclDesc
                } else {
                    if (netType == kclDesc) {
                        kclAsc
                    } else {
                        kclDesc
                    }
                }
                TvInventory.setTextColor(Utils.getColor(R.color.color_258FFA))

                TvInventory.text = CMethod.getSpanAbleImage("库存量图", if (netType == kclDesc) R.mipmap.paixu_desc else R.mipmap.paixu_asc)

            }


            R.id.ButGrossProfit -> {
                netType = if (netType == mlrAsc) {
                    mlrDesc
                } else {
                    if (netType == mlrDesc) {
                        mlrAsc
                    } else {
                        mlrDesc
                    }
                }

                ButGrossProfit.setTextColor(Utils.getColor(R.color.color_258FFA))

                ButGrossProfit.text = CMethod.getSpanAbleImage("毛利润图", if (netType == mlrDesc) R.mipmap.paixu_desc else R.mipmap.paixu_asc)

            }
        }
        // Only the list is reloaded. The totals map carries no "px", so the header does not depend
        // on the sort.
        getBottomData(page, true)
    }


    // Resets every header to its plain label with resource id 0 and the default text color;
    // onClick then restyles only the tapped one.
    private fun setDefaultView() {
        TvDefault.text = CMethod.getSpanAbleImage("默认", 0)
        TvSalesVolume.text = CMethod.getSpanAbleImage("销量", 0)
        TvInventory.text = CMethod.getSpanAbleImage("库存量", 0)
        ButGrossProfit.text = CMethod.getSpanAbleImage("毛利润", 0)


        TvDefault.setTextColor(Utils.getColor(R.color.color_333333))
        TvSalesVolume.setTextColor(Utils.getColor(R.color.color_333333))
        TvInventory.setTextColor(Utils.getColor(R.color.color_333333))
        ButGrossProfit.setTextColor(Utils.getColor(R.color.color_333333))

    }

    /**
     * 获取上面的数据
     */
    private fun getTopData() {
        // AutoDispose ends the subscription at ON_DESTROY, so a late response is not delivered to
        // a destroyed activity's views.
        ErpWorkManager.createService()
            .getProductRankTop(getTopDataMap())
            .compose(RxJavaUtlis.setThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : ErpDefaultBaseObserver<ErpResponse<List<ProductRankTopBean>>>() {
                override fun onSuccess(resultBean: ErpResponse<List<ProductRankTopBean>>?) {
                    val responseBody = resultBean!!.data
                    // Only the first element is read. An empty data list leaves the totals as
                    // they are.
                    val result = responseBody?.firstOrNull() ?: return
                    // The total sales quantity is formatted as an integer, while sales amount and
                    // gross profit keep decimals.
                    TvGrossSalesMoney.text = StringUtils.disposeDecimalsInt(result.zxl)
                    TvMarketMoney.text = StringUtils.disposeDecimalsDouble(result.xsje)
                    TvGrossProfitMoney.text = StringUtils.disposeDecimalsDouble(result.mlr)
                }

                // A failure only shows a toast, and the header keeps whatever values it had.
                override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                    ToastTools.showToast(errorMsg)
                }

            })
    }

    /**
     * 获取下面的列表
     */
    private fun getBottomData(newPage: Int, isFirst: Boolean) {
        // The loading dialog appears for every list request, including load-more. It is hidden in
        // onComplete or onDefeated, not in onSuccess.
        showBasicLoading("")
        ErpWorkManager.createService()
            .getProductRankBottom(getBottomDataMap(newPage))
            .compose(RxJavaUtlis.setThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : ErpDefaultBaseObserver<ErpResponse<List<ProductRankBean>>>() {
                override fun onSuccess(resultBean: ErpResponse<List<ProductRankBean>>?) {
                    val data = resultBean!!.data
                    // With isFirst, old rows are replaced only when the new page has data. An
                    // empty first page leaves the old rows in bottomResultList while the layout
                    // switches to state 1.
                    if (data != null && data.size > 0) {
                        if (isFirst) {
                            bottomResultList.clear()
                        }
                        bottomResultList.addAll(data)
                        productRankAdapter!!.notifyDataSetChanged()
                        ldp_base_layout.setState(2)
                    } else {
                        if (isFirst) {
                            ldp_base_layout.setState(1)
                        } else {
                            // An empty later page means the end of the list, so load-more is
                            // turned off until a reset calls setNoMoreData(false).
                            srl_base_layout.finishLoadMoreWithNoMoreData()
                        }
                    }
                }

                override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                    // The safe call tolerates a missing refresh view when a failure arrives.
                    srl_base_layout?.finishLoadMore()
                    hideBaseLoadingDialog()

                    if (isFirst) {
                        // A failed first page switches the whole layout to the error state, whose
                        // retry listener reloads page 1.
                        ldp_base_layout.setState(3)
                    }else{
                        page = newPage - 1
                        // Passing false marks this load-more attempt as failed, so the user can
                        // pull again for the same page.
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
     * 获取下方数据的内容
     */
    private fun getBottomDataMap(newPage: Int): MutableMap<String, Any> {
        val map = mutableMapOf<String, Any>()
        // Each request carries the session token, enterprise id and zgh value from the base
        // activity's getters.
        map["token"] = getErpToken()
        map["entid"] = getEntid()
        map["zgh"] = getZgh()
        map["dataid"] =  "06dpph"
        // sqlid chooses between the ranking query here and the totals query dpph01hj; both use
        // dataid "06dpph".
        map["sqlid"] =   "dpph01mx"
        // The sort key is sent only with the list request.
        map["px"] = netType
        map["bm"] = searchBean.bm //部门
        map["spkh"] = searchBean.yyy //款号
        map["rkfs"] = searchBean.rkfs //入库方式
        map["start"] = searchBean.start //开始日期
        map["end"] = searchBean.end // 结束日期
        map["ssrqstart"] = searchBean.ssrqstart //上市日期开始
        map["ssrqend"] = searchBean.ssrqend //上市日期结束
        map["lb"] = searchBean.lb //商品类别
        map["pp"] = searchBean.pp //品牌
        map["gys"] = searchBean.gys //供应商
        map["season"] = searchBean.season //季节
        // Page and page size are sent as strings, and the page size comes from the shared constant
        // rather than the 20 checked in onLoadMore.
        map["page"] = newPage.toString()
        map["pageSize"] = Constant.CONSTANT_PAGE_NUM.toString()
        // the token is left out of the log
        LogUtils.d("---------------${JsonUtil.parseMapToJson(LinkedHashMap(map).apply { remove("token") })}")
        return map

    }

    /**
     * 获取上方数据的内容
     */
    private fun getTopDataMap(): MutableMap<String, Any> {
        // Carries the same filters as the list map but no rkfs, px, page or pageSize, so the
        // totals ignore sorting, paging and entry method.
        val map = mutableMapOf<String, Any>()
        map["token"] = getErpToken()
        map["entid"] = getEntid()
        map["zgh"] = getZgh()
        map["dataid"] =  "06dpph"
        map["sqlid"] =   "dpph01hj"
        map["bm"] = searchBean.bm //部门
        map["start"] = searchBean.start //开始日期
        map["end"] = searchBean.end // 结束日期
        map["gys"] = searchBean.gys //供应商
        map["lb"] = searchBean.lb //商品类别
        map["pp"] = searchBean.pp //品牌
        map["season"] = searchBean.season //季节
        map["spkh"] = searchBean.yyy //款号
        map["ssrqend"] = searchBean.ssrqend //上市日期结束
        map["ssrqstart"] = searchBean.ssrqstart //上市日期开始
        return map

    }

    override fun getLayoutId(): Int
        = R.layout.activity_product_rank_erp

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode 1 is handled. Any other result leaves the current filters and data
        // unchanged.
        if (resultCode != 1) return

        if (requestCode == 205) {
            val extras = data!!.extras
            // Relies on the search screen always returning an Intent whose extras hold a
            // BaseSearchBean under "searchBean"; the !! and the cast fail otherwise.
            searchBean = extras!!.getSerializable("searchBean") as BaseSearchBean
            page = 1
            getTopData()
            getBottomData(page, true)
            // Load-more is re-enabled for the new filter set, because an earlier list may have
            // ended with no more data.
            srl_base_layout.setNoMoreData(false)
        }
    }
}
