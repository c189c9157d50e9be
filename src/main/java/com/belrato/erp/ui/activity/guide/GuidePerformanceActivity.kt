/*
 * Shows a paged ranking of shopping-guide performance that supports pull-to-refresh, load-more and
 * a filter screen. onCreate builds the list and loads page 1. Every load goes through
 * getPresenterData, and the presenter answers through netGuidePerformanceSuccess or
 * netGuidePerformanceFailed. The isRefresh flag decides whether a reply replaces the list or is
 * appended to it. The page counter, the erpGuideList backing the adapter and the searchBean filter
 * are shared by the refresh, load-more, filter and item-click paths.
 */
package com.belrato.erp.ui.activity.guide

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.erp.R
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.erp.bean.activity.EGPABean
import com.belrato.erp.ui.activity.common.BasicSearchErpActivity
import com.belrato.erp.ui.contract.GuidePerformanceContract
import com.belrato.erp.ui.presenter.GuidePerformancePresenter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.constant.CMethod
import com.cybevo.common.utils.common.GlideUtil
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.StringUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.weight.custom_view.ToolBarView
import com.cybevo.common.weight.recycle.RecycleViewDivider
import kotlinx.android.synthetic.main.erp_guide_performance.*

/**
 * @function    导购业绩排行
 */
class GuidePerformanceActivity : MVPBaseActivity<GuidePerformanceContract.GuidePerformanceView, GuidePerformancePresenter>(),
        GuidePerformanceContract.GuidePerformanceView,
        OnRefreshLoadMoreListener,OnItemClickListener {

    // Created in setLoadAndRecycleView during onCreate, so the non-null assertions in later
    // callbacks depend on that setup having run first.
    private var erpAdapter: BaseQuickAdapter<EGPABean, BaseViewHolder>? = null
    private var page: Int = 0
    // This is the same list handed to the adapter, so adding to it or clearing it followed by
    // notifyDataSetChanged is how the rows change.
    val erpGuideList = mutableListOf<EGPABean>()
    //筛选实体类
    private var searchBean = BaseSearchBean()

    // Opens the filter screen with request code 199 and the current searchBean, and
    // onActivityResult accepts only that code back.
    private val toolbarRightOnclick = ToolBarView.OnMagnifyingGlass{
           BasicSearchErpActivity.newIntent(this@GuidePerformanceActivity,199,searchBean)
    }

    override fun getLayoutId(): Int = R.layout.erp_guide_performance

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SFlGuideRanking.setOnRefreshLoadMoreListener(this)
        setLoadAndRecycleView()
        //获取导购业绩数据
        page = 1
        getPresenterData(page, true)
    }

    //设置LoadView和recycleView
    private fun setLoadAndRecycleView() {
        LpGuideRanking.setErrorView()
        LpGuideRanking.setEmptyView("没有发现数据", R.mipmap.no_member)
        // State 2 is the same state the success callback sets, so the list area is shown while the
        // loading dialog covers the first request.
        LpGuideRanking.setState(2)

        RecycleGuideRanking.layoutManager = LinearLayoutManager(this)
        RecycleGuideRanking.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, Utils.dip2px(0.5f), Utils.getColor(R.color.color_F5F5F5)))
        erpAdapter = guidePerformanceAdapter()
        RecycleGuideRanking.adapter = erpAdapter
        erpAdapter!!.setOnItemClickListener(this)

        TBVGuidePerformance.setOnRightClick(toolbarRightOnclick)
    }


    //导购业绩排行适配器
    private fun guidePerformanceAdapter(): BaseQuickAdapter<EGPABean, BaseViewHolder> {
        return object : BaseQuickAdapter<EGPABean, BaseViewHolder>(R.layout.item_guide_performance, erpGuideList) {
            override fun convert(helper: BaseViewHolder, item: EGPABean) {
                //同比
                helper.setText(R.id.TvEqualRatio, CMethod.setColorText(Utils.getString(R.string.saleroom_doc),
                        StringUtils.disposeDecimalsDouble(item.guideAlike), R.color.color_999999, R.color.color_FC5154))
                //环比
                helper.setText(R.id.TvLoopRatio, CMethod.setColorText(Utils.getString(R.string.yield_rate_store),
                        item.guideLoop?:"", R.color.color_999999, R.color.color_FC5154))
                //销售数量
                helper.setText(R.id.tvSellNumber, CMethod.setColorText(Utils.getString(R.string.sell_number) + ":\u3000",
                        StringUtils.disposeDecimalsInt(item.xssl), R.color.color_999999, R.color.color_FC5154))

                helper.setText(R.id.TvGuideName, item.guideName?:"")
                helper.setText(R.id.TvStoreName, item.guideStore?:"")
                helper.setText(R.id.TvGuideRank, StringUtils.disposeDecimalsInt(item.ranking))
                GlideUtil.loadImageView(context, item.guideHead?:"",
                        helper.getView<ImageView>(R.id.IvRankLeftHead), R.mipmap.default_head)

            }
        }
    }

    //列表点击事件
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes erpGuideList directly, which is valid because the adapter draws
        // from this same list.
        val guideClick = erpGuideList[position]
        val bundle = Bundle()
        bundle.putInt("GuideId", 0)
        bundle.putString("startTime", searchBean.start)
        bundle.putString("endTime", searchBean.end)
        bundle.putSerializable("egpaBean", guideClick)
        // A guide without a ranking is passed as "0".
        bundle.putString("position", guideClick.ranking ?: "0")
        ARouter.getInstance().build("/statistics/ErpGuideDetailActivity").with(bundle).navigation(getContext())
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // This re-enables load-more after an earlier finishLoadMoreWithNoMoreData and must happen
        // before page 1 is requested again.
        SFlGuideRanking.setNoMoreData(false)
        page = 1
        getPresenterData(page, true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The check uses the whole list size. For example, a first page of 15 rows ends paging at
        // once. With 45 rows, page 4 is still requested, and its empty reply ends paging through
        // the EMPTY branch of netGuidePerformanceFailed.
        if (erpGuideList.size < 20) {
            SFlGuideRanking.finishLoadMoreWithNoMoreData()
        } else {
            // The page is advanced before the request is made. On a failed load-more it is
            // rolled back, so the next attempt asks for the same page again.
            page++
            getPresenterData(page, false)
        }
    }

    //获取导购业绩数据
    override fun netGuidePerformanceSuccess(data: List<EGPABean>, isRefresh: Boolean) {
        hideBaseLoadingDialog()
        // Refresh and load-more are both finished here, whichever one was running, because the
        // callback is not told which indicator is active.
        SFlGuideRanking?.finishRefresh(100)
        SFlGuideRanking?.finishLoadMore()
        if (isRefresh)
            // The list is cleared only on refresh, so load-more pages are appended below the rows
            // already shown.
            erpGuideList.clear()
        erpGuideList.addAll(data)
        erpAdapter!!.notifyDataSetChanged()
        //将状态改为成功
        LpGuideRanking.setState(2)
    }

    override fun netGuidePerformanceFailed(failedText: String?, failedType: NetStateEnum?, isRefresh: Boolean) {
        hideBaseLoadingDialog()
        SFlGuideRanking?.finishRefresh(100)
        SFlGuideRanking?.finishLoadMore()
        // Any other failedType, including null, only stops the indicators and leaves the list and
        // page as they are.
        if (failedType == NetStateEnum.EMPTY) {
            if (isRefresh) {
                //将状态改为空
                LpGuideRanking.setState(1)
            } else {
                // An empty load-more page keeps the rows already loaded and only marks that there
                // is no more data.
                SFlGuideRanking.finishLoadMoreWithNoMoreData()
            }
        } else if (failedType == NetStateEnum.FAILED) {
            if (isRefresh) {
                //将状态改为失败
                LpGuideRanking.setState(3)
            } else {
                page--
                SFlGuideRanking.finishLoadMore(false)
            }
        }
    }

    //获取presenter数据
    private fun getPresenterData(page: Int,isRefresh:Boolean) {
        // The loading dialog opened here is closed by whichever result callback arrives.
        showBasicLoading("")
        mPresenter.netGuidePerformanceData(getGuideRank(page),isRefresh)
    }

    /**
     * 接收 筛选页面 返回数据
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //筛选返回
        if (resultCode == 1) {
            if (requestCode == 199) {
                // This requires the result intent to carry a BaseSearchBean under "searchBean".
                // Setting page to 1 and loading with refresh then replaces the list with the
                // filtered results.
                searchBean = data!!.extras!!.getSerializable("searchBean") as BaseSearchBean
                page = 1
                getPresenterData(page, true)
            }
        }
    }

    //导购业绩请求参数
    private fun getGuideRank(page: Int): MutableMap<String, Any> {
        val map = mutableMapOf<String, Any>()
        map["token"] = erpToken
        map["entid"] = entid
        map["dataid"] = dataid
        map["sqlid"] = "JDS0201"
        map["start"] = searchBean.start
        map["end"] = searchBean.end
        map["bm"] = searchBean.bm
        map["zgh"] = zgh
        // The value "20" must match the threshold in onLoadMore, or paging stops early or keeps
        // requesting.
        map["pageSize"] = "20"
        map["page"] = page.toString()
        map["yyy"] = searchBean.yyy
        // `map - "token"` builds a new map without the token, so the token is left out of the log
        // while the returned map still contains it.
        LogUtils.d("==============导购业绩传参" + JsonUtil.parseMapToJson(map - "token"))
        return map
    }

}
