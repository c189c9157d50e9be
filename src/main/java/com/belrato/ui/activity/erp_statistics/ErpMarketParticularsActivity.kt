/*
 * Shows a header of totals and a paged, sortable list of records from the ERP service, filtered by
 * a BaseSearchBean passed in the launching intent. initView wires the views and reads the bean,
 * then initData sends the header request and the first list request. The four sort labels switch
 * the netType string sent as "px": each click resets page to 1, redraws the labels and reloads the
 * list. Load-more appends further pages, and a failed load-more steps page back. The filter screen
 * opened with request code 214 returns through onActivityResult, which copies four filter fields
 * and reloads both requests.
 */
package com.belrato.ui.activity.erp_statistics

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.allen.library.SuperButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.R
import com.belrato.constant.CMethod
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.erp.bean.activity.MarketParticularsListBean
import com.belrato.erp.bean.activity.MarketParticularsTopBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.belrato.ui.activity.activity_common.BasicManageSurveySearchActivity
import com.belrato.ui.weight.CenterAlignImageSpan
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.cybevo.common.base.activity.BasicActivity
import com.cybevo.common.constant.Constant
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.StringUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.recycle.RecycleViewDivider
import kotlinx.android.synthetic.main.activity_market_particulars_erp.*

class ErpMarketParticularsActivity : BasicActivity(), OnLoadMoreListener, View.OnClickListener {

    companion object {
        /**
         * Starts the activity directly instead of returning an Intent. The bean goes under the key
         * "searchBean", which initView reads back with !!, so launching without it crashes.
         */
        fun newIntent(context: Context, searchBean: BaseSearchBean) {
            val intent = Intent(context, ErpMarketParticularsActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("searchBean", searchBean)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    var layoutManager: LinearLayoutManager? = null
    var resultListAdapter: BaseQuickAdapter<MarketParticularsListBean, BaseViewHolder>? = null
    //数量降序名字
    private val dpslDesc = "dpsl desc"

    private val dpslAsc = "dpsl asc"

    //总金额降序名字
    private val zhjeDesc = "xsje desc"

    private val zhjeAsc = "xsje asc"

    //毛利润降序名字
    private val mlrDesc = "mlr desc"
    private val mlrAsc = "mlr asc"
    //其他降序名字
    private val qtDesc = "qt desc"

    private val qtAsc = "qt asc"
    //请求数据类型
    private var netType = dpslDesc
    var resultData: MutableList<MarketParticularsListBean> = mutableListOf()
    // A 1-based page number. onLoadMore advances it, a sort click, retry or filter change resets
    // it to 1, and a failed load-more decrements it.
    private var page = 1

    // initView replaces this with the bean from the intent, and onActivityResult then changes four
    // of its fields in place.
    private var searchBean = BaseSearchBean()

    override fun initView() {
        setDefaultView()

        TbvProductRank.setRightImageShow(true)
        // Request code 214 must match the check in onActivityResult, or the chosen filters are
        // ignored.
        TbvProductRank.setOnRightClick {
            BasicManageSurveySearchActivity.newIntent(
                this@ErpMarketParticularsActivity,
                214,
                searchBean
            )
        }

        val extras = intent.extras
        // The cast and !! assume newIntent was used. Any other launch without this extra throws
        // here.
        searchBean =
            extras!!.getSerializable("searchBean") as BaseSearchBean
        TvDefault.text = getSpanAbleImage("单品数量图", R.mipmap.paixu_desc)

        ldp_base_layout.setEmptyView("没有发现数据", R.mipmap.no_order)
        ldp_base_layout.setErrorView()
        // The code uses setState(2) when rows are shown, setState(1) when a first page comes back
        // empty and setState(3) when a first page fails.
        ldp_base_layout.setState(2)
        // A retry from the empty or error view restarts from page 1 as a refresh, with the current
        // sort.
        ldp_base_layout.setOnPageListener { page = 1
            getListNetData(page, netType, true)
        }

        srl_base_layout.setOnLoadMoreListener(this)
        // Pull-to-refresh is off, so only load-more drives this layout. Reloads come from sort
        // clicks, retry and filter changes.
        srl_base_layout.setEnableRefresh(false)

        layoutManager = LinearLayoutManager(this@ErpMarketParticularsActivity)
        recycle_base_layout.layoutManager = layoutManager

        // The adapter is given the resultData list itself, so the clear/addAll calls plus
        // notifyDataSetChanged update it. If resultData were assigned a new list, the adapter
        // would keep showing the old one.
        resultListAdapter = object : BaseQuickAdapter<MarketParticularsListBean, BaseViewHolder>(
            R.layout.item_sales_particular,
            resultData
        ) {
            override fun convert(helper: BaseViewHolder, item: MarketParticularsListBean) {
                val TvSalesTime = helper.getView<TextView>(R.id.TvSalesTime)
                val TvSalesName = helper.getView<TextView>(R.id.TvSalesName)
                val SbSalesBill = helper.getView<SuperButton>(R.id.SbSalesBill)
                val TvOddNumbers = helper.getView<TextView>(R.id.TvOddNumbers)
                val TvActualAmount = helper.getView<TextView>(R.id.TvActualAmount)
                val TvOperator = helper.getView<TextView>(R.id.TvOperator)
                val TvShouldMoney = helper.getView<TextView>(R.id.TvShouldMoney)
                val TvDealPersonal = helper.getView<TextView>(R.id.TvDealPersonal)
                val TvNumber = helper.getView<TextView>(R.id.TvNumber)
                // Null fields become empty strings, so no row shows a "null" text or keeps text
                // from a reused view holder.
                TvSalesTime.text = item.ywrq ?: ""//业务日期
                TvSalesName.text = item.skfs ?: ""//收款方式
                SbSalesBill.text = item.djlx ?: ""//单据类型
                TvOddNumbers.text = CMethod.setColorText("单号：", item.dh ?: "", R.color.color_999999, R.color.color_333333)//单号
                TvActualAmount.text = StringUtils.disposeDecimalsDouble(item.xse)//销售金额
                TvOperator.text = CMethod.setColorText("操作人：", item.czr ?: "", R.color.color_999999, R.color.color_333333)//操作人
                TvShouldMoney.text = CMethod.setColorText("毛利润：", StringUtils.disposeDecimalsDouble(item.mlr), R.color.color_999999, R.color.color_333333)//毛利润
                TvDealPersonal.text = "交易方：" + (item.jyf ?: "")//交易方
                TvNumber.text = CMethod.setColorText("数量：", StringUtils.disposeDecimalsInt(item.sl), R.color.color_999999, R.color.color_333333)//数量

            }
        }
        recycle_base_layout.addItemDecoration(
            RecycleViewDivider(
                this@ErpMarketParticularsActivity,
                LinearLayoutManager.HORIZONTAL,
                Utils.dip2px(4f),
                Utils.getColor(R.color.color_F5F5F5)
            )
        )
        recycle_base_layout.adapter = resultListAdapter

        TvDefault.setOnClickListener(this)
        TvSalesVolume.setOnClickListener(this)
        TvInventory.setOnClickListener(this)
        ButGrossProfit.setOnClickListener(this)

        // Reads the row from resultData, the same list the adapter draws. The detail screen gets a
        // new bean that carries only dh, the current bm and the module id, not the other filters.
        resultListAdapter!!.setOnItemClickListener { _, _, position ->
            val data = resultData[position]
            val bean = BaseSearchBean()
            bean.dh = data.dh ?: ""
            bean.bm = searchBean.bm ?: ""
            bean.dataid = "13jygk"//标识哪个模块
            ErpOrderDetailActivity.newIntent(this@ErpMarketParticularsActivity, bean, "jyzk010,jyzk011,jyzk012", "",0)
        }

    }

    override fun initData() {

        getTopNetData()
        getListNetData(page, netType, true)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_market_particulars_erp
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // This compares the total rows loaded, not the size of the last page. With 15 rows after
        // page 1, the footer ends without a request. With 40 rows, page goes from 2 to 3 and a
        // request is sent.
        if (resultData.size < 20) {
            srl_base_layout.finishLoadMoreWithNoMoreData()
        } else {
            // The page is advanced before the request. A failed load-more steps it back.
            page++
            getListNetData(page, netType, false)
        }
    }

    override fun onClick(v: View?) {
        // All four labels go back to the normal color first, so only the clicked one is
        // highlighted afterwards.
        TvDefault.setTextColor(Utils.getColor(R.color.color_333333))
        TvSalesVolume.setTextColor(Utils.getColor(R.color.color_333333))
        TvInventory.setTextColor(Utils.getColor(R.color.color_333333))
        ButGrossProfit.setTextColor(Utils.getColor(R.color.color_333333))
        page = 1
        // Removes the icons from all labels, so after this click only the clicked label shows a
        // sort icon.
        setDefaultView()
        when (v!!.id) {
            //销售金额点击
            R.id.TvSalesVolume -> {
                // The toggle works like this: ascending on this key becomes descending, descending
                // becomes ascending, and any other key starts descending. Starting from "dpsl
                // desc", one click here gives "xsje desc" and a second click gives "xsje asc".
                netType = if (netType == zhjeAsc) {
                    zhjeDesc
                } else if (netType == zhjeDesc) {
                    zhjeAsc
                } else {
                    zhjeDesc
                }
                TvSalesVolume.setTextColor(Utils.getColor(R.color.color_258FFA))
                TvSalesVolume.text =
                    getSpanAbleImage("销售金额图", if (netType == zhjeDesc) R.mipmap.paixu_desc else R.mipmap.paixu_asc)
            }
            //毛利润
            R.id.TvInventory -> {
                // The same three-way toggle is applied to the "mlr" key.
                netType = if (netType == mlrAsc) {
                    mlrDesc
                } else if (netType == mlrDesc) {
                    mlrAsc
                } else {
                    mlrDesc
                }
                TvInventory.setTextColor(Utils.getColor(R.color.color_258FFA))
                TvInventory.text =
                    getSpanAbleImage("毛利润图", if (netType == mlrDesc) R.mipmap.paixu_desc else R.mipmap.paixu_asc)
            }
            //其他
            R.id.ButGrossProfit -> {
            // The same three-way toggle is applied to the "qt" key.
            netType = if (netType == qtAsc) {
                qtDesc
            } else if (netType == qtDesc) {
                qtAsc
            } else {
                qtDesc
            }
            ButGrossProfit.setTextColor(Utils.getColor(R.color.color_258FFA))
            ButGrossProfit.text =
                getSpanAbleImage("其他图", if (netType == qtDesc) R.mipmap.paixu_desc else R.mipmap.paixu_asc)
        }
            //单品数量
            R.id.TvDefault -> {
                // When the label is tapped while the sort is already "dpsl desc", it becomes "dpsl
                // asc". From any other key it returns to "dpsl desc".
                netType = if (netType == dpslAsc) {
                    dpslDesc
                } else if (netType == dpslDesc) {
                    dpslAsc
                } else {
                    dpslDesc
                }
                TvDefault.setTextColor(Utils.getColor(R.color.color_258FFA))
                TvDefault.text =
                    getSpanAbleImage("单品数量图", if (netType == dpslDesc) R.mipmap.paixu_desc else R.mipmap.paixu_asc)
            }

        }
        // A refresh load, so rows replace the list only if the new sort returns data.
        getListNetData(page, netType, true)
    }

    /**
     * 获取默认样式的排序图案
     */
    private fun setDefaultView() {
        // Label text without the extra trailing character used by the icon calls, because no image
        // span replaces it.
        TvDefault.text = getSpanAbleImage("单品数量", null)
        TvSalesVolume.text = getSpanAbleImage("销售金额", null)
        TvInventory.text = getSpanAbleImage("毛利润", null)
        ButGrossProfit.text = getSpanAbleImage("其他", null)
    }

    //获取带图的SpanAbleStringBuilder
    private fun getSpanAbleImage(text: String, imId: Int?): SpannableStringBuilder {
        // The returned text is always the given string. An icon, when requested, covers only its
        // last character.
        val builder = SpannableStringBuilder()
        builder.append(text)
        if (imId != null) {
            // The bounds are set to the drawable's minimum size, because the span draws with the
            // drawable's bounds.
            val drawableI = Utils.getDrawable(imId)
            drawableI.setBounds(
                0,
                0,
                drawableI.minimumWidth,
                drawableI.minimumHeight
            )
            val imageSpanI =
                CenterAlignImageSpan(drawableI)
            // The image replaces the last character of text. For "单品数量图" (length 5) it covers
            // index 4 to 5, so callers add one extra character for the icon to cover. An empty
            // text would make the start index -1.
            builder.setSpan(imageSpanI, text.length - 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    /**
     * 获取头部数据
     */
    private fun getTopNetData() {
        // A one-shot header request. It runs off the main thread through RxJavaUtlis.setThread and
        // is disposed at ON_DESTROY, so no callback reaches a destroyed activity.
        val topData = ErpWorkManager.createService()
            .getMarketParticularsTop(getTopMap())
        topData.compose(RxJavaUtlis.setThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : ErpDefaultBaseObserver<ErpResponse<MutableList<MarketParticularsTopBean>>>() {
                override fun onSuccess(result: ErpResponse<MutableList<MarketParticularsTopBean>>) {
                    val data = result.data
                    if (data != null) {
                        if (data.size > 0) {
                            // Only the first element of the returned list fills the header. An
                            // empty or null list leaves the header text unchanged.
                            val bean = data[0]
                            TvDpNumber.text = "单品数：" + StringUtils.disposeDecimalsInt(bean.dps)
                            TvMlMoney.text = "毛利金额：" + StringUtils.disposeDecimalsDouble(bean.mlje)
                            val xsMoney = (bean.mll?:"")
                            // If checkCountname accepts the raw value, it is shown as it is.
                            // Otherwise it is parsed as a fraction and shown as a percentage, so
                            // "0.25" becomes 25 as formatted by saveDouble, followed by "%". A
                            // null mll falls back to "0.00", which gives 0.
                            if (CMethod.checkCountname(xsMoney)) {
                                TvXSMoney.text = "毛利率：$xsMoney"
                            } else {
                                TvXSMoney.text = "毛利率：${Utils.saveDouble((bean.mll?:"0.00").toDouble() * 100)}%"
                            }
                            TvMllDetail.text = "销售额：" + StringUtils.disposeDecimalsDouble(bean.xse)
                        }
                    }


                }

                override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                    ToastTools.showToast(errorMsg)
                }

            })
    }

    /**
     * 获取列表
     */
    private fun getListNetData(page: Int, px: String, isRefresh: Boolean) {
        // The loading dialog is shown on every list request and hidden in onComplete or
        // onDefeated.
        showBasicLoading("")
        // A refresh turns load-more back on after an earlier no-more-data state. A load-more
        // leaves that state as it is.
        if (isRefresh) srl_base_layout.setNoMoreData(false)
        val listData = ErpWorkManager.createService()
            .getMarketParticularsList(getListMap(page, px))
        listData.compose(RxJavaUtlis.setThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : ErpDefaultBaseObserver<ErpResponse<MutableList<MarketParticularsListBean>>>() {
                override fun onSuccess(result: ErpResponse<MutableList<MarketParticularsListBean>>) {
                    val data = result.data
                    if (data != null) {
                        if (data.size > 0) {
                            // The old rows are cleared only when new rows arrive. A refresh that
                            // returns nothing keeps the previous rows in resultData behind the
                            // empty view.
                            if (isRefresh) resultData.clear()
                            resultData.addAll(data)
                            resultListAdapter!!.notifyDataSetChanged()
                            ldp_base_layout.setState(2)
                        } else {
                            // An empty first page shows the empty view. An empty later page only
                            // ends the footer, and page keeps its advanced value.
                            if (isRefresh)
                                ldp_base_layout.setState(1)
                            else
                                srl_base_layout.finishLoadMoreWithNoMoreData()
                        }
                    } else {
                        if (isRefresh)
                            ldp_base_layout.setState(1)
                        else
                            srl_base_layout.finishLoadMoreWithNoMoreData()
                    }


                }

                // The null checks guard against the synthetic view lookup returning null when the
                // callback runs.
                override fun onComplete() {
                    hideBaseLoadingDialog()
                    if (srl_base_layout != null) srl_base_layout.finishLoadMore()
                }

                override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                    hideBaseLoadingDialog()
                    if (srl_base_layout != null) srl_base_layout.finishLoadMore()
                    ToastTools.showToast(errorMsg)
                    // A failed first-page load switches the page to state 3. A failed load-more
                    // ends the footer and steps the page back, so rows already shown stay visible.
                    if (isRefresh) {
                        ldp_base_layout.setState(3)
                    } else {
                        srl_base_layout.finishLoadMore(false)
                        // The page parameter hides the field, so the field is reached through the
                        // activity reference. Stepping back lets the next load-more ask for the
                        // same page again.
                        this@ErpMarketParticularsActivity.page--
                    }
                }

            })
    }

    /**
     * 拼接请求参数
     */
    private fun getTopMap(): Map<String, Any?> {
        // Header parameters. The filter fields match getListMap, so the header and the list
        // describe the same set of records.
        val map = mutableMapOf<String, Any?>()
        map["token"] = getErpToken()
        map["entid"] = getEntid()
        map["dataid"] = "13jygk"//标识哪个模块
        map["sqlid"] = "jyzk006"//标识统计的名称
        map["zgh"] = getZgh()//员工id
        map["start"] = searchBean.start//开始时间
        map["end"] = searchBean.end//结束时间
        map["bm"] = searchBean.bm//部门
        map["djlx"] = searchBean.zmlx//单据类型
        map["skfs"] = searchBean.jszm//收款方式    支付方式
        map["yyy"] = searchBean.czrbh   //操作人
        map["kh"] = searchBean.jyfbh//交易方
        // The token is left out of the logged JSON, while the map sent to the server still
        // contains it.
        LogUtils.d("-------收入提交参数" + JsonUtil.parseMapToJson(map.filterKeys { it != "token" }))

        return map
    }

    // Uses the same filters as getTopMap, plus the sort string, the page and the page size. All
    // three are sent as strings.
    private fun getListMap(page: Int, px: String): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        map["token"] = getErpToken()
        map["entid"] = getEntid()
        map["dataid"] = "13jygk"
        map["sqlid"] = "jyzk007"//标识统计的名称
        map["zgh"] = getZgh()//员工id
        map["djlx"] = searchBean.zmlx  //单据类型
        map["px"] = px//排   序
        map["end"] = searchBean.end//结束时间
        map["bm"] = searchBean.bm//部门
        map["skfs"] = searchBean.jszm//收款方式    结算账目
        map["yyy"] = searchBean.czrbh  //操作人
        map["kh"] = searchBean.jyfbh  //交易方
        map["start"] = searchBean.start//开始时间
        map["page"] = page.toString()
        // The page size comes from Constant, while onLoadMore compares against 20. The two must
        // agree for the no-more-data check to be correct.
        map["pageSize"] = Constant.CONSTANT_PAGE_NUM.toString()
        LogUtils.d("-------收入列表提交参数" + JsonUtil.parseMapToJson(map.filterKeys { it != "token" }))

        return map
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode 1 together with request code 214 is handled. Only zmlx, jszm, czrbh and
        // jyfbh are copied back, so start, end and bm keep the values from the launching intent.
        when (resultCode) {
            1 -> {
                if (requestCode == 214) {
                    val getSearchBean = data!!.extras!!.getSerializable("searchBean") as BaseSearchBean
                    searchBean.zmlx = getSearchBean.zmlx
                    searchBean.jszm = getSearchBean.jszm
                    searchBean.czrbh = getSearchBean.czrbh
                    searchBean.jyfbh = getSearchBean.jyfbh
                    // This reloads both the header totals and the list with the current netType.
                    // The page number is reset to the first page here.
                    page = 1
                    initData()

                }
            }
        }
    }


}
