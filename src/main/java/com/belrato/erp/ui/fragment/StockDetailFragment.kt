/*
 * Shows a paged list of sale records in a lazily loaded fragment, with a header view and a
 * load-more footer. On first display it reads the bundle arguments, builds the adapter, and asks
 * the presenter for page 1 as a refresh. The presenter answers through sellStateListSuccess or
 * sellStateListFailed, which fill the shared sellListResult list behind the adapter or close the
 * footer. Load-more requests raise page and reuse the query map built from searchBean, the item id
 * and the seventh sqlid entry. Tapping a row opens a size-detail screen with that row's date as
 * the search end.
 */
package com.belrato.erp.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.erp.R
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.erp.bean.fragment.SellStateListBean
import com.belrato.erp.ui.contract.StockDetailContract
import com.belrato.erp.ui.presenter.StockDetailPresenter
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.base.mvp.fragment.MVPLazyLoadFragment
import com.cybevo.common.constant.Constant
import com.cybevo.common.utils.common.StringUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.weight.recycle.RecycleViewDivider
import kotlinx.android.synthetic.main.fragment_stock_detail.*

class StockDetailFragment : MVPLazyLoadFragment<StockDetailContract.StockDetailView, StockDetailPresenter>(),
    StockDetailContract.StockDetailView, OnLoadMoreListener {

    // Created in initViewData. Most callbacks dereference it with !!, so they rely on initViewData
    // having run first.
    private var stockDetailAdapter: BaseQuickAdapter<SellStateListBean, BaseViewHolder>? = null
    var searchBean = BaseSearchBean()
    private var detailDataid = ""
    // Split on commas from the "sqlid" argument. Requests always use index 6, so the argument
    // needs at least seven entries, or onLazyLoad and onLoadMore throw IndexOutOfBoundsException.
    private var sqlidNet = listOf<String>()
    // The adapter holds this same list instance, so it is changed in place and followed by
    // notifyDataSetChanged rather than replaced.
    private val sellListResult by lazy {
        mutableListOf<SellStateListBean>()
    }
    // The number of the last requested page, starting at 1 for the first load.
    private var page = 1

    override fun getLayoutId() = R.layout.fragment_stock_detail

    override fun onLazyLoad() {
        // The arguments must be read before getNetData, because the query map uses detailDataid,
        // sqlidNet and searchBean.
        initViewData()
        getNetData(sqlidNet[6], page, true)
    }

    private fun initViewData() {
        // Throws if the fragment was created without arguments. A missing "searchBean" entry also
        // makes the cast fail.
        arguments!!.let {
            detailDataid = it.getString("dataid", "") ?: ""
            sqlidNet = it.getString("sqlid", "")?.split(",") ?: emptyList()
            searchBean = it.getSerializable("searchBean") as BaseSearchBean
        }

        recycleStockDetail.layoutManager = LinearLayoutManager(context)
        recycleStockDetail.addItemDecoration(
            RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, Utils.dip2px(0.5f), Utils.getColor(R.color.color_F5F5F5))
        )

        stockDetailAdapter = object : BaseQuickAdapter<SellStateListBean, BaseViewHolder>(
            R.layout.item_sell_state_list, sellListResult),
            LoadMoreModule {
            override fun convert(helper: BaseViewHolder, item: SellStateListBean) {
                helper.setText(R.id.tvSellTime, item.rq ?: "")
                helper.setText(R.id.tvSellPrice, StringUtils.disposeDecimalsDouble(item.jj))
                helper.setText(R.id.tvSellNumber, StringUtils.disposeDecimalsInt(item.sl))
                helper.setText(R.id.tvSellMoney, StringUtils.disposeDecimalsDouble(item.jjje))
            }
        }
        recycleStockDetail.adapter = stockDetailAdapter

        stockDetailAdapter!!.setOnItemClickListener { _, _, position ->
            val bean = sellListResult[position]
            // apply changes a copy of searchBean, so later page requests from this fragment keep
            // their own "end".
            val mSearchBean = searchBean.copy().apply { end = bean.rq ?: "" }

            val bundle = Bundle()
            bundle.putString("dataid", detailDataid)
            bundle.putString("sqlidDetail", "dpph03-jhmx")
            bundle.putSerializable("searchBean", mSearchBean)
            ARouter.getInstance().build("/statistics/ShopDetailSizeActivity").with(bundle).navigation(context)
        }

        stockDetailAdapter!!.loadMoreModule.setOnLoadMoreListener(this)

        // Inflated once and attached as the adapter header, so it scrolls together with the
        // records.
        val view = Utils.getLayoutID(R.layout.item_stock_detail)
        stockDetailAdapter!!.setHeaderView(view)
    }

    override fun onLoadMore() {
        // Fewer than 20 rows in total means the first page was not full, so the footer is closed
        // without a request. For example, 15 rows ends loading, while 20 or 40 rows asks for the
        // next page.
        if (sellListResult.size < 20) {
            stockDetailAdapter!!.loadMoreModule.loadMoreEnd(true)
            stockDetailAdapter!!.loadMoreModule.loadMoreComplete()
        } else {
            // page is advanced before the request and is rolled back when loading fails, so a
            // retry asks for the same page.
            getNetData(sqlidNet[6], ++page, false)
        }
    }

    private fun getNetData(sqlId: String, page: Int, isRefresh: Boolean) {
        mPresenter.getSellStateList(getNetMap(sqlId, page), isRefresh)
    }

    // Returns early if the view was never set up. A refresh replaces the list and a load-more page
    // is appended; data is taken as non-null.
    override fun sellStateListSuccess(data: List<SellStateListBean>?, isRefresh: Boolean) {
        if (stockDetailAdapter == null) return
        if (isRefresh) sellListResult.clear()
        sellListResult.addAll(data!!)
        // loadMoreComplete is called after a load-more page arrives, so the footer leaves its
        // loading state.
        stockDetailAdapter!!.notifyDataSetChanged()
        if (!isRefresh) stockDetailAdapter!!.loadMoreModule.loadMoreComplete()
    }

    override fun sellStateListFailed(failedText: String?, failedType: NetStateEnum?, isRefresh: Boolean) {
        // On load-more, an empty answer ends paging with the end footer still visible, and a
        // failure steps page back and shows the retry footer. A refresh that fails or comes back
        // empty leaves the list and footer as they were.
        if (failedType == NetStateEnum.EMPTY) {
            if (!isRefresh) {
                stockDetailAdapter!!.loadMoreModule.loadMoreEnd(false)
            }
        } else if (failedType == NetStateEnum.FAILED) {
            if (!isRefresh) {
                page--
                stockDetailAdapter!!.loadMoreModule.loadMoreFail()
            }
        }
    }

    // Builds the request for one page, combining fixed identity fields, this item's dataid, the
    // chosen sqlid and the filter values from searchBean.
    private fun getNetMap(sqlid: String, page: Int): MutableMap<String, Any> {
        val map: MutableMap<String, Any> = mutableMapOf()
        map["token"] = erpToken
        map["entid"] = entid
        map["dataid"] = detailDataid
        map["zgh"] = zgh
        map["sqlid"] = sqlid
        map["bm"] = searchBean.bm
        map["start"] = ""
        map["end"] = searchBean.end
        map["spkh"] = searchBean.yyy
        // The page is sent as text, alongside the fixed page size from Constant.CONSTANT_PAGE_NUM.
        map["page"] = page.toString()
        map["pageSize"] = Constant.CONSTANT_PAGE_NUM.toString()
        return map
    }
}
