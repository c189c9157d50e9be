/*
 * Shows member visits for one department in a list with pull-to-refresh and load-more, and opens a
 * member's center page when a tapped row has a card number. onCreate reads the department id,
 * wires the views, then requests page 1 as a refresh. The presenter answers through
 * memberToVisitListSuccess or memberToVisitListFailed; both first close the loading dialog and the
 * refresh and load-more indicators. The page counter and visitList are shared across these calls:
 * a refresh resets the counter and replaces the rows, and a load-more advances the counter and
 * appends.
 */
package com.cybevo.ai.ui.activity.members_visit

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.cybevo.ai.R
import com.cybevo.ai.bean.MemberToVisitBean
import com.cybevo.ai.ui.adapter.MemberVisitAdapter
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.custom_view.ToolBarView

class MembersToVisitActivity : MVPBaseActivity<MembersToVisitContract.MembersToVisitView, MembersToVisitPresenter>(), MembersToVisitContract.MembersToVisitView,
        OnRefreshLoadMoreListener, OnItemClickListener {
    /**
     * Rows shown by memberVisitAdapter, which receives this list at construction. The callbacks
     * change the list in place and then notify the adapter.
     */
    private val visitList = mutableListOf<MemberToVisitBean>()
    /**
     * Number of the last page requested, starting at 1.
     */
    private var page = 1
    private var departmentId = "0"
    private val memberVisitAdapter: BaseQuickAdapter<MemberToVisitBean, BaseViewHolder> = MemberVisitAdapter(visitList)
    override fun getLayoutId(): Int {
        return R.layout.activity_common_trr
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBundle()
        initViewRecycleView()
        getMemberToVisitList(departmentId, page, true)
    }

    private fun initBundle() {
        // The launching intent must carry extras. When the ai_department_id key is absent, the id
        // stays "0".
        departmentId = intent.extras!!.getString("ai_department_id", "0")
    }

    private fun initViewRecycleView() {
        findViewById<ToolBarView>(R.id.tbvCommonTitle).setTitleText(R.string.member_visit)
        findViewById<SmartRefreshLayout>(R.id.srlCommonRefreshView).setOnRefreshLoadMoreListener(this)
        findViewById<RecyclerView>(R.id.recycleCommonView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycleCommonView).adapter = memberVisitAdapter
        memberVisitAdapter.setOnItemClickListener(this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        setViewPermission(21107) {
            visitList[position].apply {
                // A row with a null or empty cardNo only shows a toast. Otherwise the card code
                // goes to the member center route with an empty user_id.
                if (cardNo == null || "" == cardNo) {
                    ToastTools.showToast("该用户还不是会员哦，快去收了他吧")
                } else {
                    val bundle = Bundle()
                    bundle.putString("user_id", "")
                    bundle.putString("erp_card_code", cardNo)
                    bundle.putInt("pageType", 6)
                    ARouter.getInstance().build("/erp/MemberCenterActivity").with(bundle).navigation(this@MembersToVisitActivity)
                }
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes the next load-more request page 2.
        page = 1
        getMemberToVisitList(departmentId, 1, true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With fewer than 20 rows loaded, no request is sent and the footer is marked as having no
        // more data. For example, 12 rows stop here, while 20 rows ask for page 2.
        if (visitList.size < 20) {
            findViewById<SmartRefreshLayout>(R.id.srlCommonRefreshView).finishLoadMoreWithNoMoreData()
        } else {
            // page goes up before the request. If that page fails, the counter is moved back,
            // so the next load-more asks for the same page again.
            getMemberToVisitList(departmentId, ++page, false)
        }
    }

    /**
     * Shows the loading dialog before each request. The user's uniqueID is sent as sixCode, or an
     * empty string when it is null.
     */
    private fun getMemberToVisitList(departmentId: String, page: Int, isRefresh: Boolean) {
        showBasicLoading("")
        mPresenter.getMemberToVisitList(departmentId, page, isRefresh, user.uniqueID ?: "")
    }

    override fun memberToVisitListSuccess(memberVisitList: MutableList<MemberToVisitBean>, isRefresh: Boolean) {
        hideBaseLoadingDialog()
        closeRefreshAndMore()
        // A refresh drops the old rows so that page 1 replaces them; a load-more keeps them and
        // appends.
        if (isRefresh) {
            visitList.clear()
        }
        visitList.addAll(memberVisitList)
        memberVisitAdapter.notifyDataSetChanged()
    }

    override fun memberToVisitListFailed(errorMsg: String?, errorIndex: String?, netStateEnum: NetStateEnum) {
        hideBaseLoadingDialog()
        closeRefreshAndMore()
        // First-page outcomes set the adapter's empty view to the empty layout or the error
        // layout. MORE_EMPTY marks the footer as having no more data, and any other state falls
        // back to the empty layout.
        when (netStateEnum) {
            NetStateEnum.EMPTY -> memberVisitAdapter.setEmptyView(R.layout.load_empty_layout)
            NetStateEnum.MORE_EMPTY -> findViewById<SmartRefreshLayout>(R.id.srlCommonRefreshView).finishLoadMoreWithNoMoreData()
            NetStateEnum.FAILED -> memberVisitAdapter.setEmptyView(R.layout.base_error_layout)
            NetStateEnum.MORE_FAILED -> {
                page--
                findViewById<SmartRefreshLayout>(R.id.srlCommonRefreshView).finishLoadMore(false)
            }
            else -> memberVisitAdapter.setEmptyView(R.layout.load_empty_layout)
        }
    }


    /**
     * Both indicators are closed, whichever one started the request; the refresh indicator closes
     * after a 100 ms delay.
     */
    private fun closeRefreshAndMore() {
        if (findViewById<SmartRefreshLayout>(R.id.srlCommonRefreshView) != null) {
            findViewById<SmartRefreshLayout>(R.id.srlCommonRefreshView).finishLoadMore()
        }
        if (findViewById<SmartRefreshLayout>(R.id.srlCommonRefreshView) != null) {
            findViewById<SmartRefreshLayout>(R.id.srlCommonRefreshView).finishRefresh(100)
        }
    }

}
