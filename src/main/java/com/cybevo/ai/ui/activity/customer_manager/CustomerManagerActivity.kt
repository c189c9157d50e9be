/*
 * Shows a paged, searchable list of members for one department, or for all departments when the id
 * is "0". onCreate reads the department from the intent, wires up the list, refresh layout, search
 * box and buttons, then requests page 1 through the presenter. Results come back through
 * getCustomerManagerSuccess or getCustomerManagerFailed, and the isRefresh value each callback
 * carries decides whether the list is replaced or appended. The fields page, searchText,
 * departmentId and customerMember are shared state: every request reads them, and the callbacks,
 * refresh and load-more change them. Item taps and popup entries pass the department and member
 * data to other screens through ARouter.
 */
package com.cybevo.ai.ui.activity.customer_manager

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.cybevo.ai.R
import com.cybevo.ai.bean.CustomerManagerBean
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.ai.MemberRegisterBean
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.custom_view.BackgroundDarkPopupWindow
import com.cybevo.common.weight.custom_view.ToolBarView
import com.cybevo.common.weight.listener.TextWatcherListener
import com.cybevo.common.weight.recycle.RecycleViewDivider

import kotlinx.android.synthetic.main.activity_customer_manager.*

/**
 * Description : 会员管理
 */
class CustomerManagerActivity : MVPBaseActivity<CustomerManagerContract.CustomerManagerView, CustomerManagerPresenter>()
    , CustomerManagerContract.CustomerManagerView, OnRefreshLoadMoreListener, OnItemClickListener {

    // Recreated by setPopWindow on each call; the popup entry listener dismisses it if it is still
    // showing.
    private var mPopupWindow: BackgroundDarkPopupWindow? = null                 //  弹出的pop

    private var managerAdapter: CustomerManagerAdapter? = null                  //  会员管理列表adapter

    // Sent with every request and passed on to the next screens; defaults to "0" when the intent
    // lacks it.
    private var departmentId = "0"                                              //  门店id           0 代表全部门店
    private var departmentName = "全部门店"                                      //  门店名称

    // Updated on every text change, so each request, including refresh and load-more, uses
    // whatever is in the box even if search was not pressed.
    private var searchText = ""                                                 //  搜索关键字
    // Page of the most recent request: reset to 1 on refresh and search, incremented by load-more,
    // and stepped back when a load-more fails.
    private var page = 1                                                        //  页码
    // Backing rows for the adapter; a refresh clears them and later pages append to them.
    private var customerMember: MutableList<CustomerManagerBean.ListBean> = mutableListOf()  //  会员数据

    override fun getLayoutId(): Int {
        return R.layout.activity_customer_manager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: the department must be read and the adapter created before the first
        // request, because its callbacks fill customerMember and notify managerAdapter.
        initBundle()
        initViewLoadAndRecycle()
        setEditTextListener()
        initViewClickListener()
        getCustomerManagerNet(page, true)
    }

    /**
     * Description : 初始化参数
     */
    private fun initBundle() {
        // The !! makes the screen throw if it is started without extras; the keys inside are
        // optional and fall back to the defaults.
        val bundle = intent.extras!!
        //  门店id           0 代表全部门店
        departmentId = bundle.getString("ai_department_id", "0")
        //  门店名称
        departmentName = bundle.getString("ai_department_name", "全部门店")
    }

    /**
     * Description : 点击监听事件
     */
    private fun initViewClickListener(){
        tvSearch.visibility = View.VISIBLE      //  查询确定按钮
        // Confirms the current keyword by going back to page 1 and requesting with isRefresh true,
        // so the old results are replaced.
        tvSearch.setOnClickListener {
            page = 1
            getCustomerManagerNet(page, true)
        }

        //  会员注册
        tvMemberRegister.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("toolbar_title", "会员注册")
            // The registration screen gets an empty member bean and the "AI" type marker, with no
            // department data.
            bundle.putSerializable("register_member", MemberRegisterBean())
            bundle.putString("ai_register_member_type", "AI")
            ARouter.getInstance().build("/erp/OpenCardActivity").with(bundle).navigation(this)
        }

        //  右侧按钮弹出pop
        tbvCustomerManager.setOnRightClick {
            setPopWindow()
        }

    }

    /**
     * Description : 弹出popupWindow
     */
    private fun setPopWindow(){
        @SuppressLint("InflateParams")
        val dialogView = Utils.getLayoutID(R.layout.pop_customer_analyze)
        val customerAnalyzeTv = dialogView.findViewById<TextView>(R.id.tvCustomerAnalyze)
        val buyAnalyzeTv = dialogView.findViewById<TextView>(R.id.tvBuyAnalyer)
        customerAnalyzeTv.text = Utils.getString(R.string.customer_manager)
        buyAnalyzeTv.text = Utils.getString(R.string.register_analyze)
        // Both entries share one listener, which branches on the id of the clicked view.
        customerAnalyzeTv.setOnClickListener(staffOnclickListener)
        buyAnalyzeTv.setOnClickListener(staffOnclickListener)
        //  赋值
        mPopupWindow = BackgroundDarkPopupWindow(dialogView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        mPopupWindow?.isFocusable = true
        //  设置背景
        mPopupWindow?.setBackgroundDrawable(BitmapDrawable()) //要为popWindow设置一个背景才有效
        //  设置pop的出场动画
        mPopupWindow?.animationStyle = R.style.alphaAnimation
        mPopupWindow?.setDarkStyle(-1)
        // The alpha is zero, so the dark backdrop adds no tint.
        mPopupWindow?.setDarkColor(Color.parseColor("#00000000"))
        mPopupWindow?.resetDarkPosition()
        mPopupWindow?.darkBelow(tbvCustomerManager)                     //  背景灰色是否在toolBar之下
        // Drops below the toolbar, shifted 28 px to the right.
        mPopupWindow?.showAsDropDown(tbvCustomerManager, 28, 0, 5)
    }

    /**
     * Description : 会员分析，会员管理选择监听事件
     */
    private val staffOnclickListener = View.OnClickListener { view ->
        when(view?.id ?: R.id.tvCustomerAnalyze){
            //  会员注册分析
            R.id.tvBuyAnalyer -> {
                // Only the register analyze entry navigates: this activity finishes, then the
                // analysis screen opens with the same department id and name. The customer analyze
                // entry, or a null view, falls through to simply dismissing the popup.
                finish()
                val bundle = Bundle()
                bundle.putString("ai_department_id", departmentId)
                bundle.putString("ai_department_name", departmentName)
                ARouter.getInstance().build("/ai/MemberRegisterAnalyzeActivity").with(bundle).navigation(this)
            }
        }
        // Runs after the when block for every tap, so the popup closes whichever entry was chosen.
        mPopupWindow?.let{
            if(it.isShowing){
                it.dismiss()
            }
        }
    }

    /**
     * Description : tbv点击监听事件
     */
    private val toolBarOnclickListener = ToolBarView.OnMagnifyingGlass {
    }

    /**
     * Description : 设置关键字搜索监听事件
     */
    private fun setEditTextListener(){
        etSearchText.addTextChangedListener(object : TextWatcherListener() {
            override fun afterTextChanged(s: Editable?) {
                // A null text becomes an empty keyword; no request is sent from here.
                searchText = s?.toString() ?: ""
            }
        })
    }

    /**
     * Description : 初始化控件及刷新加载
     */
    private fun initViewLoadAndRecycle() {
        //  右侧按钮点击
        tbvCustomerManager.setOnRightClick(toolBarOnclickListener)
        etSearchText.hint = Utils.getString(R.string.place_input_card_phone_name)
        //  刷新加载
        srlCustomerManager.setOnRefreshLoadMoreListener(this)
        //  设置加载状态及视图
        lpCustomerManager.setEmptyView(Utils.getString(R.string.empty_text), R.mipmap.no_member)
        lpCustomerManager.setErrorView()
        // The state view starts in state 2, the same state set after each successful load;
        // failures switch it to 1 for empty and 3 for error.
        lpCustomerManager.setState(2)
        //  设置recycleView属性
        recycleCustomerManager.layoutManager = LinearLayoutManager(this@CustomerManagerActivity)
        recycleCustomerManager.addItemDecoration(RecycleViewDivider(this@CustomerManagerActivity, LinearLayoutManager.VERTICAL, Utils.dip2px(1f), Utils.getColor(R.color.color_F0F4F7)))
        // The adapter is built on customerMember, the same list that onItemClick indexes by
        // position.
        managerAdapter = CustomerManagerAdapter(R.layout.item_customer_manager, customerMember)
        recycleCustomerManager.adapter = managerAdapter
        managerAdapter?.setOnItemClickListener(this)
    }

    /**
     * Description : 刷新监听
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-to-refresh restarts from page 1 and replaces the list.
        page = 1
        getCustomerManagerNet(page, true)
    }

    // customerMember.size is the total loaded so far, not the size of the last page. With 12 rows
    // after page 1 no further request is made; with 20 or more, page goes from 1 to 2 and the new
    // rows are appended because isRefresh is false.
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        //  判断分页数据是否小于20，如果小于不再请求
        if(customerMember.size < 20){
            srlCustomerManager.finishLoadMoreWithNoMoreData()
            return
        }
        //  不小于，继续请求
        page += 1
        getCustomerManagerNet(page, false)
    }

    /**
     * Description : item 点击事件
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        //  跳转会员交易记录，参数 会员数据, departmentId
        val customerManager = this.customerMember[position]
        // position indexes customerMember directly, and the member object goes to the trading
        // record screen together with the department id.
        val bundle = Bundle()
        bundle.putSerializable("customer_manager", customerManager)
        bundle.putString("ai_department_id", departmentId)
        ARouter.getInstance().build("/ai/CmTradingRecordActivity").with(bundle).navigation(this)
    }

    /**
     * Description : 获取会员管理
     */
    fun getCustomerManagerNet(page: Int, isRefresh: Boolean){
        // The page parameter shadows the field, and callers pass the field in. The loading dialog
        // shown here is hidden by both callbacks.
        showBasicLoading("")
        val sixCode = user.getUniqueID()
        // The page is sent as a string, and a null unique id becomes an empty string. isRefresh is
        // handed to the presenter, and the flag carried by each callback decides whether the list
        // is cleared or appended to.
        mPresenter.getCustomerManager(departmentId, searchText, page.toString(), isRefresh, sixCode ?: "")
    }

    /**
     * Description : 获取会员管理数据成功后回调
     */
    override fun getCustomerManagerSuccess(memberList: List<CustomerManagerBean.ListBean>, isRefresh: Boolean) {
        // Both callbacks close the dialog and stop the refresh and load-more indicators before
        // handling the result.
        hideBaseLoadingDialog()
        setCloseLoad()
        if(isRefresh){
            // A refresh replaces the list; otherwise rows are appended, so 20 existing rows plus
            // 20 from page 2 gives 40.
            customerMember.clear()
        }
        customerMember.addAll(memberList)
        managerAdapter?.notifyDataSetChanged()
        lpCustomerManager.setState(2)
    }

    /**
     * Description : 获取会员管理数据失败后回调
     */
    override fun getCustomerManagerFailed(errorMsg: String?, errorIndex: String?, netStateEnum: NetStateEnum) {
        // The error message is toasted in every case, then the enum picks the view. Empty and
        // failed loads switch the state view, load-more cases only update the footer, and a token
        // failure does nothing further.
        ToastTools.showToast(errorMsg)
        hideBaseLoadingDialog()
        setCloseLoad()
        when(netStateEnum){
            NetStateEnum.EMPTY -> {
                lpCustomerManager.setState(1)
            }
            NetStateEnum.FAILED -> {
                lpCustomerManager.setState(3)
            }
            NetStateEnum.TOKEN_FAILED -> {

            }
            NetStateEnum.MORE_EMPTY -> {
                // A later page came back empty, so the footer shows that there is no more data.
                srlCustomerManager.finishLoadMoreWithNoMoreData()
            }
            NetStateEnum.MORE_FAILED -> {
                // Undoes the increment made in onLoadMore so the next load-more asks for the same
                // page again: if page 3 fails, page returns to 2 and a retry requests 3.
                if (page > 1) page -= 1
                srlCustomerManager.finishLoadMore(false)
            }
            else -> {}
        }
    }

    /**
     * Description : 停止刷新 和 加载更多
     */
    private fun setCloseLoad(){
        // Finishes both indicators because this runs after refreshes and load-mores alike; the
        // refresh finish is delayed by 100 ms.
        if (srlCustomerManager != null) {
            srlCustomerManager.finishLoadMore()
        }
        if (srlCustomerManager != null) {
            srlCustomerManager.finishRefresh(100)
        }
    }

}
