/*
 * Shows a member's purchased items in a two-column paged grid that has load-more but no
 * pull-to-refresh. onLazyLoad checks the user, sets up the layouts, reads the card code and asks
 * for page 1 with isRefresh set to true; onLoadMore asks for later pages with isRefresh set to
 * false. The presenter passes that flag back to the success or failure callback. On an empty or
 * failed result, the flag decides whether the whole page's state on lpMemberCloset changes or only
 * the load-more footer. The page counter is shared between onLoadMore and the failure callback,
 * which steps it back after a failed load-more.
 */
package com.belrato.erp.ui.fragment

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.erp.R
import com.belrato.erp.bean.fragment.MemberClosetBean
import com.belrato.erp.ui.contract.MemberClosetContract
import com.belrato.erp.ui.presenter.MemberClosetPresenter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.base.mvp.fragment.MVPLazyLoadFragment
import com.cybevo.common.constant.Constant
import com.cybevo.common.utils.common.GlideUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.weight.recycle.GridDividerItemDecoration

import kotlinx.android.synthetic.main.fragment_member_closet.*

/**
 * 会员衣橱 Fragment
 */
class MemberClosetFragment : MVPLazyLoadFragment<MemberClosetContract.MemberClosetView, MemberClosetPresenter>(),
    MemberClosetContract.MemberClosetView, OnLoadMoreListener {

    /*会员衣橱数据*/
    private var memberClosetAdapter: BaseQuickAdapter<MemberClosetBean, BaseViewHolder>? = null
    private val memberClosetList: MutableList<MemberClosetBean> = mutableListOf()

    /*当前会员code*/
    private var memberCardCode: String = ""

    /*页码*/
    private var page = 1

    override fun getLayoutId(): Int = R.layout.fragment_member_closet

    override fun onLazyLoad() {
        LogUtils.d("user.uniqueID" + user.uniqueID)
        if (user.uniqueID == null || "" == user.uniqueID || "null" == user.uniqueID) {
            // With no valid user, only the restriction empty view is shown at state 1. The
            // adapter, load-more listener and request are never set up.
            lpMemberCloset.setEmptyView(R.string.member_center_astrict, R.mipmap.no_member)
            lpMemberCloset.state = 1
            return
        }
        initRefreshLoadRecycle()
        memberCardCode = arguments!!.getString("MemberCardCode", "")
        // The page is reset before the first request. memberClosetList is not cleared here,
        // because every success callback appends.
        page = 1
        getClosetData(page, true)
    }

    /**
     * 初始化刷新加载更多，设置RecycleView
     */
    private fun initRefreshLoadRecycle() {
        // Pull-to-refresh is off, so this fragment's onLoadMore is the only way to get further
        // pages.
        srlMemberCloset.setEnableRefresh(false)
        srlMemberCloset.setOnLoadMoreListener(this)
        lpMemberCloset.setEmptyView(R.string.no_data, R.mipmap.no_member)
        lpMemberCloset.setErrorView()
        // State 2 is set before any data arrives; the success callback sets the same value again.
        lpMemberCloset.state = 2
        recycleMemberCloset.layoutManager = GridLayoutManager(context, 2)
        recycleMemberCloset.addItemDecoration(
            GridDividerItemDecoration(Utils.dip2px(6f),
                Utils.getColor(R.color.color_F5F5F5)))
        memberClosetAdapter = object : BaseQuickAdapter<MemberClosetBean, BaseViewHolder>(
            R.layout.item_member_closet,
            memberClosetList
        ) {
            override fun convert(helper: BaseViewHolder, item: MemberClosetBean) {
                // Null text fields show as empty strings. The price goes through Utils.saveString
                // with a ¥ prefix, colour and size are joined with a slash, and a null quantity is
                // passed as "0" to Utils.saveInt.
                helper.setText(R.id.tvMemberClosetTime, item.rq ?: "")
                    .setText(R.id.tvMemberClosetMoney, "¥ ${Utils.saveString(item.xsj)}")
                    .setText(R.id.tvMemberClosetName, item.ksmc ?: "")
                    .setText(R.id.tvStyleNumber, "款号: ${item.spkh ?: ""}")
                    .setText(R.id.tvColourCode, "色码: ${item.ys ?: ""}/${item.cm ?: ""}")
                    .setText(R.id.tvBuyNumber, "X ${Utils.saveInt(item.sl ?: "0")}")
                // The default image is passed to GlideUtil for items whose tp is null or cannot be
                // shown.
                GlideUtil.loadImageView(
                    context, item.tp ?: "",
                    helper.getView(R.id.ivMemberCloset), R.mipmap.default_image)
            }
        }
        recycleMemberCloset.adapter = memberClosetAdapter
        recycleMemberCloset.isNestedScrollingEnabled = false
    }

    /**
     * 获取衣橱数据
     */
    private fun getClosetData(page: Int, isRefresh: Boolean) {
        // Page number and page size are sent as strings. The loading dialog opened here is closed
        // in both callbacks.
        showBasicLoading("")
        LogUtils.d("ERPToken" + this.getErpToken())
        mPresenter.getMemberDetailCloset(
            memberCardCode,
            this.getErpToken(),
            this.getEntid(),
            "hyxq",
            "hyxq-yg",
            page.toString(),
            Constant.CONSTANT_PAGE_NUM.toString(),
            isRefresh
        )
    }

    /**
     * 加载更多
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The whole accumulated list is checked, not the last page. If the first page returned 12
        // items, 12 < 20 ends paging with no request. Once the list holds 20 or more items, later
        // pages are requested until an EMPTY failure ends paging.
        if (memberClosetList.size < 20) {
            srlMemberCloset.finishLoadMoreWithNoMoreData()
            return
        }
        // The page number is incremented before the request is sent and stepped back when that
        // load-more fails. For example, the second load-more asks for page 3.
        getClosetData(++page, false)
    }

    /**
     * 获取会员衣橱成功
     */
    override fun memberDetailClosetSuccess(data: List<MemberClosetBean>, isRefresh: Boolean) {
        // The synthetic view is null-checked before the footer is stopped.
        if (srlMemberCloset != null) {
            srlMemberCloset.finishLoadMore()
        }
        closeBaseLoadingDialog()
        // The header count is taken from the first item's qbyg and formatted into the all_closet
        // string.
        tvMemberCloset.text = String.format(Utils.getString(R.string.all_closet), data[0].qbyg ?: "")
        // Each page's items are added after the earlier ones, so the grid keeps its order across
        // pages.
        memberClosetList.addAll(data)
        memberClosetAdapter!!.notifyDataSetChanged()
        lpMemberCloset.state = 2
    }

    /**
     * 获取会员衣橱失败
     */
    override fun memberDetailClosetFailed(failedText: String, failedType: NetStateEnum, isRefresh: Boolean) {
        if (srlMemberCloset != null) {
            srlMemberCloset.finishLoadMore()
        }
        closeBaseLoadingDialog()
        when (failedType) {
            NetStateEnum.EMPTY -> {
                // An empty first page switches the whole view to state 1. An empty later page only
                // marks the footer as having no more data.
                if (isRefresh) {
                    lpMemberCloset.state = 1
                } else {
                    srlMemberCloset.finishLoadMoreWithNoMoreData()
                }
            }
            NetStateEnum.FAILED -> {
                // A failed first page switches the view to state 3.
                if (isRefresh) {
                    lpMemberCloset.state = 3
                } else {
                    // Steps back the page that onLoadMore had already moved forward, so the next
                    // load-more retries the same page.
                    page--
                    srlMemberCloset.finishLoadMore(false)
                }
            }
            else -> {
            }
        }
    }
}
