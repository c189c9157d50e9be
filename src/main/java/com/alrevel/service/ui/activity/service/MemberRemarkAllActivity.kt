/*
 * Paged, searchable list of all remarks for one member. Every load goes through
 * getRemarkListNetData, which sets the page number and asks MemberRemarkAllPresenter for that
 * page. The presenter replies through remarkListSuccess or remarkListFailed, which update
 * remarkList. Because remarkList is the adapter's own backing list, changes appear after
 * notifyDataSetChanged. Pull-to-refresh, the search button and clearing the search box all reload
 * page 1, while reaching the end of the list loads the next page with the same search text. The
 * page counter is shared state that a failed load-more rolls back.
 */
package com.alrevel.service.ui.activity.service

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.Button
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alrevel.service.R
import com.alrevel.service.bean.activity.MemberAllRemarkBean
import com.alrevel.service.ui.contract.MemberRemarkAllConstract
import com.alrevel.service.ui.presenter.MemberRemarkAllPresenter
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.listener.TextWatcherListener
import com.cybevo.common.weight.recycle.RecycleViewDivider

/**
 * description：会员全部备注
 */
class MemberRemarkAllActivity : MVPBaseActivity<MemberRemarkAllConstract.MemberRemarkAllView, MemberRemarkAllPresenter>(),
                                    MemberRemarkAllConstract.MemberRemarkAllView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private var memberCustomId: Int = -1
    //备注列表
    private val remarkList = mutableListOf<MemberAllRemarkBean.RemarkListBean>()
    //当前页码
    private var page = 1
    //搜索值
    private var searchContent: String = ""

    override fun getLayoutId(): Int = R.layout.member_remark_all_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getIntentBundle returns true when the member id is missing. Setup then stops here, so
        // the list is never initialised and nothing is loaded.
        if (getIntentBundle()) {
            return
        }
        initRecycleViewRefresh()
        findViewById<Button>(R.id.butStartSearch).setOnClickListener(this)
        findViewById<EditText>(R.id.etSearchText).addTextChangedListener(inputTextRemarkListener)
        // The first load fetches page 1 with an empty search text.
        getRemarkListNetData(true)
    }

    /**
     * 初始化recycleView
     */
    private fun initRecycleViewRefresh() {
        findViewById<SwipeRefreshLayout>(R.id.srlMemberRemark).setOnRefreshListener(this)
        findViewById<SwipeRefreshLayout>(R.id.srlMemberRemark).setProgressViewOffset(true, 0, 100)
        findViewById<SwipeRefreshLayout>(R.id.srlMemberRemark).setProgressViewEndTarget(true, 100)
        findViewById<SwipeRefreshLayout>(R.id.srlMemberRemark).setColorSchemeResources(R.color.color_207DFC, R.color.color_FED34F, R.color.color_FF5956)
        findViewById<RecyclerView>(R.id.recycleMemberRemark).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycleMemberRemark).addItemDecoration(
                RecycleViewDivider(
                        this, LinearLayoutManager.VERTICAL, Utils.dip2px(1f), Utils.getColor(
                        R.color.color_F5F5F5)
                )
        )
        findViewById<RecyclerView>(R.id.recycleMemberRemark).adapter = memberRemarkAdapter
        // Load-more events go to onLoadMoreRequested, which decides whether a request is needed at
        // all.
        memberRemarkAdapter.loadMoreModule.setOnLoadMoreListener {
            onLoadMoreRequested()
        }
    }

    /**
     * 获取Intent传递的参数
     */
    private fun getIntentBundle(): Boolean {
        // Throws if the intent has no extras. Returning true tells onCreate to skip the rest of
        // its setup.
        val extras = intent.extras!!
        memberCustomId = extras.getInt("bundle_custom_id", -1)
        if (memberCustomId == -1) {
            ToastTools.showToast(Utils.getString(com.alrevel.service.R.string.custom_member_info_failed))
            return true
        }
        return false
    }

    /**
     * recycleView
     */
    private val memberRemarkAdapter = object : BaseQuickAdapter<MemberAllRemarkBean.RemarkListBean, BaseViewHolder>(R.layout.item_member_remark_all, remarkList), LoadMoreModule {

        // A null time or null content is shown as empty text.
        override fun convert(helper: BaseViewHolder, item: MemberAllRemarkBean.RemarkListBean) {
            helper.setText(R.id.tvRemarkTime, item.createDate2String ?: "")
                    .setText(R.id.tvRemarkConstant, item.content ?: "")
        }
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.butStartSearch -> {
                //开始查找
                searchContent = findViewById<EditText>(R.id.etSearchText).text.toString().trim()
                // searchContent keeps this trimmed text, so later load-more pages use the same
                // filter.
                getRemarkListNetData(true)
            }
            else -> {}
        }
    }

    //下拉刷新
    override fun onRefresh() {
        getRemarkListNetData(true)
    }

    //上拉加载
    fun onLoadMoreRequested() {
        // With fewer than 20 items loaded, no request is made and load-more is ended. For example,
        // 12 items after page 1 ends it, while 20 items moves page to 2 and fetches it.
        if (remarkList.size < 20) {
            memberRemarkAdapter.loadMoreModule.loadMoreEnd(true)
            memberRemarkAdapter.loadMoreModule.loadMoreComplete()
        }else {
            getRemarkListNetData(false)
        }
    }

    /**
     * 获取备注列表
     */
    private fun getRemarkListNetData(refresh: Boolean) {
        showBasicLoading("")
        // A refresh resets the page to 1; otherwise the page goes up by one, for example from 2 to
        // 3. The page is set before the request so that remarkListFailed can undo the change.
        page = if (refresh) 1 else page + 1
        mPresenter.getRemarkListData(user.userID, user.shopID, memberCustomId,
                                                searchContent, page, refresh)
    }

    override fun remarkListSuccess(remarkList: List<MemberAllRemarkBean.RemarkListBean>, isRefresh: Boolean) {
        closeRefresh()
        hideBaseLoadingDialog()
        // A refresh replaces the list, while a later page is appended to it.
        if (isRefresh) {
            this.remarkList.clear()
        }
        this.remarkList.addAll(remarkList)
        memberRemarkAdapter.notifyDataSetChanged()
        memberRemarkAdapter.loadMoreModule.loadMoreComplete()
    }

    override fun remarkListFailed(s: String, netStateEnum: NetStateEnum, isRefresh: Boolean) {
        hideBaseLoadingDialog()
        closeRefresh()
        // Only EMPTY and FAILED are handled here; any other state just stops the loading
        // indicators.
        if (netStateEnum == NetStateEnum.EMPTY) {
            if (isRefresh) {
                remarkList.clear()
                // An empty first page clears old rows and shows the empty layout. An empty later
                // page ends load-more instead.
                memberRemarkAdapter.setEmptyView(R.layout.load_empty_layout)
                memberRemarkAdapter.notifyDataSetChanged()
            }else {
                memberRemarkAdapter.loadMoreModule.loadMoreEnd(false)
            }
        }else if (netStateEnum == NetStateEnum.FAILED) {
            if (isRefresh) {
                // A failed refresh shows the error layout but keeps any rows already in
                // remarkList.
                memberRemarkAdapter.setEmptyView(R.layout.base_error_layout)
                memberRemarkAdapter.notifyDataSetChanged()
            }else {
                // Undoes the increment from getRemarkListNetData so that a retry asks for the same
                // page again.
                page--
                memberRemarkAdapter.loadMoreModule.loadMoreFail()
            }
        }
    }

    /**
     * 停止Refresh
     */
    private fun closeRefresh() {
        // Turns the spinner off only if it is currently showing.
        findViewById<SwipeRefreshLayout>(R.id.srlMemberRemark)?.let { swipe ->
            if (swipe.isRefreshing) swipe.isRefreshing = false
        }
    }

    /**
     * listen search text change
     */
    private val inputTextRemarkListener = object : TextWatcherListener() {

        override fun afterTextChanged(s: Editable?) {
            val input = s.toString().trim()
            // Only a box that is empty after trimming triggers a reload of all remarks; typing
            // text does not search until the button is pressed.
            if (input.isEmpty()) {
                searchContent = ""
                getRemarkListNetData(true)
            }
        }
    }
}
