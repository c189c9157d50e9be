/*
 * Shows member statistics grouped in an expandable list, either new members or the member total,
 * as chosen by the "pageType" intent extra. onCreate reads the extra, sets the title and request
 * type, and sends the presenter request. After that it builds the adapter over groupList. The
 * presenter callbacks hide the loading dialog and then either append the results to groupList or
 * switch the LoadingPager to an empty or failed state. Tapping a child row opens the details
 * screen with the salesman and department ids.
 */
package com.cybevo.jds.ui.activity.home_member

import android.os.Bundle
import android.widget.ExpandableListView

import com.alibaba.android.arouter.launcher.ARouter
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.weight.custom_view.ToolBarView
import com.cybevo.common.weight.load_page.LoadingPager
import com.cybevo.jds.R
import com.cybevo.jds.bean.activity.GroupListBean

/**
 * @description 会员明细界面
 */

class HomeMemberActivity : MVPBaseActivity<HomeMemberContract.HomeMemberView, HomeMemberPresenter>(),
    HomeMemberContract.HomeMemberView,
    HomeMemberAdapter.childerClickListener {

    private var homeMemberAdapter: HomeMemberAdapter? = null
    /**
     * The adapter holds this same list; results are appended to it and never cleared.
     */
    private var groupList: MutableList<GroupListBean> = arrayListOf()

    private val PAGE_NEW_MEMBER = "newMember"//新增会员标识
    private val PAGE_GUIDE_ALL_MEMBER = "guideAllMember"//会员总量标识

    var pageType = PAGE_NEW_MEMBER//当前界面类型
    /**
     * 1 requests new-member statistics and 2 requests the member total; it is sent as a string.
     */
    private var netPageType = 1//当前界面对应的网络请求type

    override fun getLayoutId() = R.layout.activity_home_member

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewBundleData()
        initViewAdapter()
    }

    /**
     * 数据初始化
     */
    private fun initViewBundleData() {
        // A missing extra becomes "", which takes the else branch: the "会员总量" title and type 2.
        pageType = intent.getStringExtra("pageType") ?: ""
        if (pageType == PAGE_NEW_MEMBER) {
            findViewById<ToolBarView>(R.id.tBvNewMember).setTitleText("新增会员")
            netPageType = 1
        } else {
            findViewById<ToolBarView>(R.id.tBvNewMember).setTitleText("会员总量")
            netPageType = 2
        }
        // The request goes out before initViewAdapter runs, but the adapter still receives the
        // pageType set above.
        getNetData()
    }

    /**
     * 发送网络请求
     */
    private fun getNetData() {
        showBasicLoading("")
        mPresenter.getGroupStatisticsMember(user.userID, user.shopID, netPageType.toString())
    }

    /**
     * 初始化adapter
     */
    private fun initViewAdapter() {
        findViewById<LoadingPager>(R.id.ldpNewMember).setErrorView()
        findViewById<LoadingPager>(R.id.ldpNewMember).setEmptyView(R.string.no_data, R.mipmap.no_member)
        // This is the same state 2 that a successful load sets; EMPTY uses 1 and FAILED uses 3.
        findViewById<LoadingPager>(R.id.ldpNewMember).setState(2)

        homeMemberAdapter = HomeMemberAdapter(this, groupList, pageType)
        findViewById<ExpandableListView>(R.id.eListNewMember).setAdapter(homeMemberAdapter)
        // Child-row taps in the adapter come back to onChildItemClick.
        homeMemberAdapter!!.setChilderClickListener(this)
    }

    override fun onChildItemClick(listBean: GroupListBean.ErpSalesmansBean?, erpDepartmentId: String) {
        val bundle = Bundle()
        // A null bean sends empty strings for both the salesman id and the title.
        bundle.putString("ErpSalesmanId", listBean?.erpSalesmanId ?: "")//店员id
        bundle.putString("ErpDepartmentId", erpDepartmentId)//部门ID
        bundle.putString("pageType", pageType)
        bundle.putString("toolbarTitle", listBean?.erpSalesman ?: "")//店员标题
        //详情界面跳转
        ARouter.getInstance().build("/jds/HomeMemberDetailsActivity")
            .with(bundle).navigation(this)
    }

    /**
     * 获取会员统计成功
     * @param dataBean List<GroupListBean>
     */
    override fun groupStatisticsMemberSuccess(dataBean: MutableList<GroupListBean>) {
        hideBaseLoadingDialog()
        // If the adapter has not been built yet, the returned data is dropped.
        homeMemberAdapter ?: return
        // The new data is appended rather than replacing the list, so a second success adds to the
        // existing groups.
        groupList.addAll(dataBean)
        homeMemberAdapter!!.notifyDataSetChanged()
        findViewById<LoadingPager>(R.id.ldpNewMember).setState(2)
    }

    override fun groupStatisticsMemberFailed(failedText: String?, failedType: NetStateEnum?) {
        hideBaseLoadingDialog()
        // Any other failedType, including null, only hides the dialog and leaves the pager state
        // as it was.
        if (failedType == NetStateEnum.EMPTY) {
            findViewById<LoadingPager>(R.id.ldpNewMember).setState(1)
        } else if (failedType == NetStateEnum.FAILED) {
            findViewById<LoadingPager>(R.id.ldpNewMember).setState(3)
        }
    }

}
