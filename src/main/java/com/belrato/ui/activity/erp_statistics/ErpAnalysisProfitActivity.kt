/*
 * Shows a paged list of per-store profit figures fetched from the ERP service. Each card has money
 * amounts, two percentage rings and a four-cell cost grid. getNetData is called from initData,
 * pull-to-refresh, load-more, the status view's retry and a returned search. It builds its request
 * from searchBean and page and puts the rows into dataResult, the list that adapterAnalysis
 * displays. Tapping a card or any cell of its grid opens AnalysisProfitActivity with the current
 * filters narrowed to that card's store. The toolbar's right button opens the search screen with
 * request code 203, and its result replaces searchBean and reloads from page 1.
 */
package com.belrato.ui.activity.erp_statistics

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.R
import com.belrato.constant.CMethod
import com.belrato.erp.bean.activity.AnalysisProfitBean
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.belrato.erp.ui.activity.common.BasicSearchErpActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.cybevo.common.base.activity.BasicActivity
import com.cybevo.common.bean.base.BaseBiserialBean
import com.cybevo.common.constant.Constant
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.StringUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis
import com.cybevo.common.weight.custom_view.CircleProgressBar
import com.cybevo.common.weight.recycle.RecycleViewDivider
import kotlinx.android.synthetic.main.base_activity_recycle.*

class ErpAnalysisProfitActivity : BasicActivity(), OnRefreshLoadMoreListener {

    // Index of the last page requested. Refresh and a new search reset it to 1, load-more advances
    // it, and a failed load-more steps it back.
    var page = 1
    var adapterAnalysis: BaseQuickAdapter<AnalysisProfitBean, BaseViewHolder>? = null
    // The current filter set. Every request reads it in getNetDataMap, and both click handlers
    // copy it into the bean sent to the detail screen. Only onActivityResult replaces it.
    private var searchBean: BaseSearchBean = BaseSearchBean()

    companion object {
        fun newIntent(context: Context) {
            context.startActivity(Intent(context, ErpAnalysisProfitActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.base_activity_recycle
    }

    override fun initView() {
        tbv_integral_setting.setTitleText("利润分析")
        tbv_integral_setting.setRightImageShow(true)
        // Opens the search screen with request code 203 and the current filters. onActivityResult
        // matches the same 203 to take the edited filters back.
        tbv_integral_setting.setOnRightClick {
            BasicSearchErpActivity.newIntent(
                this,
                203, searchBean
            )
        }
        ldp_base_recycle.setEmptyView("没有数据",R.mipmap.no_order)
        ldp_base_recycle.setErrorView()
        // getNetData sets this same state value after data arrives. State 1 is used when a refresh
        // returns nothing, and state 3 when a refresh fails.
        ldp_base_recycle.state = 2
        // Retrying from the status view asks for the current page again as a refresh, so the list
        // is replaced rather than extended when the rows arrive.
        ldp_base_recycle.setOnPageListener {
            getNetData(page, true)
        }
        srl_base_recycle.setOnRefreshLoadMoreListener(this)
        recycle_base_activity.layoutManager =
            LinearLayoutManager(this)
        // The adapter is given dataResult as its data. getNetData therefore only changes that list
        // and calls notifyDataSetChanged; it never hands over a new list.
        adapterAnalysis =
            object :
                BaseQuickAdapter<AnalysisProfitBean, BaseViewHolder>(R.layout.item_analysis_profit,dataResult) {
                override fun convert(helper: BaseViewHolder, item: AnalysisProfitBean) {
                    // Captured at bind time and passed to the nested grid, whose click handler
                    // uses it to find this card's store in dataResult.
                    val mPosition = helper.layoutPosition
                    //库销比对应的圆点进度
                    val cpbLibraryPinThan =
                        helper.getView<CircleProgressBar>(R.id.CpbLibraryPinThan)
                    //毛利率对应的圆点进度
                    val cpbGrossProfit =
                        helper.getView<CircleProgressBar>(R.id.CpbGrossProfit)
                    //库销比
                    val tvKuXiaoBi =
                        helper.getView<TextView>(R.id.TvKuXiaoBi)
                    //毛利率
                    val tvMlr =
                        helper.getView<TextView>(R.id.TvMlr)
                    //门店名称
                    val tvStoreName =
                        helper.getView<TextView>(R.id.TvStoreName)
                    tvStoreName.text =
                        item.bmmc ?: ""
                    //利润额
                    helper.getView<TextView>(R.id.TvProfitLimit).text =
                        CMethod.setColorText(
                            "利润额：",
                            StringUtils.disposeDecimalsDouble(item.lre),
                            R.color.color_999999, R.color.color_258FFA
                        )
                    //毛利润
                    helper.getView<TextView>(R.id.TvGrossProfit).text =
                        CMethod.setColorText(
                            "毛利润：",
                            StringUtils.disposeDecimalsDouble(item.mlr),
                            R.color.color_999999, R.color.color_FF5855
                        )
                    //实收额
                    helper.getView<TextView>(R.id.TvPracticalLimit).text =
                        CMethod.setColorText(
                            "实收额：",
                            StringUtils.disposeDecimalsDouble(item.ssr),
                            R.color.color_999999, R.color.color_333333
                        )
                    //盈亏平衡点
                    helper.getView<TextView>(R.id.TvProfitBalance).text =
                        CMethod.setColorText(
                            "盈亏平衡点：",
                            StringUtils.disposeDecimalsDouble(item.ykphd),
                            R.color.color_999999, R.color.color_333333
                        )
                    //利润分析
                    val twoCompList = ArrayList<BaseBiserialBean>()

                    //固定成本
                    twoCompList.add(
                        BaseBiserialBean(
                            "固定成本",
                            StringUtils.disposeDecimalsDouble(item.gdcb)
                        )
                    )
                    //商品成本
                    twoCompList.add(
                        BaseBiserialBean(
                            "商品成本",
                            StringUtils.disposeDecimalsDouble(item.cbje)
                        )
                    )
                    //变动成本占比
                    val bdcbzb = item.bdcbzb ?: ""
                    if (com.cybevo.common.constant.CMethod.checkCountname(bdcbzb)) {
                        twoCompList.add(
                            BaseBiserialBean(
                                "变动成本占比",
                                bdcbzb
                            )
                        )
                    } else {
                        twoCompList.add(
                            BaseBiserialBean(
                                "变动成本占比",
                                Utils.saveString(
                                    (item.bdcbzb ?: "0.00").toDouble().times(100)
                                ) + "%"
                            )
                        )
                    }
                    //其他费用
                    twoCompList.add(
                        BaseBiserialBean(
                            "其他费用",
                            StringUtils.disposeDecimalsDouble(item.qtfy)
                        )
                    )


                    //库销比
                    val kxb = item.kxb ?: ""
                    // When checkCountname accepts the kxb text, it is shown as is and the ring
                    // stays at 0. Otherwise the text is read as a fraction and shown as a
                    // percentage. A null kxb becomes "" here, and only the numeric branch falls
                    // back to "0.00".
                    if (com.cybevo.common.constant.CMethod.checkCountname(kxb)) {
                        tvKuXiaoBi.text = kxb
                        cpbLibraryPinThan.setFirstProgress(0)
                    } else {
                        tvKuXiaoBi.text = Utils.saveString(
                            Utils.saveString(
                                (item.kxb ?: "0.00").toDouble()
                                    .times(100)
                            )
                        ) + '%'
                        cpbLibraryPinThan.setFirstProgress(
                            Math.round(
                                (item.kxb ?: "0.00").toDouble()
                                    .times(100)
                            ).toInt()
                        )
                    }

                    // mll follows the same two branches as kxb above, driving tvMlr and the second
                    // ring.
                    var colorGrossProfit = item.mll ?: ""
                    //毛利率占比
                    if (com.cybevo.common.constant.CMethod.checkCountname(colorGrossProfit)) {
                        tvMlr.text = colorGrossProfit
                        cpbGrossProfit.setFirstProgress(0)
                    } else {
                        tvMlr.text = Utils.saveString(
                            Utils.saveString(
                                (item.mll ?: "0.00").toDouble()
                                    .times(100)
                            )
                        ) + '%'
                        cpbGrossProfit.setFirstProgress(
                            Math.round(
                                (item.mll ?: "0.00").toDouble()
                                    .times(100)
                            ).toInt()
                        )
                    }



                    //毛利率Item
                    cpbGrossProfit.setDotColor(Utils.getColor(R.color.color_FE5D5A))

                    // These colors are set on every bind, whichever branch ran, so the second ring
                    // and its text keep color_FE5D5A when holders are recycled.
                    cpbGrossProfit.firstProgressColor = Utils.getColor(R.color.color_FE5D5A)
                    tvMlr.setTextColor(Utils.getColor(R.color.color_FE5D5A))

                    //利润分析Item
                    setItemRecycleView(
                        helper.getView(R.id.RecycleAnalysisProfit), item, mPosition
                    )
                }
            }
        // Cards are separated by a band dip2px(4f) pixels thick in color_F5F5F5.
        val color002 = Utils.getColor(R.color.color_F5F5F5)
        recycle_base_activity.addItemDecoration(
            RecycleViewDivider(
                this,
                0,
                Utils.dip2px(4f),
                color002
            )
        )
        recycle_base_activity.adapter = adapterAnalysis
        // Opens the store-level profit screen for the tapped card. position indexes dataResult
        // directly because the adapter shows that list as it is.
        adapterAnalysis!!.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            // A fresh bean carries the current filters, but bm is replaced with the tapped store's
            // bmbh, or empty when that is null. This narrows the detail screen to one store
            // without changing this screen's searchBean.
            val bean = BaseSearchBean()
            bean.gys = searchBean.gys
            bean.lb = searchBean.lb
            bean.pp = searchBean.pp
            bean.season = searchBean.season
            bean.ssrqstart = searchBean.ssrqstart
            bean.ssrqend = searchBean.ssrqend
            bean.start = searchBean.start
            bean.end = searchBean.end
            bean.bm = dataResult!![position].bmbh?:""
            bundle.putSerializable("baseSearchBean", bean)
            AnalysisProfitActivity.newIntent(
                mContent,
               bundle
            )
        }

    }

    // Rows of every page loaded so far. Each successful refresh clears it and each successful
    // load-more extends it.
    val dataResult: MutableList<AnalysisProfitBean>? = java.util.ArrayList()



    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // dataResult holds all rows loaded so far. Fewer than 20 in total means the first answer
        // was already short, so no request is sent.
        if (dataResult != null && dataResult.size < 20) {
            srl_base_recycle.finishLoadMoreWithNoMoreData()
        } else {
            // The page counter advances before the request is sent. A failed load-more steps it
            // back, so the next attempt asks for the same page again.
            page += 1
            getNetData(page, false)
        }

    }

    // The no-more-data flag is cleared first so that load-more can run again once the list is
    // rebuilt from page 1.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        srl_base_recycle.setNoMoreData(false)
        page = 1
        getNetData(1, true)
    }

    override fun initData() {
        getNetData(page, true)

    }

    // Fills the four-column cost grid inside one card. Unlike the card's own text, the grid shows
    // fixed cost and other expenses as delivered, without passing them through
    // disposeDecimalsDouble.
    private fun setItemRecycleView(
        view: RecyclerView,
        item: AnalysisProfitBean,
        positionClick: Int
    ) {

        //固定成本，商品成本，变动成本占比，其他费用
        val dataListTwo = java.util.ArrayList<BaseBiserialBean>()

        val mFixedCost =
            item.gdcb ?: ""
        dataListTwo.add(BaseBiserialBean("固定成本", mFixedCost))

        // cbje is numeric here, so a missing value is printed as "0.0" rather than an empty
        // string.
        val mCostOfGoodsSold =
            (item.cbje ?: 0.0).toString()
        dataListTwo.add(BaseBiserialBean("商品成本", mCostOfGoodsSold))

        val mBaseCostRatio =
            item.bdcbzb  ?: ""

        // Uses the same check as convert. In the numeric branch the product is formatted by
        // Double.toString, not by Utils.saveString, and then "%" is appended.
        if (com.cybevo.common.constant.CMethod.checkCountname(mBaseCostRatio)) {
            dataListTwo.add(BaseBiserialBean("变动成本占比", mBaseCostRatio))
        } else {

            var  mBaseCostRatio = (StringUtils.disposeDecimalsDouble(item.bdcbzb).toDouble()*100).toString() +"%"
            dataListTwo.add(BaseBiserialBean("变动成本占比", mBaseCostRatio))
        }


        val mOtherExpenses =
            item.qtfy ?: ""
        dataListTwo.add(BaseBiserialBean("其他费用", mOtherExpenses))
        //设置属性
        view.layoutManager =
            GridLayoutManager(this, 4)
        // Four entries in four columns put the costs on one row. Each cell shows its value above
        // its label.
        val twoItemAdapter =
            object :
                BaseQuickAdapter<BaseBiserialBean, BaseViewHolder>(
                    R.layout.item_erp_performance_child,
                    dataListTwo
                ) {
                override fun convert(helper: BaseViewHolder, item: BaseBiserialBean) {
                    //每一项上面的value
                    val tvTop =
                        helper.getView<TextView>(R.id.TvErpTop)

                    tvTop.text =
                        item.twoParameter ?: ""
                    //每一项下面的title
                    val tvBottom =
                        helper.getView<TextView>(R.id.TvErpBottom)

                    tvBottom.text = item.oneParameter ?: ""
                }
            }
        view.adapter = twoItemAdapter
        // Every cell opens the same detail screen as the card. It uses the card position captured
        // in positionClick, not the cell's own position.
        twoItemAdapter.setOnItemClickListener { _, _, _ ->
            val bundle = Bundle()
            val bean = BaseSearchBean()
            bean.gys = searchBean.gys
            bean.lb = searchBean.lb
            bean.pp = searchBean.pp
            bean.season = searchBean.season
            bean.ssrqstart = searchBean.ssrqstart
            bean.ssrqend = searchBean.ssrqend
            bean.start = searchBean.start
            bean.end = searchBean.end
            bean.bm = dataResult!![positionClick].bmbh?:""
            bundle.putSerializable("baseSearchBean", bean)
            AnalysisProfitActivity.newIntent(
                mContent,
                bundle
            )
        }
    }

    // isRefresh decides whether a success replaces or extends dataResult. It also decides whether
    // an empty or failed answer is reported in the status view or on the load-more footer.
    private fun getNetData(page: Int, isRefresh: Boolean) {
        showBasicLoading("")
        // AutoDispose disposes the subscription at ON_DESTROY, so no callback touches the views
        // after the activity is destroyed.
        ErpWorkManager.createService().getAnalysisProfit(getNetDataMap(page))
            .compose(RxJavaUtlis.setThread())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe(object :
                ErpDefaultBaseObserver<ErpResponse<MutableList<AnalysisProfitBean>>>() {
                override fun onSuccess(result: ErpResponse<MutableList<AnalysisProfitBean>>?) {
                    // result is dereferenced with !!; only its data list is checked for null or
                    // empty.
                    val resultData = result!!.data
                    if (resultData != null && resultData.isNotEmpty()) {
                        // The list is cleared only once the new page has rows. A refresh that
                        // comes back empty therefore keeps the old rows in dataResult and switches
                        // the status view instead.
                        if (isRefresh) {
                            dataResult!!.clear()
                        }
                        dataResult!!.addAll(resultData)
                        adapterAnalysis!!.notifyDataSetChanged()
                        ldp_base_recycle.state = 2
                    } else {
                        if (isRefresh) {

                            ldp_base_recycle.state = 1
                        } else {
                            // An empty load-more answer ends paging, and page keeps its advanced
                            // value.
                            srl_base_recycle.finishLoadMoreWithNoMoreData()
                        }
                    }

                }

                // The loading dialog is closed here and in onComplete; onSuccess does not close
                // it.
                override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                    hideBaseLoadingDialog()
                    if (srl_base_recycle != null) {
                        srl_base_recycle.finishLoadMore()
                    }
                    if (srl_base_recycle != null) {
                        // finishRefresh(100) closes the refresh header after a 100 ms delay.
                        srl_base_recycle.finishRefresh(100)
                    }
                    if (isRefresh) {
                        ldp_base_recycle.state = 3
                    } else {
                        // The qualified name is the field, and page alone is this call's
                        // parameter. The rollback happens only if no other request has moved the
                        // field meanwhile. For example, the field goes from 2 to 3 and the call
                        // fails, so it returns to 2. If a refresh has already set it to 1, it
                        // stays at 1.
                        if (this@ErpAnalysisProfitActivity.page == page) {
                            this@ErpAnalysisProfitActivity.page = page - 1
                        }
                        // Reports the load-more as unsuccessful, which closes the footer without
                        // marking the end of the data.
                        srl_base_recycle.finishLoadMore(false)
                    }
                }

                override fun onComplete() {
                    hideBaseLoadingDialog()
                    if (srl_base_recycle != null) {
                        srl_base_recycle.finishLoadMore()
                    }
                    if (srl_base_recycle != null) {
                        srl_base_recycle.finishRefresh(100)
                    }

                }
            })

    }

    // Builds the request for one page. dataid and sqlid are fixed for this query, every filter
    // comes from searchBean, and page and pageSize are sent as strings.
    private fun getNetDataMap(page: Int): MutableMap<String, Any> {
        val map = mutableMapOf<String, Any>()
        map["token"] = erpToken
        map["entid"] = entid
        map["dataid"] = "lrfx"
        map["sqlid"] = "lrfx01"
        map["zgh"] = zgh
        map["lb"] = searchBean.lb
        map["pp"] = searchBean.pp
        map["gys"] = searchBean.gys
        map["season"] = searchBean.season
        map["start"] = searchBean.start
        map["end"] = searchBean.end
        map["bm"] = searchBean.bm
        map["ssrqstart"] = searchBean.ssrqstart
        map["ssrqend"] = searchBean.ssrqend
        // The spkh parameter is filled from the bean's yyy field.
        map["spkh"] = searchBean.yyy
        map["pageSize"] = Constant.CONSTANT_PAGE_NUM.toString()
        map["page"] =  page.toString()

        LogUtils.d("--------------利润分析参数" + JsonUtil.parseMapToJson(map))

        return map
    }

    // Only resultCode 1 counts as a finished search. Any other code, including RESULT_CANCELED,
    // leaves the filters and the list unchanged.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != 1) {
            return
        }
        when (requestCode) {
            203 -> {
                // The search screen returns the edited filters under "searchBean". data and its
                // extras must both be present, or the !! throws.
                searchBean = data!!.extras!!.getSerializable("searchBean") as BaseSearchBean
                // A new filter set restarts paging: page goes back to 1, the no-more-data flag is
                // cleared, and the list is replaced once rows arrive.
                page = 1
                srl_base_recycle.setNoMoreData(false)
                getNetData(1, true)

            }
        }

    }
}
