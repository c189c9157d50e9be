/*
 * Shows a paged list of retail business-water records from the ERP service, filtered by the
 * BaseSearchBean passed in through the intent. initView reads that bean, wires three filter tabs
 * and load-more, and binds an adapter to the shared netDataResult list. initData requests page 1
 * with the current sqlid. A tab click changes sqlid and reloads from page 1, while load-more
 * appends later pages. getRetailNetData builds the request with getRetailListMap, then either
 * replaces or appends rows and sets the LoadingPager state. Tapping a row opens
 * ErpOrderDetailActivity with the search filters plus that row's dh.
 */
package com.belrato.ui.activity.erp_statistics

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allen.library.SuperButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.R
import com.belrato.constant.CMethod
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.erp.bean.activity.RetaliBusinessWaterBean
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
import com.cybevo.common.utils.common.StringUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.load_page.LoadingPager

class ErpRetailBusinessWaterActivity : BasicActivity(), View.OnClickListener, OnLoadMoreListener {
    override fun getLayoutId(): Int = R.layout.activity_retail_business_water
    /**
     * Created in initView; the later uses with !! assume initView has already run.
     */
    var retailBusinessAdapter: BaseQuickAdapter<RetaliBusinessWaterBean, BaseViewHolder>? = null
    /**
     * The same list instance is handed to the adapter, so clearing or adding here and then calling
     * notifyDataSetChanged is what updates the screen; item clicks also index into it by position.
     */
    var netDataResult: MutableList<RetaliBusinessWaterBean> = ArrayList()
    override fun initView() {
        // newIntent stores the bean under this key; if the extras are missing the !! throws, and a
        // value of another type fails the cast.
        searchBean = intent.extras!!.getSerializable("searchBean") as BaseSearchBean
        findViewById<TextView>(R.id.TvAllBusiness).setOnClickListener(this)
        findViewById<TextView>(R.id.TvConsume).setOnClickListener(this)
        findViewById<TextView>(R.id.TvRecharge).setOnClickListener(this)
        findViewById<LoadingPager>(R.id.ldp_base_layout).setEmptyView("没有数据", R.mipmap.no_order)
        findViewById<LoadingPager>(R.id.ldp_base_layout).setErrorView()
        // State 2 is the same state set after a non-empty load succeeds.
        findViewById<LoadingPager>(R.id.ldp_base_layout).setState(2)
        findViewById<SmartRefreshLayout>(R.id.srl_base_layout).setOnLoadMoreListener(this)
        // Pull-to-refresh is off, so a reload only happens through initData or a tab click.
        findViewById<SmartRefreshLayout>(R.id.srl_base_layout).setEnableRefresh(false)
        // Clears all three tabs first, then highlights TvAllBusiness to match the default sqlid
        // "lsjb003".
        setDefaultView()
        findViewById<TextView>(R.id.TvAllBusiness).setBackgroundResource(R.color.color_207DFC)
        findViewById<TextView>(R.id.TvAllBusiness).setTextColor(Utils.getColor(R.color.color_FFFFFF))
        findViewById<RecyclerView>(R.id.recycle_base_layout).layoutManager = LinearLayoutManager(this)
        retailBusinessAdapter = object : BaseQuickAdapter<RetaliBusinessWaterBean, BaseViewHolder>(R.layout.item_sales_particular, netDataResult) {
            override fun convert(helper: BaseViewHolder, item: RetaliBusinessWaterBean) {
                //时间
                val TvSalesTime = helper.getView<TextView>(R.id.TvSalesTime)
                val TvSalesName = helper.getView<TextView>(R.id.TvSalesName)
                //类型
                val SbSalesBill = helper.getView<SuperButton>(R.id.SbSalesBill)
                //单号
                val TvOddNumbers = helper.getView<TextView>(R.id.TvOddNumbers)
                //实付金额
                val TvActualAmount = helper.getView<TextView>(R.id.TvActualAmount)
                //操作人
                val TvOperator = helper.getView<TextView>(R.id.TvOperator)
                //应付金额
                val TvShouldMoney = helper.getView<TextView>(R.id.TvShouldMoney)
                //会员
                val TvDealPersonal = helper.getView<TextView>(R.id.TvDealPersonal)
                //数量
                val TvNumber = helper.getView<TextView>(R.id.TvNumber)
                TvSalesTime.text = item.rq
                TvSalesName.text = item.fkfs
                //消费、充值
                val lx = item.lx
                // Only this exact label gets the first colour; any other lx, including null, gets
                // the second. The raw lx is shown as the button text.
                if ("消费贡献" == lx) {
                    SbSalesBill.setShapeSolidColor(Utils.getColor(R.color.color_2988FF)).setUseShape()
                } else {
                    SbSalesBill.setShapeSolidColor(Utils.getColor(R.color.color_FF5D5A)).setUseShape()
                }
                SbSalesBill.setText(lx)
                val dh = item.dh
                // A null dh, czy or hy is shown as an empty value after its label.
                TvOddNumbers.text = CMethod.setColorText("单号：", dh ?: "", R.color.color_999999, R.color.color_333333)
                TvActualAmount.text = CMethod.setColorText("实付金额：", StringUtils.disposeDecimalsDouble(item.sfje), R.color.color_999999, R.color.color_258FFA)
                val czy = item.czy
                TvOperator.text = CMethod.setColorText("操作人：", czy ?: "", R.color.color_999999, R.color.color_333333)
                TvShouldMoney.text = CMethod.setColorText("应付金额：", StringUtils.disposeDecimalsDouble(item.yfje), R.color.color_999999, R.color.color_333333)
                val hy = item.hy
                TvDealPersonal.text = CMethod.setColorText("会员：", hy ?: "", R.color.color_999999, R.color.color_333333)
                TvNumber.text = CMethod.setColorText("数量：", StringUtils.disposeDecimalsInt(item.sl), R.color.color_999999, R.color.color_333333)
            }
        }
        findViewById<RecyclerView>(R.id.recycle_base_layout).adapter = retailBusinessAdapter
        // Builds a fresh bean rather than passing searchBean, copying the filters, setting the
        // row's dh, blanking yyy and fixing dataid.
        retailBusinessAdapter!!.setOnItemClickListener { adapter, view, position ->
            val data = netDataResult[position]
            val detailBean = BaseSearchBean()
            detailBean.dh = data.dh ?: ""
            detailBean.start = searchBean.start
            detailBean.end = searchBean.end
            detailBean.bm = searchBean.bm
            detailBean.ssrqstart = searchBean.ssrqstart
            detailBean.ssrqend = searchBean.ssrqend
            detailBean.lb = searchBean.lb
            detailBean.pp = searchBean.pp
            detailBean.gys = searchBean.gys
            detailBean.xsfs = searchBean.xsfs
            detailBean.yyy = ""
            detailBean.dataid = "09lsjb"
            // Any type other than the consume label goes to the recharge branch, with its own
            // sqlid list and constant.
            if ("消费贡献" == data.lx) {
                ErpOrderDetailActivity.newIntent(this@ErpRetailBusinessWaterActivity, detailBean, "lsjb006,lsjb007,lsjb009", "", Constant.BUSINESS_WATER_CONSUME)
            } else {
                ErpOrderDetailActivity.newIntent(this@ErpRetailBusinessWaterActivity, detailBean, "lsjb008,0,0", "", Constant.BUSINESS_WATER_RECHARGE)
            }
        }
    }

    override fun initData() {
        // isRefresh is true, so a successful non-empty response replaces the list instead of
        // appending.
        page = 1
        getRetailNetData(page, sqlid, true)
    }

    override fun onClick(v: View?) {
        setDefaultView()
        // setDefaultView has already cleared every tab, so only the tapped one ends up
        // highlighted.
        when (v!!.id) {
            R.id.TvAllBusiness -> {
                findViewById<TextView>(R.id.TvAllBusiness).setBackgroundResource(R.color.color_207DFC)
                findViewById<TextView>(R.id.TvAllBusiness).setTextColor(Utils.getColor(R.color.color_FFFFFF))
                sqlid = "lsjb003"
            }
            R.id.TvConsume -> {
                findViewById<TextView>(R.id.TvConsume).setBackgroundResource(R.color.color_207DFC)
                findViewById<TextView>(R.id.TvConsume).setTextColor(Utils.getColor(R.color.color_FFFFFF))
                sqlid = "lsjb005"
            }
            R.id.TvRecharge -> {
                findViewById<TextView>(R.id.TvRecharge).setBackgroundResource(R.color.color_207DFC)
                findViewById<TextView>(R.id.TvRecharge).setTextColor(Utils.getColor(R.color.color_FFFFFF))
                sqlid = "lsjb004"
            }
        }
        // The no-more-data flag is cleared so that load-more works again after a previous filter
        // had reached its end.
        page = 1
        findViewById<SmartRefreshLayout>(R.id.srl_base_layout).setNoMoreData(false)
        getRetailNetData(page, sqlid, true)
    }

    /**
     * The last page requested. onLoadMore increments it before the request, and a failed load-more
     * rolls it back.
     */
    var page = 1
    var sqlid = "lsjb003"
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Checks the accumulated list size, not the size of the last page. If page 1 returned 12
        // rows, 12 < 20 stops without a request. With 45 rows it asks for the next page and relies
        // on an empty response to stop.
        if (netDataResult.size < 20) {
            findViewById<SmartRefreshLayout>(R.id.srl_base_layout).finishLoadMoreWithNoMoreData()
        } else {
            // The pre-increment means the incremented value is both stored and passed on. For
            // example, page 2 becomes 3 and page 3 is requested.
            getRetailNetData(++page, sqlid, false)
        }
    }

    /**
     * Replaced in initView by the bean from the intent. Both the request parameters and the detail
     * screen read from it.
     */
    private var searchBean = BaseSearchBean()
    //设置默认view
    private fun setDefaultView() {
        findViewById<TextView>(R.id.TvAllBusiness).setBackgroundResource(R.color.color_FFFFFF)
        findViewById<TextView>(R.id.TvConsume).setBackgroundResource(R.color.color_FFFFFF)
        findViewById<TextView>(R.id.TvRecharge).setBackgroundResource(R.color.color_FFFFFF)
        findViewById<TextView>(R.id.TvAllBusiness).setBackgroundResource(R.color.color_FFFFFF)
        findViewById<TextView>(R.id.TvAllBusiness).setTextColor(Utils.getColor(R.color.color_333333))
        findViewById<TextView>(R.id.TvConsume).setTextColor(Utils.getColor(R.color.color_333333))
        findViewById<TextView>(R.id.TvRecharge).setTextColor(Utils.getColor(R.color.color_333333))
    }

    /**
     * The page parameter shadows the field. The subscription is auto-disposed at ON_DESTROY, so
     * these callbacks do not run after the activity is destroyed.
     */
    private fun getRetailNetData(page: Int, sqlid: String, isRefresh: Boolean) {
        showBasicLoading("")
        ErpWorkManager.createService().getRetaliBusinessWater(getRetailListMap(page, sqlid))
                .compose(RxJavaUtlis.setThread()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(object : ErpDefaultBaseObserver<ErpResponse<List<RetaliBusinessWaterBean>>>() {
                    // The loading dialog is not hidden here. That is left to onComplete and
                    // onDefeated.
                    override fun onSuccess(result: ErpResponse<List<RetaliBusinessWaterBean>>?) {
                        val data = result!!.data
                        // When the response is non-empty, a refresh clears the old rows before
                        // adding the new ones and a load-more appends. When it is empty, a refresh
                        // sets state 1 and a load-more marks the end.
                        if (data != null && data.isNotEmpty()) {
                            if (isRefresh) {
                                netDataResult.clear()
                            }
                            netDataResult.addAll(data)
                            retailBusinessAdapter!!.notifyDataSetChanged()
                            findViewById<LoadingPager>(R.id.ldp_base_layout).setState(2)
                        } else {
                            if (isRefresh) {
                                findViewById<LoadingPager>(R.id.ldp_base_layout).setState(1)
                            } else {
                                findViewById<SmartRefreshLayout>(R.id.srl_base_layout).finishLoadMoreWithNoMoreData()
                            }
                        }
                    }

                    // On a refresh failure, state 3 replaces the list view. On a load-more
                    // failure, the footer is finished as failed and the page counter is restored.
                    override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                        if (findViewById<SmartRefreshLayout>(R.id.srl_base_layout) != null) {
                            findViewById<SmartRefreshLayout>(R.id.srl_base_layout).finishLoadMore()
                        }
                        hideBaseLoadingDialog()
                        ToastTools.showToast(errorMsg)
                        if (isRefresh) {
                            findViewById<LoadingPager>(R.id.ldp_base_layout).setState(3)
                        } else {
                            // Uses the requested page parameter, not the field. If page 3 failed,
                            // the field goes back to 2, so the next load-more asks for 3 again.
                            this@ErpRetailBusinessWaterActivity.page = page - 1
                            findViewById<SmartRefreshLayout>(R.id.srl_base_layout).finishLoadMore(false)
                        }
                    }

                    override fun onComplete() {
                        hideBaseLoadingDialog()
                        if (findViewById<SmartRefreshLayout>(R.id.srl_base_layout) != null) {
                            findViewById<SmartRefreshLayout>(R.id.srl_base_layout).finishLoadMore()
                        }
                    }
                })
    }

    /**
     * LinkedHashMap keeps the parameters in insertion order. page and pageSize are sent as
     * strings.
     */
    private fun getRetailListMap(page: Int, sqlid: String): Map<String, Any> {
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["token"] = getErpToken()
        params["entid"] = getEntid()
        params["dataid"] = "09lsjb"
        params["zgh"] = getZgh()
        params["sqlid"] = sqlid
        params["start"] = searchBean.start
        params["end"] = searchBean.end
        params["bm"] = searchBean.bm
        // The server key spkh is filled from searchBean.yyy.
        params["spkh"] = searchBean.yyy
        params["ssrqstart"] = searchBean.ssrqstart
        params["ssrqend"] = searchBean.ssrqend
        params["lb"] = searchBean.lb
        params["pp"] = searchBean.pp
        params["gys"] = searchBean.gys
        params["xsfs"] = searchBean.xsfs
        params["page"] = page.toString()
        // The page size comes from a constant, while onLoadMore compares against the literal 20.
        params["pageSize"] = Constant.CONSTANT_PAGE_NUM.toString()
        return params
    }


    companion object {
        /**
         * Starts the activity directly and returns nothing. The bundle key must match the one read
         * in initView.
         */
        fun newIntent(context: Context, searchBean: BaseSearchBean) {
            val intent = Intent(context, ErpRetailBusinessWaterActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("searchBean", searchBean)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
