/*
 * Shows a paged, pull-to-refresh list of color, size and quantity rows for one shop detail,
 * fetched through ShopDetailSizePresenter. onCreate reads the intent extras, sets up the loading
 * pager, refresh layout and RecyclerView, then requests page 1 as a refresh. Pull-down resets page
 * to 1, and pull-up asks for the next page. The presenter answers through sizeInfoDetailSuccess or
 * sizeInfoDetailFailed, passing the isRefresh flag back so each reply updates the right UI. The
 * page counter and dataResult are shared by all of these steps, and the adapter displays
 * dataResult directly.
 */
package com.belrato.erp.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.erp.R
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.erp.bean.activity.ShopDetailSizeBean
import com.belrato.erp.ui.contract.ShopDetailSizeContract
import com.belrato.erp.ui.presenter.ShopDetailSizePresenter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.constant.Constant
import com.cybevo.common.utils.common.StringUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.weight.recycle.RecycleViewDivider
import kotlinx.android.synthetic.main.base_load_recycle.*

class ShopDetailSizeActivity : MVPBaseActivity<ShopDetailSizeContract.ShopDetailSizeView, ShopDetailSizePresenter>(), ShopDetailSizeContract.ShopDetailSizeView, OnRefreshLoadMoreListener {
    // Created in initViewLoadRecycle, so it must not be used before onCreate has run.
    private var sizeAdapter: BaseQuickAdapter<ShopDetailSizeBean, BaseViewHolder>? = null
    //上个界面传递过来的搜索条件
    var searchBean = BaseSearchBean()
    //上个界面传递过来的dataid
    private var detailDataid = ""
    //上个界面传递过来的sqlid
    private var sqlidNet = ""
    //当前的page
    private var page = 1
    //获取到的数据
    private val dataResult: MutableList<ShopDetailSizeBean> = ArrayList()


    override fun getLayoutId(): Int {
        return R.layout.base_load_recycle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewLoadRecycle()
        getSizeDataNet(page, true)
    }

    private fun initViewLoadRecycle() {
        // Throws if the activity is started without extras, and the searchBean cast below fails if
        // that extra is absent.
        val bundle = intent.extras!!
        detailDataid = bundle.getString("dataid", "")
        sqlidNet = bundle.getString("sqlidDetail", "")
        searchBean = bundle.getSerializable("searchBean") as BaseSearchBean
        //设置ToolbarTitle
        tbBaseToolbar!!.setTitleText(R.string.detail_info)
        //添加LoadPager的布局
        lpBaseLoading!!.setErrorView()
        lpBaseLoading!!.setEmptyView(R.string.no_data, R.mipmap.no_member)
        // Success sets this same state again, while failure handling switches to 1 (empty) or 3
        // (failed).
        lpBaseLoading!!.setState(2)
        //设置监听
        sLBaseRefresh!!.setOnRefreshLoadMoreListener(this)
        //设置RecycleView
        recycleBase!!.layoutManager = LinearLayoutManager(this)
        recycleBase!!.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, Utils.dip2px(0.5f), Utils.getColor(R.color.color_E5E5E5)))
        // Backed by the dataResult list itself, so the success callback only has to mutate that
        // list and call notifyDataSetChanged.
        sizeAdapter = object : BaseQuickAdapter<ShopDetailSizeBean, BaseViewHolder>(R.layout.item_shop_detail_size, dataResult) {
            override fun convert(helper: BaseViewHolder, item: ShopDetailSizeBean) {
                // Null color or size values are shown as empty text rather than "null".
                helper.setText(R.id.tvShopDetailColor, item.ys ?: "")
                helper.setText(R.id.tvShopDetailSizeCode, item.cm ?: "")
               helper.setText(R.id.tvShopDetailNumber, StringUtils.disposeDecimalsInt(item.sl))
            }
        }
        recycleBase!!.adapter = sizeAdapter
        //设置headerView
        val view = Utils.getLayoutID(R.layout.include_shop_detail_size)
        // The header is the column-title row shown above all data rows.
        sizeAdapter!!.addHeaderView(view)

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Clears any earlier no-more-data footer so load more works again after a refresh.
        sLBaseRefresh!!.setNoMoreData(false)
        page = 1
        getSizeDataNet(page, true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Uses a fixed 20 as the full-page size. For example, if page 1 returned 15 rows, pull-up
        // ends with no more data and sends no request.
        if (dataResult.size < 20) {
            sLBaseRefresh!!.finishLoadMoreWithNoMoreData()
        } else {
            page++
            getSizeDataNet(page, false)
        }
    }


    /**
     * 调用网络请求
     */
    private fun getSizeDataNet(page :Int,isRefresh :Boolean) {
        mPresenter!!.getSizeInfoDetail(getNetMap(sqlidNet,page),isRefresh)
    }

    // Called for both first loads and appended pages, and it stops both refresh animations either
    // way.
    override fun sizeInfoDetailSuccess(data: MutableList<ShopDetailSizeBean>?, isRefresh :Boolean) {
        //暂停刷新动画
        if (sLBaseRefresh != null) {
            sLBaseRefresh!!.finishLoadMore()
        }
        if (sLBaseRefresh != null) {
            sLBaseRefresh!!.finishRefresh(100)
        }
        // A refresh replaces the old rows, so the list is cleared before the new page is appended.
        if (isRefresh){
            dataResult.clear()
            lpBaseLoading!!.setState(2)
        }

        //填充进入到dataResult中去
        dataResult.addAll(data!!)
        //更新UI界面
        sizeAdapter!!.notifyDataSetChanged()
    }

    override fun sizeInfoDetailFailed(failedText: String?, failedType : NetStateEnum?, isRefresh: Boolean) {
        //暂停刷新
        if (sLBaseRefresh != null) {
            sLBaseRefresh!!.finishLoadMore()
        }
        if (sLBaseRefresh != null) {
            sLBaseRefresh!!.finishRefresh(100)
        }

        // EMPTY on a refresh shows the empty view. On load more, it only means there are no
        // further pages.
        if (failedType ==NetStateEnum.EMPTY){
            if (isRefresh){
                lpBaseLoading!!.setState(1)
            }else{
                sLBaseRefresh!!.finishLoadMoreWithNoMoreData()
            }
        }else if (failedType ==NetStateEnum.FAILED){
            // FAILED on a refresh shows the error view. On load more, it ends the footer as failed
            // so the user can pull again.
            if (isRefresh){
                lpBaseLoading!!.setState(3)
            }else{
                sLBaseRefresh!!.finishLoadMore(false)
            }
        }
    }


    /**
     * 配置网络请求的参数
     * @param sqlid 操作ID
     * @param page 查询第几页
     */
    private fun getNetMap(sqlid: String, page: Int): Map<String, Any> {
        // Uses a LinkedHashMap so the parameters keep this insertion order.
        val network: MutableMap<String, Any> = LinkedHashMap()
        network["token"] = erpToken
        network["entid"] = entid
        network["dataid"] = "06dpph"
        network["zgh"] = zgh
        network["sqlid"] = sqlid
        network["bm"] = searchBean.bm
        network["end"] = searchBean.end
        network["spkh"] = searchBean.yyy
        // Page and page size are sent as strings.
        network["page"] = page.toString()
        network["pageSize"] = Constant.CONSTANT_PAGE_NUM.toString()
        return network
    }

}
