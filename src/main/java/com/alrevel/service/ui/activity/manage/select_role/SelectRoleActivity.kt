/*
 * Shows a list of user roles to pick from, in one of four modes read from the launching intent,
 * and hands the picked roles back to the caller as an activity result. onCreate reads the mode,
 * then sets up the title bar, the state layout, the refresh layout and the adapter, then loads
 * data. In mode 3 the list comes from the intent; in other modes the presenter fetches it for the
 * user's shop and calls back userRoleSuccess or UserRoleFail. Taps change isSelect on the beans
 * and the contents of returnResult, and returnResultFinish sends returnResult back.
 */
package com.alrevel.service.ui.activity.manage.select_role

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.alrevel.service.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.activity.user_role.UserRoleBean
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.weight.recycle.RecycleViewDivider
import kotlinx.android.synthetic.main.activity_select_item.*

/**
 * 选择角色页面
 */
class SelectRoleActivity : MVPBaseActivity<SelectRoleContract.SelectRoleView, SelectRolePresenter>(), SelectRoleContract.SelectRoleView, OnRefreshListener, OnItemClickListener {
    // 0 多选  1 单选(直接返回)  2 单选(不直接返回)  3 只查看(不能返回)
    private var selectType: Int = 0
    // Created in initLoadAndRefresh; later uses rely on !!, so it must exist before any click or
    // load reaches them.
    private var roleAdapter: SelectRoleAdapter? = null
    // The same list instance is handed to the adapter, so it is refilled in place (clear, addAll)
    // rather than replaced, or the adapter would keep showing old rows.
    private val userRole: MutableList<UserRoleBean> = ArrayList()
    // Roles picked so far, sent back under "store_result_list"; in mode 1 it holds the tapped role
    // when returned.
    private val returnResult: ArrayList<UserRoleBean> = ArrayList()
    // Filled only in mode 3, from the "check_role" extra; if it is null or empty, the page shows
    // the empty state.
    private var showRole: ArrayList<UserRoleBean>? = null

    override fun getLayoutId(): Int
            = R.layout.activity_select_item

    // Order matters: initBundle sets selectType before the title bar and the adapter read it, and
    // the adapter exists before getRoleListData fills the shared list.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBundle()
        initViewListener()
        initLoadAndRefresh()
        getRoleListData()
    }

    private fun initBundle() {
        val bundle = intent.extras
        // With no extras or no such key the mode falls back to 0, multi-select.
        selectType= bundle?.getInt("more_single_select") ?: 0
        if (selectType == 3) {
            //只查看(不能返回)
            showRole= bundle?.getSerializable("check_role") as ArrayList<UserRoleBean>?
        }
    }

    private fun initViewListener() {
        csSearchStore.visibility = View.GONE
        // The confirm button is hidden in mode 1 because a tap already returns; mode 3 hides it
        // again below.
        tvSelectStore.setRightShow(selectType != 1)
        tvSelectStore.setOnRightClick { returnResultFinish() }
        if (selectType == 3) {
            tvSelectStore.setTitleText(Utils.getString(R.string.check_role))
            tvSelectStore.setRightShow(false)
        } else {
            tvSelectStore.setTitleText(Utils.getString(R.string.selcte_role))
        }
    }

    private fun initLoadAndRefresh() {
        clSelectStore.setEmptyView(Utils.getString(R.string.no_data), R.mipmap.no_member)
        clSelectStore.setFailedView(Utils.getString(R.string.data_failed), R.mipmap.load_error)
        clSelectStore.setOnAgainRequestListener { getRoleListData() }
        clSelectStore.setLoadView()
        // The state codes pair up as used in this class: 3 before a request, 2 after success, 0
        // with EMPTY and 1 with FAILED.
        clSelectStore.setState(3)
        // Only pull-to-refresh is used; the whole list comes from one request.
        srlSelectStore.setEnableLoadMore(false)
        srlSelectStore.setOnRefreshListener(this)
        recySelectStore.layoutManager = LinearLayoutManager(this)
        recySelectStore.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, Utils.dip2px(1F), Utils.getColor(R.color.color_F5F5F5)))
        roleAdapter = SelectRoleAdapter(R.layout.item_store_list, userRole, selectType)
        recySelectStore.adapter = roleAdapter
        roleAdapter!!.setOnItemClickListener(this)
    }

    /**
     * recyclerView的点击事件
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes userRole, which is the list the adapter displays.
        val bean = userRole[position]
        when (selectType) {
            1 -> {  //单选
                //直接返回
                returnResult.add(bean)
                returnResultFinish()

            }
            2 -> { //单选, 不直接返回
                // Mode 2 clears the old pick's flag first, so at most one row is marked; tapping A
                // then B leaves only B selected and returned.
                returnResult.forEach { it.isSelect = false }
                returnResult.clear()
                returnResult.add(bean)
                bean.isSelect = true
            }
            0 -> { //可选可返回
                // A second tap on the same role unselects it and drops it from the result.
                if (returnResult.contains(bean)) {
                    bean.isSelect = false
                    returnResult.remove(bean)
                } else {
                    bean.isSelect = true
                    returnResult.add(bean)
                }
            }
            3 -> {
                LogUtils.d("类型传输出错")
            }
        }
        // All rows are redrawn, since mode 2 may have cleared the flag of a row other than the
        // tapped one.
        roleAdapter!!.notifyDataSetChanged()
    }

    /**
     * 返回并结束当前页面
     */
    private fun returnResultFinish() {
        val intent = Intent()
        val bundle = Bundle()
        // If the user confirms with nothing picked, an empty list is sent back.
        bundle.putSerializable("store_result_list", returnResult)
        intent.putExtras(bundle)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        getRoleListData()
    }

    /**
     *   获取角色列表
     */
    private fun getRoleListData() {
        // Mode 3 never calls the network; a pull-to-refresh just shows the passed list again.
        if (selectType == 3) {
            // 已有数据 不获取最新  只显示
            if (showRole != null && showRole!!.size > 0) {
                setSuccessViewData(showRole!!)
            } else {
                clSelectStore.setState(0)
            }
        } else {
            clSelectStore.setState(3)
            // A null shopID is sent as an empty string.
            mPresenter.getUserRoleList(user.shopID ?: "")
        }
    }

    /**
     *   获取角色列表成功
     */
    override fun userRoleSuccess(userRole: List<UserRoleBean>) {
        setSuccessViewData(userRole)
    }

    private fun setSuccessViewData(userRole: List<UserRoleBean>) {
        if (srlSelectStore != null) {
            // Ends the pull-to-refresh animation after a 100 ms delay; the null check covers a
            // view that is already gone.
            srlSelectStore.finishRefresh(100)
        }
        this.userRole.clear()
        this.userRole.addAll(userRole)
        clSelectStore.setState(2)
        if (roleAdapter != null) roleAdapter!!.notifyDataSetChanged()
    }

    /**
     *   获取角色列表失败
     */
    override fun UserRoleFail(string: String, code: String, netStateEnum: NetStateEnum) {

        if (srlSelectStore != null) {
            srlSelectStore.finishRefresh(100)
        }
        // Any other enum value leaves the state layout as it was.
        if (netStateEnum == NetStateEnum.EMPTY) {
            clSelectStore.setState(0)
        } else if (netStateEnum == NetStateEnum.FAILED) {
            clSelectStore.setState(1)
        }
    }


}
