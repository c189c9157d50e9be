/*
 * Shows one caller's visit records for a department and time range in a pull-to-refresh list. Rows
 * can be ticked and deleted in a batch. onCreate reads the filter from the intent, wires the list
 * and buttons, then asks the presenter for page 1. The presenter answers through the success and
 * failure callbacks, which end the refresh and load-more animations and update the rows, the page
 * state and the visit count. callerList is shared with the adapter, so it is changed in place and
 * followed by notifyDataSetChanged, and selectList is emptied whenever page 1 is reloaded.
 */
package com.cybevo.ai.ui.activity.caller_detail

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.cybevo.ai.R
import com.cybevo.ai.bean.CallerListBean.ListBean
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.ai.MemberRegisterBean
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.text.SpannableStringUtils
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.recycle.RecycleViewDivider
import kotlinx.android.synthetic.main.activity_caller_detail.*

class CallerDetailActivity : MVPBaseActivity<CallerDetailContract.CallerDetailView, CallerDetailPresenter>()
    , CallerDetailContract.CallerDetailView, OnRefreshLoadMoreListener, OnItemClickListener {

    // The caller whose records are listed; its personId filters every list request.
    private var callerData: ListBean? = null
    private var detailAdapter: CallerDetailAdapter? = null
    // The same list instance is handed to the adapter, so it must be mutated in place and never
    // reassigned.
    private var callerList: MutableList<ListBean> = mutableListOf()
    // Rows ticked for deletion; onItemClick keeps it in step with each row's isSelect flag.
    private var selectList: MutableList<ListBean> = mutableListOf()
    private var departmentId = "0"
    // The defaults cover today from midnight to the last second; initViewBundle replaces them with
    // the intent's range.
    private var startTime = "${Utils.getCurDate("yyyy-MM-dd")} 00:00:00"
    private var endTime = "${Utils.getCurDate("yyyy-MM-dd")} 23:59:59"
    // One-based index of the last requested page; it is reset to 1 on refresh and after a delete.
    private var page = 1

    companion object {
        /**
         * Companion-level, so it outlives this screen and stays true once any delete has succeeded
         * here.
         */
        var isDeleteData = false //是否删除数据

        //CallerListBean.ListBean
        const val BUNDLE_CALLER_DETAIL = "caller_detail"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_caller_detail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewBundle()
        // Views and listeners must be ready before the first request, because its callbacks touch
        // them.
        initRecycleViewAndLoad()
        getCallerDetailList(page, true)
    }

    private fun initViewBundle() {
        val extras = intent?.extras
        // Precondition: the extras hold a ListBean under BUNDLE_CALLER_DETAIL; otherwise the
        // non-null cast throws.
        val callerDetailInfo = extras?.getSerializable(BUNDLE_CALLER_DETAIL) as ListBean
        callerData = callerDetailInfo
        // Missing keys fall back to department "0" and today's full-day range.
        departmentId = extras!!.getString("ai_department_id","0")
        startTime = extras.getString("ai_start_time", Utils.getCurDate("yyyy-MM-dd") + " 00:00:00")
        endTime =  extras.getString("ai_end_time", Utils.getCurDate("yyyy-MM-dd") + " 23:59:59")
    }

    private fun initRecycleViewAndLoad() {
        srlCallerDetail.setOnRefreshLoadMoreListener(this)
        lpCallerDetail.setEmptyView(R.string.empty_text, R.mipmap.no_member)
        lpCallerDetail.setErrorView()
        lpCallerDetail.state = 2
        recycleCallerDetail.layoutManager = LinearLayoutManager(this)
        recycleCallerDetail.addItemDecoration(RecycleViewDivider(this, 0, Utils.dip2px(1f), Utils.getColor(R.color.color_F0F4F7)))
        detailAdapter = CallerDetailAdapter(R.layout.item_caller_detail, callerList)
        recycleCallerDetail.adapter = detailAdapter
        detailAdapter!!.setOnItemClickListener(this)
        tvRegisterNewMember.setOnClickListener {
            //会员注册
            val bundle = Bundle()
            bundle.putString("toolbar_title", Utils.getString(R.string.member_register))
            // Opens the registration screen with an empty registration bean and marks the source
            // as "AI".
            bundle.putSerializable("register_member", MemberRegisterBean())
            bundle.putString("ai_register_member_type", "AI")
            ARouter.getInstance()
                .build("/erp/OpenCardActivity")
                .with(bundle)
                .navigation(this)
        }
        tvDeleteRecord.setOnClickListener {
            //删除记录
            if (selectList.size == 0) {
                ToastTools.showToast(Utils.getString(R.string.place_select_delete_item))
                return@setOnClickListener
            }
            //选中记录的id以逗号拼接
            val ids = StringBuffer()
            // Joins ids with commas and no trailing separator; for example, selected ids 3, 7 and
            // 9 give "3,7,9".
            for (i in selectList.indices) {
                if (i == selectList.size - 1) {
                    ids.append(selectList[i].id)
                } else {
                    ids.append(selectList[i].id).append(",")
                }
            }
            showBasicLoading("")
            // The list is reloaded only from deleteCallerDetailSuccess, so a failed delete leaves
            // the rows and the selection unchanged.
            mPresenter.deleteCallerDetail(ids.toString())
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val member = callerList[position]
        // Flips the flag the adapter reads for the tick icon, then adds or removes the row in
        // selectList so both agree; every row is redrawn afterwards.
        member.isSelect = !member.isSelect
        if (selectList.contains(member)) {
            selectList.remove(member)
        } else {
            selectList.add(member)
        }
        detailAdapter!!.notifyDataSetChanged()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        getCallerDetailList(page, true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The check uses the size of the whole loaded list. Once 20 or more rows are present,
        // load-more always asks for the next page and relies on MORE_EMPTY to stop.
        if (callerList.size < 20) {
            srlCallerDetail.finishLoadMoreWithNoMoreData()
        } else {
            page += 1
            getCallerDetailList(page, false)
        }
    }

    private fun getCallerDetailList(page: Int, isRefresh: Boolean) {
        showBasicLoading("")
        // personId becomes "" when no caller was passed, and the unique ID becomes "" when the
        // user has none.
        mPresenter.getCallerDetailList(departmentId, startTime, endTime, page, callerData?.personId ?: "", isRefresh, user.getUniqueID() ?: "")
    }

    override fun getCallerDetailListSuccess(callerList: List<ListBean>, total: String, isRefresh: Boolean) {
        hideBaseLoadingDialog()
        closeRefreshAndLoad()
        // A refresh replaces the rows, so old selections are dropped too, while a load-more
        // appends; for example, after page 2 the list holds the rows of both pages.
        if (isRefresh) {
            this.callerList.clear()
            selectList.clear()
        }
        this.callerList.addAll(callerList)
        // total is the server's count and is shown as-is, not the number of loaded rows.
        setVisitNumber(total)
        detailAdapter?.notifyDataSetChanged()
    }

    override fun getCallerDetailListFailed(errorMsg: String, errorIndex: String, netStateEnum: NetStateEnum) {
        hideBaseLoadingDialog()
        closeRefreshAndLoad()
        when (netStateEnum) {
            NetStateEnum.FAILED -> {
                // First-page errors and empty results both reset the visit count to 0 and switch
                // the page layout, to state 3 or 1 respectively.
                setVisitNumber("0")
                lpCallerDetail.state = 3
            }
            NetStateEnum.EMPTY -> {
                lpCallerDetail.state = 1
                setVisitNumber("0")
            }
            NetStateEnum.MORE_EMPTY -> {
                // Load-more returned no rows, so further load-more requests are stopped.
                srlCallerDetail.finishLoadMoreWithNoMoreData()
            }
            NetStateEnum.MORE_FAILED -> {
                // Steps the page number back so the next load-more retries the same page instead
                // of skipping it.
                if (page > 1) page -= 1
                srlCallerDetail.finishLoadMore(false)
            }
            else -> {
            }
        }
    }

    override fun deleteCallerDetailSuccess() {
        hideBaseLoadingDialog()
        //回到第一页刷新数据
        isDeleteData = true
        // Reloads from page 1 so deleted rows leave the list; their selection is dropped now, even
        // if the reload comes back empty or fails.
        selectList.clear()
        page = 1
        getCallerDetailList(page, true)
    }

    override fun deleteCallerDetailFailed() {
        hideBaseLoadingDialog()
        ToastTools.showToast(Utils.getString(R.string.delect_failed))
    }

    private fun closeRefreshAndLoad() {
        // Both are finished because either gesture may have started the request; the refresh
        // closes after a 100 ms delay.
        srlCallerDetail?.finishLoadMore()
        srlCallerDetail?.finishRefresh(100)
    }

    private fun setVisitNumber(count: String) {
        // Renders "共到访 N 次" with N in blue bold italic and the surrounding text in dark grey.
        tvVisitNumber.text = SpannableStringUtils.getBuilder("共到访 ")
                .setForegroundColor(Utils.getColor(R.color.color_333333))
                .append(count)
                .setForegroundColor(Utils.getColor(R.color.color_258FFA))
                .setBoldItalic()
                .append(" 次")
                .setForegroundColor(Utils.getColor(R.color.color_333333))
                .create()
    }
}
