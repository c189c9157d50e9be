/*
 * Shows staff grouped by store or by duty in an expandable list, filters them by search text, and
 * opens the bind, create, audit and staff detail screens. getStaffManager puts the load layout
 * into state 3 and asks the presenter, and showClassListSuccess answers by dropping empty groups
 * and filling both originalData and responseData. The adapter is built with responseData, and
 * every later change replaces that list's contents in place and then notifies the adapter. Search
 * fills responseData with a filtered copy of originalData, and clearing the box restores the full
 * list. screenCondition is shared by the popup filter, the retry handler and the event-bus
 * refresh, so each reload uses the last chosen grouping.
 */
package com.alrevel.service.ui.activity.manage.staff_manage

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.alrevel.service.R
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.RxBusEvent
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.custom_view.BackgroundDarkPopupWindow
import com.cybevo.common.weight.custom_view.DrawableTopCenterTextView
import com.cybevo.common.weight.custom_view.search.CustomSearch
import com.cybevo.common.weight.custom_view.search.OnCusEditTextListener
import com.cybevo.common.weight.load_page.CustomLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  Description 成员管理 主界面
 */
class StaffManagerActivity : MVPBaseActivity<StaffManagerContract.StaffManageView, StaffManagerPresenter>()
    , StaffManagerContract.StaffManageView, ExpandableListView.OnGroupClickListener
    , ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupExpandListener
    , ExpandableListView.OnGroupCollapseListener, View.OnClickListener{

    // Created in initLoadAndList, so calls made before that go through the safe-call operator.
    private var deskAdapter: StaffManagerAdapter?= null
    // Replaced with a new window on each screenMember call, and staffOnclickListener dismisses the
    // latest one.
    private var mPopupWindow: BackgroundDarkPopupWindow?= null

    // Full result of the last successful load, with empty groups removed; search always filters
    // from here, so changing the text never narrows an already narrowed list.
    private val originalData = mutableListOf<StaffManagerBean>()    //原始数据
    // The list on screen. Its contents are replaced in place and never reassigned, because
    // onChildClick indexes into it with the list's positions.
    private val responseData = mutableListOf<StaffManagerBean>()    //返回数据

    private val SCREEN_CONDITION_STORE = "1"                        //员工 筛选条件 门店
    private val SCREEN_CONDITION_DUTY = "2"                         //员工 筛选条件 职务
    // Sent to the presenter as groupType and kept, so retries and event refreshes reload the same
    // grouping.
    private var screenCondition = SCREEN_CONDITION_STORE            //员工筛选条件 默认门店

    // Refilled from waitCheck on each successful load and handed to the audit screen.
    private val checkMember= mutableListOf<StaffManagerChildBean>() //待审核员工

    override fun getLayoutId(): Int = R.layout.activity_staff_manager

    /**
     * 输入框监听
     */
    private val editTextListener = object : OnCusEditTextListener {
        override fun edidValueText(value: String) {
            responseData.clear()
            responseData.addAll(getSearchData(value))
            deskAdapter?.notifyDataSetChanged()
        }

        // Restores the full list from originalData without requesting it again.
        override fun emptyEditText() {
            responseData.clear()
            responseData.addAll(originalData)
            deskAdapter?.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered here and unregistered in onDestroy, so refresh events reach only a live
        // activity.
        EventBus.getDefault().register(this)
        initLoadAndList()
        // Runs after initLoadAndList, so the adapter and the loading state already exist when the
        // presenter answers.
        getStaffManager(screenCondition) //请求数据
        findViewById<CustomSearch>(R.id.searchStaff).setOnEditTextListener(editTextListener)//输入框事件
        findViewById<DrawableTopCenterTextView>(R.id.tvBindingStaff).setOnClickListener(this)//绑定员工
        findViewById<DrawableTopCenterTextView>(R.id.tvNewStaff).setOnClickListener(this)  //新建员工
        findViewById<TextView>(R.id.tvSelectStore).setOnClickListener(this)                //选择门店
        findViewById<RelativeLayout>(R.id.rlAuditrecord).setOnClickListener(this)          //审核记录
        findViewById<ImageButton>(R.id.iButBackStaff).setOnClickListener(this)             //返回
        setChackPermission()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initEventBus(rxBusEvent: RxBusEvent<Any>) {
        // Only type 10027 reloads the list, using the current screenCondition; every other event
        // type is ignored.
        when (rxBusEvent.type) {
            10027 -> {
                //刷新获取 员工管理列表
                getStaffManager(screenCondition)
            }
        }
    }

    /**
     * 根据输入内容过滤员工
     */
    private fun getSearchData(value: String): List<StaffManagerBean> {
        // A group whose name contains the text is kept whole. Otherwise a copy with the same id
        // and name keeps only the children whose real name, nickname or user name contains it, and
        // each child is added once. Example: "East" with Ann and Bob, plus "West" with Anna,
        // searched for "Ann", gives East with Ann and West with Anna. The match is case-sensitive,
        // and a null field counts as "".
        val staffBean = mutableListOf<StaffManagerBean>()   //加入门店List
        for (group in originalData) {
            val groupName = group.groupName ?: ""
            if (groupName.contains(value)) {    //判断输入内容 是否是门店名
                staffBean.add(group)
                continue
            }

            val newGroup = StaffManagerBean()           //加入新的Group
            val child = group.childItem
            // A group with a null child list and a name that does not match is dropped.
            if (child != null) {
                newGroup.childItem = mutableListOf()    //加入新的 Child List
                newGroup.groupId = group.groupId
                newGroup.groupName = group.groupName

                for (children in child) {
                    val realName = children.realName ?: ""
                    if (realName.contains(value)) {
                        newGroup.childItem!!.add(children)
                        continue
                    }
                    val strNickName = children.strNickName ?: ""
                    if (strNickName.contains(value)){
                        newGroup.childItem!!.add(children)
                        continue
                    }
                    val strUserName = children.strUserName ?: ""
                    if (strUserName.contains(value)){
                        newGroup.childItem!!.add(children)
                        continue
                    }
                }

                // The group copy is kept only if at least one child matched.
                if (newGroup.childItem!!.size > 0)
                    staffBean.add(newGroup)
            }
        }
        return staffBean
    }

    /**
     * 按钮点击事件
     */
    override fun onClick(v: View) {
        //绑定员工 是ERP帐号才能绑定
        if (v.id == R.id.tvBindingStaff) {
            // Binding is offered only when Utils.isErp(user) is true; otherwise a toast is shown.
            if (Utils.isErp(user)) {
                ARouter.getInstance().build("/erp/CodeStaffActivity").withString("type", "bind").navigation(this)
            } else {
                ToastTools.showToast("该帐号尚未开通绑定ERP员工信息，如需继续操作请联系示例客服,联系电话：400-000-0000")
            }
        }
        //新建员工
        else if (v.id == R.id.tvNewStaff) {
            ARouter.getInstance().build("/erp/CodeStaffActivity").withString("type", "create").navigation(this)
        }
        //筛选门店
        else if (v.id == R.id.tvSelectStore) {
            screenMember()
        }
        //审核记录
        else if (v.id == R.id.rlAuditrecord) {
            // The audit screen opens only through setViewPermission, which uses the same code that
            // setChackPermission applies to this row.
            setViewPermission(24004) {
                val build = Bundle()
                build.putSerializable("check_staff",checkMember as ArrayList<StaffManagerChildBean>)
                ARouter.getInstance().build("/erp/AuditMemberActivity").with(build).navigation(this)
            }
        }
        //返回
        else if (v.id == R.id.iButBackStaff) {
            finish()
        }
    }

    /**
     * 门店和职务 筛选
     */
    private fun screenMember() {
        // The popup content is inflated again on each call, and both options share
        // staffOnclickListener.
        val contentview = Utils.getLayoutID(R.layout.pop_screen_member)
        val tveStore = contentview.findViewById<TextView>(R.id.tv_staff_store)
        val tveDuty = contentview.findViewById<TextView>(R.id.tv_staff_duty)
        tveStore.setOnClickListener(staffOnclickListener)
        tveDuty.setOnClickListener(staffOnclickListener)
        mPopupWindow  = BackgroundDarkPopupWindow(contentview
                , ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mPopupWindow!!.isFocusable = true
        mPopupWindow!!.setBackgroundDrawable(BitmapDrawable())
        mPopupWindow!!.animationStyle = R.style.RightTopScaleAnimation
        mPopupWindow!!.setDarkStyle(-1)
        mPopupWindow!!.setDarkColor(Color.parseColor("#a0000000"))
        mPopupWindow!!.resetDarkPosition()
        // The area below the toolbar is dimmed. The popup hangs under the toolbar, shifted right
        // by half of the toolbar's right edge.
        mPopupWindow!!.darkBelow(findViewById<ConstraintLayout>(R.id.clToobarView))
        mPopupWindow!!.showAsDropDown(findViewById<ConstraintLayout>(R.id.clToobarView),
                findViewById<ConstraintLayout>(R.id.clToobarView).right / 2, 0)
    }

    /**
     * 门店 和 职务 筛选 点击事件
     */
    var staffOnclickListener: View.OnClickListener = View.OnClickListener { v ->
        if (v.id == R.id.tv_staff_store) {
            // The chosen grouping also relabels the tvSelectStore button.
            screenCondition = SCREEN_CONDITION_STORE
            findViewById<TextView>(R.id.tvSelectStore).text = Utils.getString(R.string.store)
        } else if (v.id == R.id.tv_staff_duty) {
            screenCondition = SCREEN_CONDITION_DUTY
            findViewById<TextView>(R.id.tvSelectStore).text = Utils.getString(R.string.role)
        }
        // The search text is cleared before the reload, so the new grouping is not shown with text
        // left from the old one.
        findViewById<CustomSearch>(R.id.searchStaff).setSearchContent("")
        mPopupWindow!!.dismiss()
        getStaffManager(screenCondition)
    }

    /**
     * 初始化组件
     */
    private fun initLoadAndList() {
        // Sets the empty and failed views. Retry reloads with the current screenCondition, and the
        // layout starts in state 3, the same state getStaffManager sets.
        findViewById<CustomLayout>(R.id.clStaffManager).setEmptyView(Utils.getString(R.string.no_data), R.mipmap.no_member)
        findViewById<CustomLayout>(R.id.clStaffManager).setFailedView(Utils.getString(R.string.data_failed), R.mipmap.load_error)
        findViewById<CustomLayout>(R.id.clStaffManager).setOnAgainRequestListener()
        {
            getStaffManager(screenCondition)
        }
        findViewById<CustomLayout>(R.id.clStaffManager).setLoadView()
        findViewById<CustomLayout>(R.id.clStaffManager).setState(3)

        deskAdapter = StaffManagerAdapter(this, responseData)
        findViewById<ExpandableListView>(R.id.elvMemberManage).setAdapter(deskAdapter)
        findViewById<ExpandableListView>(R.id.elvMemberManage).setOnGroupClickListener(this)
        findViewById<ExpandableListView>(R.id.elvMemberManage).setOnChildClickListener(this)
        findViewById<ExpandableListView>(R.id.elvMemberManage).setOnGroupExpandListener(this)
        findViewById<ExpandableListView>(R.id.elvMemberManage).setOnGroupCollapseListener(this)
    }

    /**
     * group 点击
     */
    override fun onGroupClick(parent: ExpandableListView, v: View?, groupPosition: Int, l: Long): Boolean {
        // Reads the expansion state before the list toggles it and passes it to the adapter for
        // the indicator. Returning false lets ExpandableListView still expand or collapse the
        // group itself.
        val isExpanded = parent.isGroupExpanded(groupPosition)  //当前组的展开状态
        deskAdapter?.setIndicatorState(groupPosition, isExpanded)//改变当前组上指示器状态
        return false
    }

    /**
     * Child 点击
     */
    override fun onChildClick(parent: ExpandableListView, v: View?, groupPosition: Int, childPosition: Int
    , l: Long): Boolean {
        // Positions index responseData, so they refer to the filtered list currently shown rather
        // than to originalData.
        val staffChild = responseData[groupPosition].childItem?.get(childPosition)
        if (staffChild != null) {
            val userId = staffChild.userId
            val build = Bundle()
            build.putString("user_id", userId)
            // The detail title falls back to the staff_info string when realName is null.
            build.putString("toolbar_title", staffChild.realName ?: Utils.getString(R.string.staff_info))
            build.putString("open_statistics", "open")
            ARouter.getInstance().build("/service/StaffInfoActivity").with(build).navigation(context)

        }
        // Returns true, which marks the click as handled.
        return true
    }

    /**
     * 获取 员工列表
     */
    private fun getStaffManager(groupType: String) {
        findViewById<CustomLayout>(R.id.clStaffManager).setState(3)
        val shopID = user.shopID
        val userID = user.userID
        mPresenter.getUserClassList(shopID, userID, groupType)
    }

    /**
     * 组展开时刷新列表
     */
    override fun onGroupExpand(groupPosition: Int) {
        // Refreshes so the group views are redrawn after a toggle.
        deskAdapter?.notifyDataSetChanged()
    }

    /**
     * 组折叠时刷新列表
     */
    override fun onGroupCollapse(groupPosition: Int) {
        deskAdapter?.notifyDataSetChanged()
    }

    override fun showClassListSuccess(staffManager: StaffManagerBaseBean) {
        // State 2 is set once data arrives.
        findViewById<CustomLayout>(R.id.clStaffManager).setState(2)
        // Removes groups with null or empty child lists from the response list itself, before it
        // is copied, so neither list holds empty groups.
        val it = staffManager.groupItem!!.iterator()
        while (it.hasNext()) {
            val childItem = it.next().childItem
            if (childItem == null || childItem.isEmpty()) {
                it.remove()
            }
        }
        // The pending list is handled first, and it sets the audit row's visibility.
        getChectInfo(staffManager.waitCheck)
        responseData.clear()

        // Both lists are cleared and refilled with the same groups, so search starts from the
        // newest result.
        originalData.clear()
        originalData.addAll(staffManager.groupItem!!)
        responseData.addAll(staffManager.groupItem!!)
        deskAdapter?.notifyDataSetChanged()
    }

    /**
     * 待审核员工
     */
    private fun getChectInfo(waitCheck: List<StaffManagerChildBean>?) {
        checkMember.clear()
        // The audit row and its count show only when at least one member is waiting.
        if (waitCheck != null && waitCheck.size > 0) {
            checkMember.addAll(waitCheck)
            findViewById<RelativeLayout>(R.id.rlAuditrecord).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvAuditRecordSize).text = checkMember.size.toString()
        } else {
            findViewById<RelativeLayout>(R.id.rlAuditrecord).visibility = View.GONE
        }
        // The permission check runs again after this method sets visibility, so its result is
        // applied last.
        setChackPermission()
    }

    override fun showClassListError(errorMsg: String, s: String, netStateEnum: NetStateEnum) {
        // EMPTY maps to state 0 and FAILED to state 1; any other state leaves the layout
        // unchanged.
        if (netStateEnum == NetStateEnum.EMPTY) {
            findViewById<CustomLayout>(R.id.clStaffManager).setState(0)
        } else if (netStateEnum == NetStateEnum.FAILED) {
            findViewById<CustomLayout>(R.id.clStaffManager).setState(1)
        }
    }

    private fun setChackPermission() {
        setPermission(24004, findViewById<RelativeLayout>(R.id.rlAuditrecord))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
