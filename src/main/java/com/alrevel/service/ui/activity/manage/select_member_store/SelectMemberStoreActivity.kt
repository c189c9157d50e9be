/*
 * Lists member stores from the presenter and returns the user's pick to the calling screen through
 * setResult with code 1. On create it reads the select mode, builds the load layout and the list,
 * then requests the stores. Pull-to-refresh and the retry listener repeat that same request. Store
 * results replace memberStoreList and redraw the adapter, and failures switch the CustomLayout
 * state. In mode 0 a tapped store is returned at once; otherwise the presenter fetches that
 * store's recharge users, which are shown in a bottom dialog whose pick returns both the user and
 * the store.
 */
package com.alrevel.service.ui.activity.manage.select_member_store

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.alrevel.service.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.cybevo.common.base.dialog.CommonDialog
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.activity.RechargeSelectStoreBean
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.custom_view.ToolBarView
import com.cybevo.common.weight.custom_view.search.CustomSearch
import com.cybevo.common.weight.load_page.CustomLayout
import com.cybevo.common.weight.recycle.RecycleViewDivider

/**
 * 类的用途：选择会员门店信息
 *
 */
class SelectMemberStoreActivity : MVPBaseActivity<SelectMemberStoreContract.SelectMemberView, SelectMemberStorePresenter>(), SelectMemberStoreContract.SelectMemberView
                                , OnRefreshListener, OnItemClickListener{

    private var storeAdapter : SelectMemberStoreAdapter? = null         // 适配器
    private val memberStoreList = ArrayList<MemberStoreBean>()          // 会员店数据源
    // Any value other than 0 sends a tapped store through the recharge-user dialog instead of
    // returning it directly.
    private var selectType : Int = 1                                    // 选择类型，0 时直接返回所选门店

    //布局id
    override fun getLayoutId(): Int {
        return R.layout.activity_select_item
    }

    /**
     * 隐藏搜索框和标题栏右侧按钮，并初始化页面
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<CustomSearch>(R.id.csSearchStore).visibility = View.GONE
        findViewById<ToolBarView>(R.id.tvSelectStore).setRightShow(false)
        // Order matters: selectType and the adapter must exist before the request, because its
        // success handler fills the adapter and item clicks read selectType.
        initBundle()
        initViewLayout()
        getSelectMemberStore()
    }

    /**
     * 接收上个页面传递过来的数据
     */
    private fun initBundle() {
        val bundle = intent?.extras
        // Bundle.getInt returns 0 for a missing key, so extras without this key select mode 0; the
        // fallback 1 applies only when there are no extras at all.
        selectType = bundle?.getInt("select_store_name")?: 1
    }

    /**
     * 初始化视图布局
     */
    private fun initViewLayout() {
        initCustomLoad()
        initRecycleView()
        // Load-more is off because the presenter delivers the whole store list in one response,
        // and refresh reloads all of it.
        findViewById<SmartRefreshLayout>(R.id.srlSelectStore).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.srlSelectStore).setOnRefreshListener(this)
    }

    /**
     * 初始化列表数据
     */
    private fun initRecycleView() {
        findViewById<RecyclerView>(R.id.recySelectStore).layoutManager = LinearLayoutManager(this@SelectMemberStoreActivity)
        findViewById<RecyclerView>(R.id.recySelectStore).addItemDecoration(RecycleViewDivider(this@SelectMemberStoreActivity, LinearLayoutManager.HORIZONTAL, Utils.dip2px(1f), Utils.getColor(R.color.color_F5F5F5)))
        // The adapter is given memberStoreList, which getMemberStoreSuccess refills before calling
        // notifyDataSetChanged.
        storeAdapter = SelectMemberStoreAdapter(memberStoreList, R.layout.item_select_store)
        findViewById<RecyclerView>(R.id.recySelectStore).adapter = storeAdapter
        storeAdapter!!.setOnItemClickListener(this@SelectMemberStoreActivity)
    }

    /**
     * 初始化加载失败页面等
     */
    private fun initCustomLoad() {
        findViewById<CustomLayout>(R.id.clSelectStore).setLoadView()
        findViewById<CustomLayout>(R.id.clSelectStore).setEmptyView(Utils.getString(R.string.empty_text), R.mipmap.no_member)
        findViewById<CustomLayout>(R.id.clSelectStore).setFailedView(Utils.getString(R.string.data_failed), R.mipmap.load_error)
        // Retry reruns the full request, which first resets the layout to state 3 again.
        findViewById<CustomLayout>(R.id.clSelectStore).setOnAgainRequestListener { getSelectMemberStore() }
        findViewById<CustomLayout>(R.id.clSelectStore).setState(3)
    }

    /**
     * 点击列表数据
     * @param adapter
     * @param view
     * @param position
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes memberStoreList, the list handed to the adapter.
        val storeBean = memberStoreList[position]
        if(selectType == 0) {
            // A null code counts as empty, so a store without a code only shows a toast in either
            // mode.
            if((storeBean.strStoreCode?: "").isNotEmpty()) {
                val intent = Intent()
                val bundle = Bundle()
                bundle.putSerializable("select_store_result", storeBean)
                intent.putExtras(bundle)
                // The recharge-dialog path also uses result code 1; callers tell the two apart by
                // the extras, "select_store_result" here versus "select_recharge_store" and
                // "select_store_bean" there.
                setResult(1, intent)
                finish()
            }else {
                ToastTools.showToast(Utils.getString(R.string.store_info_fail))
            }
        }else{
            if((storeBean.strStoreCode ?: "").isNotEmpty()) {
                // The presenter answers with getRechargeStoreSuccess, passing this same storeBean
                // back so the dialog can return it.
                mPresenter.getRechargeStore(storeBean)
            }else {
                ToastTools.showToast(Utils.getString(R.string.store_info_fail))
            }
        }
    }

    /**
     * 下拉刷新
     * @param refreshLayout
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        getSelectMemberStore()
    }

    /**
     * 请求选择门店数据
     */
    private fun getSelectMemberStore() {
        // State 3 is set before every request, including refresh and retry, so an earlier empty or
        // failed view is replaced while loading.
        findViewById<CustomLayout>(R.id.clSelectStore).setState(3)
        mPresenter.getMemberStore(user.shopID, user.userID)
    }

    /**
     * 查询选择门店数据成功
     * @param memberStoreList
     */
    override fun getMemberStoreSuccess(memberStoreList: List<MemberStoreBean>) {
        // The pull animation is ended after 100 ms on both success and failure, so a refresh never
        // stays spinning.
        if(findViewById<SmartRefreshLayout>(R.id.srlSelectStore) != null) findViewById<SmartRefreshLayout>(R.id.srlSelectStore).finishRefresh(100)
        findViewById<CustomLayout>(R.id.clSelectStore).setState(2)
        // Clearing before addAll replaces the rows rather than appending them, so repeated
        // refreshes never duplicate stores.
        this.memberStoreList.clear()
        this.memberStoreList.addAll(memberStoreList)
        storeAdapter?.notifyDataSetChanged()
    }

    /**
     * 查询选择门店数据失败
     * @param failMsg
     * @param failCode
     * @param netStateEnum
     */
    override fun getMemberStoreFail(failMsg: String, failCode: String, netStateEnum: NetStateEnum) {
        if(findViewById<SmartRefreshLayout>(R.id.srlSelectStore) != null) findViewById<SmartRefreshLayout>(R.id.srlSelectStore).finishRefresh(100)
        // The presenter reports FAILED for network errors and for an empty store list alike, so
        // both end in state 1; state 0 is reached only for other enum values.
        if(netStateEnum == NetStateEnum.FAILED)  findViewById<CustomLayout>(R.id.clSelectStore).setState(1)
        else findViewById<CustomLayout>(R.id.clSelectStore).setState(0)
    }

    /**
     * 查询门店充值用户数据成功
     * @param rechargeList
     * @param storeBean
     */
    override fun getRechargeStoreSuccess(rechargeList: MutableList<RechargeSelectStoreBean>, storeBean : MemberStoreBean) {
        // Opens a dialog listing the store's recharge users; picking a valid one ends this
        // activity with that user and the tapped store.
        val dialog = CommonDialog.newInstance()
        dialog.setLayoutId(R.layout.recycle_select_store)
        // The convert listener builds the list when the dialog's view is created, so the adapter
        // and its click handling are set up inside it.
        dialog.setConvertListener { holder, baseDialog ->
            val recyclerView : RecyclerView = holder.getView(R.id.recycleSelectStore)
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.addItemDecoration(RecycleViewDivider(this@SelectMemberStoreActivity, LinearLayoutManager.HORIZONTAL, Utils.dip2px(1f), Utils.getColor(R.color.color_F5F5F5)))
            val storeAdapter = SelectStoreUserAdapter(rechargeList, R.layout.item_select_store)
            recyclerView.adapter = storeAdapter
            // 数据较多时限制列表高度
            val layoutParams = recyclerView.layoutParams
            // Only lists of 8 or more rows get a fixed 340 dp height; for example, 7 users keep
            // the layout's own height, while 8 or 20 scroll within 340 dp.
            if (rechargeList.size >= 8) layoutParams.height = Utils.dip2px(340f)
            storeAdapter.setOnItemClickListener { adapter, view, position ->
                val bean = rechargeList[position]
                // Both ERP fields must be non-null for the pick to be returned; otherwise the
                // dialog stays open and a toast is shown.
                if(bean.erpUserNo != null && bean.erpStoreId != null) {
                    dialog.dismissDialog()
                    val intent = Intent()
                    val bundle = Bundle()
                    bundle.putSerializable("select_recharge_store", bean)
                    bundle.putSerializable("select_store_bean", storeBean)
                    intent.putExtras(bundle)
                    setResult(1, intent)
                    finish()
                }else {
                    ToastTools.showToast(Utils.getString(R.string.erp_info_exception))
                }
            }
        }
        dialog.setDimAmout(0.5f)
        dialog.setShowBottom(true)
        dialog.setAnimStyle(R.style.popupAnimation)
        dialog.setAnimStyle(R.style.AlertDialogStyle)
        dialog.setSize(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        dialog.showDialog(supportFragmentManager)
    }

    /**
     * 查询门店充值用户数据失败
     * @param failMsg
     * @param failCode
     * @param netStateEnum
     */
    override fun getRechargeStoreFail(failMsg: String, failCode: String, netStateEnum: NetStateEnum) {
        // Only the message is shown; an empty user list also arrives here, carrying the empty_text
        // message.
        ToastTools.showToast(failMsg)
    }
}
