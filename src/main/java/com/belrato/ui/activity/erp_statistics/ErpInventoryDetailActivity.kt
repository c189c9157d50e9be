/*
 * Shows a stock analysis screen: a header with three stock totals, and below it a paged, sortable
 * list of stock items. Both requests use the filters held in searchBean. initView reads the
 * BaseSearchBean passed by newIntent and wires up the views, then initData sends the header
 * request and fetches the first list page. The callbacks share page, the sort key netType and
 * dataResult, which the adapter shows directly. Sort taps and a returned search reset page to 1
 * and reload, load-more appends a page, and results from the filter screen come back through
 * onActivityResult, which re-runs initData.
 */
package com.belrato.ui.activity.erp_statistics

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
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
import com.belrato.ui.weight.CenterAlignImageSpan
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
import kotlinx.android.synthetic.main.activity_inventory_detail_erp.*
import java.util.ArrayList

/**
 * Acts as its own load-more, click and item-click listener, and initView registers it for all
 * three.
 */
class ErpInventoryDetailActivity  : BasicActivity(), OnLoadMoreListener, View.OnClickListener,
    OnItemClickListener {

    override fun getLayoutId(): Int {
       return R.layout.activity_inventory_detail_erp
    }

    companion object {
        /**
         * 页面跳转入口
         * @param context 上下文
         */

        fun newIntent(context: Context, searchBean: BaseSearchBean) {
            // Starts the screen itself rather than returning an Intent. The bean is stored under
            // the "searchBean" key that initView reads back.
            context.startActivity(Intent(context, ErpInventoryDetailActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putSerializable("searchBean", searchBean)
                putExtras(bundle)
            })
        }
    }
    /**
     * Assigned in initView before the RecyclerView uses it.
     */
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Created in initView. Later calls use !! and so depend on initView having run first.
     */
    private var storeDetailAdapter: BaseQuickAdapter<AnalysisStockBottom, BaseViewHolder>? = null
    /**
     * One-based page number sent as "page". Every sort change, retry and returned search resets it
     * to 1.
     */
    private var page: Int = 1
    /**
     * Sort keys sent as the "px" parameter. Each column has a desc and an asc form, and onClick
     * toggles between them.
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
     * Current sort key. It starts as mrDesc, which is why initView shows the descending icon on
     * the default column.
     */
    private var netType = mrDesc
    /**
     * Handed to the adapter by reference, so netBottomData changes this list in place and then
     * notifies the adapter.
     */
    private val dataResult = ArrayList<AnalysisStockBottom>()
    /**
     * A placeholder until initView replaces it with the bean from the intent. Later filter changes
     * mutate this same object.
     */
    private var searchBean = BaseSearchBean()//查询bean


    override fun initView() {
        TbvProductRank.setRightImageShow(true)
        TbvProductRank.visibility = View.VISIBLE
        clProductRank.visibility = View.GONE
        // The lambda reads the searchBean field at tap time, so it passes the bean loaded below,
        // not this placeholder.
        TbvProductRank.setOnRightClick {
            // 215 is the request code that onActivityResult checks for.
            BasicSearchErpActivity.newIntent(this, 215, searchBean)
        }

        // Throws if the intent has no extras or no bean under this key, so the screen must be
        // opened through newIntent.
        searchBean = intent.extras!!.getSerializable("searchBean") as BaseSearchBean //查询bean

        // All four column icons are cleared first, then the default column gets the descending
        // icon. The last character of "默认图" is replaced by the image, so the column shows the
        // label followed by the icon.
        setDefaultPxView()
        TvDefault.text = getSpanAbleImage("默认图", R.mipmap.paixu_desc)
        ldp_base_layout.setEmptyView("没有发现数据", R.mipmap.no_order)
        ldp_base_layout.setErrorView()
        ldp_base_layout.setState(2)
        // Retry after an error reloads page 1 as a refresh, so the old rows are cleared when it
        // succeeds.
        ldp_base_layout.setOnPageListener {
            page = 1
            netBottomData(page, true)
        }

        srl_base_layout.setOnLoadMoreListener(this)
        // Pull-to-refresh is off. Only load-more, sort taps, retry and a returned search fetch
        // list data.
        srl_base_layout.setEnableRefresh(false)
        layoutManager= LinearLayoutManager(this)
        recycle_base_layout.layoutManager = layoutManager
        recycle_base_layout.addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.HORIZONTAL,
                Utils.dip2px(2f),
                Utils.getColor(R.color.color_F4F4F4)
            )
        )
        // Binds each AnalysisStockBottom row. Every text field goes through CMethod.setColorText
        // with a grey label colour and a dark value colour, and null strings are shown as empty.
        storeDetailAdapter = object : BaseQuickAdapter<AnalysisStockBottom, BaseViewHolder>(R.layout.item_store_detail_list, dataResult) {
            override fun convert(helper: BaseViewHolder, item: AnalysisStockBottom) {
                val IvStoreDetail = helper.getView<ImageView>(R.id.IvStoreDetail)
                val TvDetailPM = helper.getView<TextView>(com.belrato.erp.R.id.TvDetailPM)
                val TvDetailKh = helper.getView<TextView>(com.belrato.erp.R.id.TvDetailKh)
                val TvDetailPP = helper.getView<TextView>(com.belrato.erp.R.id.TvDetailPP)
                val TvDetailZJHL = helper.getView<TextView>(com.belrato.erp.R.id.TvDetailZJHL)
                val TvDetailSYKK = helper.getView<TextView>(com.belrato.erp.R.id.TvDetailSYKK)
                val TvDetaiCGJ = helper.getView<TextView>(com.belrato.erp.R.id.TvDetaiCGJ)
                val TVDetailPFJ = helper.getView<TextView>(com.belrato.erp.R.id.TVDetailPFJ)
                val TVDetailLSJ = helper.getView<TextView>(com.belrato.erp.R.id.TVDetailLSJ)

                val TVDetailMLR = helper.getView<TextView>(com.belrato.erp.R.id.TVDetailMLR)

                val TvDetailCBJE = helper.getView<TextView>(com.belrato.erp.R.id.TvDetailCBJE) //库存金额

                TvDetailPM.text = CMethod.setColorText("品名：", item.pm ?: "", R.color.color_999999, R.color.color_333333)
                TvDetailKh.text = CMethod.setColorText("款号：", item.kh ?: "", R.color.color_999999, R.color.color_333333)
                TvDetailPP.text = CMethod.setColorText("品牌：", item.pp ?: "", R.color.color_999999, R.color.color_333333)

                // The two quantities are formatted with disposeDecimalsInt. The prices and profit
                // below use disposeDecimalsDouble.
                TvDetailZJHL.text = CMethod.setColorText("总进货量：", StringUtils.disposeDecimalsInt(item.zjhl).toString(), R.color.color_999999, R.color.color_333333)
                TvDetailSYKK.text = CMethod.setColorText("剩余库存：", StringUtils.disposeDecimalsInt(item.sykc).toString(), R.color.color_999999, R.color.color_333333)

                TvDetaiCGJ.text = CMethod.setColorText("采购价：", StringUtils.disposeDecimalsDouble(item.cgj), R.color.color_999999, R.color.color_333333)
                TVDetailPFJ.text = CMethod.setColorText("批发价：", StringUtils.disposeDecimalsDouble(item.pfj), R.color.color_999999, R.color.color_333333)
                TVDetailLSJ.text = CMethod.setColorText("零售价：", StringUtils.disposeDecimalsDouble(item.lsj), R.color.color_999999, R.color.color_333333)

                TVDetailMLR.text = CMethod.setColorText("毛利润：", StringUtils.disposeDecimalsDouble(item.mlr), R.color.color_999999, R.color.color_333333)
                TvDetailCBJE.text = CMethod.setColorText("", "", R.color.color_FFFFFF, R.color.color_FFFFFF)
                // A null image path is passed as an empty string, along with default_image.
                GlideUtil.loadImageView(context, item.tp ?: "", IvStoreDetail, R.mipmap.default_image)
            }
        }
        recycle_base_layout.adapter = storeDetailAdapter
        storeDetailAdapter!!.setOnItemClickListener(this)
        TvDefault.setOnClickListener(this)
        TvSalesVolume.setOnClickListener(this)
        TvInventory.setOnClickListener(this)
        ButGrossProfit.setOnClickListener(this)
    }

    /**
     * Opens the commodity detail for the tapped row. It uses a fresh bean that holds only bm and
     * end from the current filters plus the row's kh in yyy, so the other filters are not carried
     * over.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = dataResult[position]
        val searchBean = BaseSearchBean()
        searchBean.bm = this.searchBean.bm
        searchBean.end = this.searchBean.end
        searchBean.yyy =  data.kh.toString()
        ErpCommodityDetailActivity.newIntent(this, "13jygk","jyzk013,jyzk014,jyzk015,jyzk016,yzk017,jygk024-xs,jygk026",searchBean)
    }

    /**
     * onActivityResult also calls this, so it uses the current page, which that caller sets to 1
     * first.
     */
    override fun initData() {
        getShoesRepertoryTopNet()
        netBottomData(page, true)
    }

    /**
     * Compares the total number of rows loaded so far with 20. With 15 rows, loading stops with
     * no-more-data. With 20 or more rows, the next page is requested.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (dataResult.size < 20) {
            srl_base_layout.finishLoadMoreWithNoMoreData()
        } else {
            // The page is increased before the request, and a failure steps it back.
            page++
            netBottomData(page, false)
        }
    }

    /**
     * Every tap first turns all four columns grey with no icon and resets page to 1. Then only the
     * tapped column is highlighted and given its icon, and the list is reloaded as a refresh.
     */
    override fun onClick(v: View) {
        TvDefault.setTextColor(Utils.getColor(R.color.color_333333))
        TvSalesVolume.setTextColor(Utils.getColor(R.color.color_333333))
        TvInventory.setTextColor(Utils.getColor(R.color.color_333333))
        ButGrossProfit.setTextColor(Utils.getColor(R.color.color_333333))
        page = 1
        setDefaultPxView()
        when (v.id) {
            R.id.TvDefault -> {
                // Tapping the active column flips its direction, so mrDesc becomes mrAsc and back
                // again. Tapping it while another column is active starts at mrDesc; for example,
                // going from mrAsc to the inventory column gives kclDesc.
                netType = if (netType == mrAsc) mrDesc else if (netType == mrDesc) mrAsc else mrDesc
                TvDefault.setTextColor(Utils.getColor(R.color.color_258FFA))
                // The trailing character of each label passed here exists only to be covered by
                // the sort icon in getSpanAbleImage.
                TvDefault.text = getSpanAbleImage("默认图", if (netType == mrDesc) R.mipmap.paixu_desc else R.mipmap.paixu_asc)
            }
            R.id.TvSalesVolume -> {
                netType = if (netType == jlAsc) jlDesc else if (netType == jlDesc) jlAsc else jlDesc
                TvSalesVolume.setTextColor(Utils.getColor(R.color.color_258FFA))
                TvSalesVolume.text = getSpanAbleImage("进量图", if (netType == jlDesc) R.mipmap.paixu_desc else R.mipmap.paixu_asc)
            }
            R.id.TvInventory -> {
                netType = if (netType == kclAsc) kclDesc else if (netType == kclDesc) kclAsc else kclDesc
                TvInventory.setTextColor(Utils.getColor(R.color.color_258FFA))
                TvInventory.text = getSpanAbleImage("库存量图", if (netType == kclDesc) R.mipmap.paixu_desc else R.mipmap.paixu_asc)
            }
            R.id.ButGrossProfit -> {
                netType = if (netType == mlrAsc) mlrDesc else if (netType == mlrDesc) mlrAsc else mlrDesc
                ButGrossProfit.setTextColor(Utils.getColor(R.color.color_258FFA))
                ButGrossProfit.text = getSpanAbleImage("毛利润图", if (netType == mlrDesc) R.mipmap.paixu_desc else R.mipmap.paixu_asc)
            }
        }
        netBottomData(page, true)
    }

    /**
     * 设置默认排序图标样式
     */
    private fun setDefaultPxView() {
        // These labels have no placeholder character because passing null draws no icon, so they
        // appear exactly as written.
        TvDefault.text = getSpanAbleImage("默认", null)
        TvSalesVolume.text = getSpanAbleImage("进量", null)
        TvInventory.text = getSpanAbleImage("库存量", null)
        ButGrossProfit.text = getSpanAbleImage("毛利润", null)

    }

    /**
     * 用图标替换文字的最后一个字符
     */
    private fun getSpanAbleImage(text: String, imId: Int?): SpannableStringBuilder {
        // Replaces only the last character with the icon. For example, "进量图" has 3 characters, so
        // the span covers index 2 to 3 and the column shows "进量" plus the image. When an icon is
        // given, the text must not be empty, because the span start would be -1 and setSpan
        // throws. A null drawable throws at the !! below.
        val stringBuffer = SpannableStringBuilder()
        stringBuffer.append(text)
        if (imId != null) {
            val drawable = Utils.getDrawable(imId)
            // Bounds are set from the drawable's minimum size so that it has a non-zero area to
            // draw in.
            drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            stringBuffer.setSpan(CenterAlignImageSpan(drawable), text.length - 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return stringBuffer
    }

    /**
     * 获取网络视图头部
     */
    private fun getShoesRepertoryTopNet() {

        // The subscription is tied to ON_DESTROY, so it is disposed when the activity is
        // destroyed. Only the first element of the returned list is shown. A null or empty list
        // only shows a toast and leaves the header unchanged.
        ErpWorkManager.createService().getShoesRepertoryTop(getShoesRepertoryTopMap())
            .compose(RxJavaUtlis.setThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : ErpDefaultBaseObserver<ErpResponse<List<ShoesRepertoryTopBean>>>() {
                override fun onSuccess(result: ErpResponse<List<ShoesRepertoryTopBean>>) {
                    val listData = result.data
                    if (listData == null || listData.size <= 0) {
                        ToastTools.showToast(R.string.get_data_file)
                        return
                    }
                    setIncludeViewData(listData[0])
                }

                override fun onDefeated(errorMsg: String, errorIndex: Int) {
                    ToastTools.showToast(errorMsg)
                }
            })
    }

    /**
     * 获取底部数据
     * @param page 页码
     * @param isRefresh 是否刷新
     */
    private fun netBottomData(page: Int, isRefresh: Boolean) {
        // Fetches one list page with the current sort key. On a refresh, the no-more-data flag is
        // cleared first so load-more works again after a sort or a new search.
        showBasicLoading("")
        if (isRefresh) srl_base_layout.setNoMoreData(false)
        ErpWorkManager.createService().getAnalysisStockBottomBean(getNetRankMap("jyzk009", page, netType))
            .compose(RxJavaUtlis.setThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : ErpDefaultBaseObserver<ErpResponse<List<AnalysisStockBottom>>>() {
                override fun onSuccess(result: ErpResponse<List<AnalysisStockBottom>>) {
                    hideBaseLoadingDialog()
                    val listData = result.data
                    // An empty result on a refresh sets the page layout to state 1 without
                    // clearing dataResult. On load-more it only marks the end of the data.
                    if (listData == null || listData.size <= 0) {
                        if (isRefresh) {
                            ldp_base_layout.setState(1)
                        } else {
                            srl_base_layout.finishLoadMoreWithNoMoreData()
                        }
                        return
                    }
                    // Only a refresh replaces the old rows. A load-more page is appended to them.
                    if (isRefresh) {
                        dataResult.clear()
                    }
                    dataResult.addAll(listData)
                    storeDetailAdapter!!.notifyDataSetChanged()
                    ldp_base_layout.setState(2)
                }

                // If a refresh fails, the layout is set to state 3. If a load-more fails, page is
                // stepped back so the next attempt asks for the same page again.
                override fun onDefeated(errorMsg: String, errorIndex: Int) {
                    ToastTools.showToast(errorMsg)
                    hideBaseLoadingDialog()
                    if (srl_base_layout != null) {
                        srl_base_layout.finishLoadMore()
                    }
                    if (isRefresh) {
                        ldp_base_layout.setState(3)
                    } else {
                        this@ErpInventoryDetailActivity.page--
                        srl_base_layout.finishLoadMore(false)
                    }
                }

                // Also ends the load-more indicator and hides the loading dialog.
                override fun onComplete() {
                    if (srl_base_layout != null) {
                        srl_base_layout.finishLoadMore()
                    }
                    hideBaseLoadingDialog()
                }
            })
    }

    /**
     * 给头部View设置数据
     * @param repertoryTopBean
     */
    private fun setIncludeViewData(repertoryTopBean: ShoesRepertoryTopBean) {
        // Sets the three fixed header captions. The stock count and warning values are filled in
        // as integers and the stock cost as a decimal.
        TvGrossSalesMoney.text = "库存数量"
        TvMarketMoney.text = "库存成本"
        TvGrossProfitMoney.text = "库存预警"

        TvKcSlNumber.text = StringUtils.disposeDecimalsInt(repertoryTopBean.kcsl)

        TvMarketText.text = StringUtils.disposeDecimalsDouble(repertoryTopBean.kccb)

        TvKcYjMoney.text = StringUtils.disposeDecimalsInt(repertoryTopBean.kcyj)

    }


    /**
     * 获取库存头部map
     * @return 请求参数
     */
    private fun getShoesRepertoryTopMap(): Map<String, Any?> {
        // Builds the header request from fixed dataid and sqlid values plus every filter in
        // searchBean; note that yyy is sent under the key "spkh". The LinkedHashMap keeps
        // insertion order, so the logged JSON lists the keys in this order.
        val map = LinkedHashMap<String, Any?>()
        map["token"] = erpToken
        map["entid"] = entid
        map["dataid"] = "13jygk"
        map["zgh"] = zgh
        map["sqlid"] = "jyzk008"
        map["bm"] = searchBean.bm
        map["end"] = searchBean.end
        map["gys"] = searchBean.gys
        map["lb"] = searchBean.lb
        map["pp"] = searchBean.pp
        map["season"] = searchBean.season
        map["spkh"] = searchBean.yyy
        map["ssrqstart"] = searchBean.ssrqstart
        map["ssrqend"] = searchBean.ssrqend
        map["year"] = searchBean.year
        LogUtils.d("---------------------" + JsonUtil.parseMapToJson(map))
        return map
    }

    /**
     * 获取库存List的建议map
     * @param sqlid 建议id
     * @param px 排序
     * @return 请求参数
     */
    private fun getNetRankMap(sqlid: String, page: Int, px: String): Map<String, Any?> {
        // Uses the same filters as the header map, plus paging and sorting. The paging values are
        // sent as strings, and pageSize comes from Constant.CONSTANT_PAGE_NUM.
        val map = LinkedHashMap<String, Any?>()
        map["token"] = erpToken
        map["entid"] = entid
        map["dataid"] = "13jygk"
        map["zgh"] = zgh
        map["sqlid"] = sqlid

        map["bm"] = searchBean.bm
        map["end"] = searchBean.end
        map["lb"] = searchBean.lb
        map["pp"] = searchBean.pp
        map["gys"] = searchBean.gys
        map["season"] = searchBean.season
        map["year"] = searchBean.year
        map["spkh"] = searchBean.yyy

        map["ssrqstart"] = searchBean.ssrqstart
        map["ssrqend"] = searchBean.ssrqend
        map["pageSize"] = Constant.CONSTANT_PAGE_NUM.toString()
        map["page"] = page.toString()
        map["px"] = px
        LogUtils.d("------我走了两次---------" + JsonUtil.parseMapToJson(map))
        return map
    }

    /**
     * Only result code 1 for request 215 is handled, and data with its extras is then assumed to
     * be present. The ten filter fields are copied into the existing searchBean, so any other
     * fields stay as they were. netType is not touched, so the sort order survives a new search.
     * page is reset before initData reloads both the header and the first page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != 1) return
        if (requestCode == 215) {
            val searchBean = data!!.extras!!.getSerializable("searchBean") as BaseSearchBean
            this.searchBean.bm = searchBean.bm
            this.searchBean.end = searchBean.end
            this.searchBean.lb = searchBean.lb
            this.searchBean.pp = searchBean.pp
            this.searchBean.gys = searchBean.gys
            this.searchBean.season = searchBean.season
            this.searchBean.year = searchBean.year
            this.searchBean.yyy = searchBean.yyy
            this.searchBean.ssrqstart = searchBean.ssrqstart
            this.searchBean.ssrqend = searchBean.ssrqend
            page = 1
            initData()
        }
    }


}
