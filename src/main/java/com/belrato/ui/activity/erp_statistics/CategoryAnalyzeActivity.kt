/*
 * Shows a paged, pull-to-refresh list of per-category figures from the ERP service. Each row has
 * three ratio rings and a four-cell grid of totals. getNetDataList fills resultDataList, the list
 * the adapter was built over: a refresh clears it before adding the new rows, and a load-more adds
 * rows to the end. page and searchBean are shared state: page is the last page requested and goes
 * back one step when a load-more fails, and searchBean supplies the filters to getNetMap and is
 * replaced when the search screen returns. Tapping a row or one of its grid cells opens a detail
 * screen with a copy of the filters narrowed to that row's category.
 */
package com.belrato.ui.activity.erp_statistics

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.R
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.erp.bean.activity.CategoryAnalyzeBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.belrato.erp.ui.activity.common.BasicSearchErpActivity
import com.belrato.ui.adapter.activity.BaseBiserialAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.cybevo.common.base.activity.BasicActivity
import com.cybevo.common.bean.base.BaseBiserialBean
import com.cybevo.common.constant.CMethod
import com.cybevo.common.constant.Constant
import com.cybevo.common.utils.common.StringUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.custom_view.CircleProgressBar
import com.cybevo.common.weight.recycle.RecycleViewDivider
import kotlinx.android.synthetic.main.base_activity_recycle.*
import kotlin.math.roundToInt

/**
 * 品类分析
 */
class CategoryAnalyzeActivity : BasicActivity(), OnRefreshLoadMoreListener,
    OnItemClickListener {

    override fun getLayoutId(): Int {
        return R.layout.base_activity_recycle
    }

    /**
     * Stays null until initView builds it. It renders resultDataList, the same list that
     * getNetDataList changes.
     */
    private var categoryAdapter: BaseQuickAdapter<CategoryAnalyzeBean, BaseViewHolder>? = null
    /**
     * Starts at 1 and goes back to 1 on refresh or when new filters arrive. onLoadMore raises it,
     * and a failed load-more lowers it again.
     */
    var page = 1

    /**
     * The adapter holds this list by reference, so it is changed in place and followed by
     * notifyDataSetChanged, never reassigned.
     */
    var resultDataList: MutableList<CategoryAnalyzeBean> = arrayListOf()

    /**
     * Default filters until the search screen returns new ones. getNetMap reads them, and the row
     * clicks copy them.
     */
    private var searchBean: BaseSearchBean = BaseSearchBean()

    override fun initView() {
        tbv_integral_setting.setTitleText("品类分析")
        tbv_integral_setting.setRightImageShow(true)
        // Request code 206 here is the code that onActivityResult matches to apply the returned
        // filters.
        tbv_integral_setting.setOnRightClick { BasicSearchErpActivity.newIntent(this, 206, searchBean) }

        ldp_base_recycle.setErrorView()
        ldp_base_recycle.setEmptyView("没有数据", R.mipmap.no_order)
        // Each non-empty load sets state 2 again. An empty refresh sets state 1, and a failed
        // refresh sets state 3.
        ldp_base_recycle.setState(2)

        srl_base_recycle.setOnRefreshLoadMoreListener(this)
        recycle_base_activity.layoutManager = LinearLayoutManager(this)

        categoryAdapter = object : BaseQuickAdapter<CategoryAnalyzeBean, BaseViewHolder>(
            R.layout.item_category_analyze, resultDataList
        ) {
            override fun convert(
                helper: BaseViewHolder,
                item: CategoryAnalyzeBean
            ) {

                // The grid click below uses this position, taken when the row is bound, to find
                // the row's category in resultDataList.
                val layoutPosition = helper.layoutPosition

                val TvCategoryTitle = helper.getView<TextView>(R.id.TvCategoryTitle)
                val CpbJeb = helper.getView<CircleProgressBar>(R.id.CpbJeb)
                val CpbKcb = helper.getView<CircleProgressBar>(R.id.CpbKcb)
                val CpbKxb = helper.getView<CircleProgressBar>(R.id.CpbKxb)
                val TvJebNumber = helper.getView<TextView>(R.id.TvJebNumber)
                val TvKLcbNumber = helper.getView<TextView>(R.id.TvKLcbNumber)
                val TvKxbNumber = helper.getView<TextView>(R.id.TvKxbNumber)
                val RecycleCategory = helper.getView<RecyclerView>(R.id.RecycleCategory)

                TvCategoryTitle.text = item.mc ?: ""

                // Each of the three ratios follows the same rule. A null value becomes "0.00". If
                // checkCountname accepts the text, it is shown unchanged and the ring stays at 0.
                // Otherwise the text is read as a fraction and multiplied by 100, so "0.25" shows
                // as the formatted 25 with a percent sign and fills the ring to 25.
                val JEB = item.jeb ?: "0.00"
                if (CMethod.checkCountname(JEB)) {
                    CpbJeb.setFirstProgress(0)
                    TvJebNumber.text = JEB
                } else {
                    TvJebNumber.text = "${Utils.saveString((item.jeb ?: "0.00").toDouble() * 100)}%"
                    CpbJeb.setFirstProgress(((item.jeb ?: "0.00").toDouble() * 100).roundToInt())
                }
                val KCB = item.kcb ?: "0.00"
                if (CMethod.checkCountname(KCB)) {
                    CpbKcb.setFirstProgress(0)
                    TvKLcbNumber.text = KCB
                } else {
                    TvKLcbNumber.text = "${Utils.saveString((item.kcb ?: "0.00").toDouble() * 100)}%"
                    CpbKcb.setFirstProgress(((item.kcb ?: "0.00").toDouble() * 100).roundToInt())
                }
                val KXB = item.kxb ?: "0.00"
                if (CMethod.checkCountname(KXB)) {
                    CpbKxb.setFirstProgress(0)
                    TvKxbNumber.text = KXB
                } else {
                    TvKxbNumber.text = "${Utils.saveString((item.kxb ?: "0.00").toDouble() * 100)}%"
                    CpbKxb.setFirstProgress(((item.kxb ?: "0.00").toDouble() * 100).roundToInt())
                }
                // The second and third rings and their numbers are recolored on every bind, so
                // recycled rows keep these colors.
                CpbKcb.setDotColor(Utils.getColor(R.color.color_FE5D5A))
                CpbKcb.setFirstProgressColor(Utils.getColor(R.color.color_FE5D5A))
                TvKLcbNumber.setTextColor(Utils.getColor(R.color.color_FE5D5A))
                CpbKxb.setDotColor(Utils.getColor(R.color.color_F7AE1B))
                CpbKxb.setFirstProgressColor(Utils.getColor(R.color.color_F7AE1B))
                TvKxbNumber.setTextColor(Utils.getColor(R.color.color_F7AE1B))

                // The four cells are built in this fixed order, and the four-column grid below
                // places them in a single row.
                val list = arrayListOf<BaseBiserialBean>()
                list.add(BaseBiserialBean("销量", StringUtils.disposeDecimalsInt(item.xl)))
                list.add(BaseBiserialBean("销售额", StringUtils.disposeDecimalsDouble(item.xse)))
                list.add(BaseBiserialBean("毛利润", StringUtils.disposeDecimalsDouble(item.mlr)))
                list.add(BaseBiserialBean("剩余库存", StringUtils.disposeDecimalsInt(item.sykc)))
                // Each bind creates a new layout manager and child adapter, so a recycled row
                // never shows the previous item's cells.
                RecycleCategory.layoutManager = GridLayoutManager(context, 4)
                val adapter = BaseBiserialAdapter(R.layout.item_erp_performance_child, list, R.color.color_333333, R.color.color_999999)
                RecycleCategory.adapter = adapter
                // Tapping any cell opens the same detail screen as tapping the row. It passes a
                // copy of the filters with lb set to this row's hplb, or to an empty string when
                // hplb is null.
                adapter.setOnItemClickListener { adapter, view, position ->
                    val detailBean = searchBean.copy()
                    detailBean.lb = resultDataList[layoutPosition].hplb ?: ""
                    ErpSalesParticularActivity.newIntent(mContent, detailBean)
                }
            }
        }
        recycle_base_activity.addItemDecoration(
            RecycleViewDivider(
                this,
                0,
                Utils.dip2px(4F),
                Utils.getColor(R.color.color_F5F5F5)
            )
        )
        recycle_base_activity.adapter = categoryAdapter
        categoryAdapter?.setOnItemClickListener(this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The category is set on a copy of searchBean, so later loads from this screen keep
        // their own filters.
        val detailBean = searchBean.copy()
        detailBean.lb = resultDataList[position].hplb ?: ""
        ErpSalesParticularActivity.newIntent(mContent, detailBean)
    }

    override fun initData() {
        // The first load asks for page 1 as a refresh, so any rows in the list are cleared before
        // the new ones are added.
        getNetDataList(page, true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With fewer than 20 rows in the list, load-more ends without sending a request. Otherwise
        // the next page is fetched and added to the end.
        if (resultDataList.size < 20) {
            srl_base_recycle.finishLoadMoreWithNoMoreData()
        } else {
            // The page advances before the request; a failed load rolls it back.
            ++page
            getNetDataList(page, false)
        }
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Clears an earlier no-more-data end so that load-more works again after the list reloads
        // from page 1.
        srl_base_recycle.setNoMoreData(false)
        page = 1
        getNetDataList(page, true)
    }

    /**
     * isRefresh 是否是刷新 否则加载更多
     * */
    private fun getNetDataList(page: Int, isRefresh: Boolean) {
        // The loading dialog opened here is closed in onComplete or onDefeated, not in onSuccess.
        showBasicLoading("")
        ErpWorkManager.createService()
            .getCategoryAnalyze(getNetMap(page))
            .compose(RxJavaUtlis.setThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object :
                ErpDefaultBaseObserver<ErpResponse<MutableList<CategoryAnalyzeBean>>>() {

                override fun onSuccess(result: ErpResponse<MutableList<CategoryAnalyzeBean>>?) {
                    val home = result?.data
                    // A null response or null data counts as size 0, so it takes the empty branch.
                    if (home?.size ?: 0 > 0) {
                        if (isRefresh) {
                            // The list is cleared only when the new page has rows. An empty
                            // refresh leaves the old rows in place behind state 1.
                            resultDataList.clear()
                        }

                        resultDataList.addAll(home ?: arrayListOf())
                        categoryAdapter?.notifyDataSetChanged()
                        ldp_base_recycle.setState(2)
                    } else {
                        if (isRefresh) {
                            ldp_base_recycle.setState(1)
                        } else {
                            // An empty later page ends loading until onRefresh or new filters
                            // reset the no-more-data flag.
                            srl_base_recycle.finishLoadMoreWithNoMoreData()
                        }
                    }
                }

                override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                    srl_base_recycle?.finishLoadMore()
                    srl_base_recycle?.finishRefresh(100)
                    hideBaseLoadingDialog()
                    ToastTools.showToast(errorMsg)
                    if (isRefresh) {
                        ldp_base_recycle.setState(3)
                    } else {
                        // The parameter page hides the field, so the field is named in full.
                        // Setting it to one below the failed page undoes the increment in
                        // onLoadMore, so the next load-more asks for the same page again.
                        this@CategoryAnalyzeActivity.page = page - 1
                        srl_base_recycle.finishLoadMore(false)
                    }
                }

                override fun onComplete() {
                    srl_base_recycle?.finishLoadMore()
                    srl_base_recycle?.finishRefresh(100)
                    hideBaseLoadingDialog()
                }
            })
    }


    /**
     * Reads searchBean at call time, so filters applied in onActivityResult take effect on the
     * next request. page and pageSize are sent as strings.
     */
    private fun getNetMap(page: Int): MutableMap<String, Any> {
        val map = mutableMapOf<String, Any>()
        map["token"] = getErpToken()
        map["entid"] = getEntid()
        map["dataid"] = "07plfx"
        map["sqlid"] = "plfx001"
        map["start"] = searchBean.start
        map["end"] = searchBean.end
        map["zgh"] = getZgh()
        map["bm"] = searchBean.bm
        map["ssrqstart"] = searchBean.ssrqstart
        map["ssrqend"] = searchBean.ssrqend
        map["xsfs"] = searchBean.xsfs
        map["lb"] = searchBean.lb
        map["pp"] = searchBean.pp
        map["gys"] = searchBean.gys
        map["page"] = page.toString()
        map["pageSize"] = Constant.CONSTANT_PAGE_NUM.toString()
        return map
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 1 is handled. Any other result code leaves the filters and the list
        // unchanged.
        if (resultCode != 1) {
            return
        }
        when (requestCode) {
            206 -> {
                val bundle = data?.extras
                // The returned bean replaces the current filters entirely.
                searchBean = bundle?.getSerializable("searchBean") as BaseSearchBean
                // New filters restart paging at page 1 and re-enable load-more before the list
                // reloads.
                page = 1
                srl_base_recycle.setNoMoreData(false)
                getNetDataList(page, true)
            }
        }
    }

    companion object {
        /**
         * Starts the screen with no extras, so searchBean keeps its default value until the search
         * screen returns one.
         */
        fun newIntent(context: Context) {
            val intent = Intent(context, CategoryAnalyzeActivity::class.java)
            context.startActivity(intent)
        }
    }
}
