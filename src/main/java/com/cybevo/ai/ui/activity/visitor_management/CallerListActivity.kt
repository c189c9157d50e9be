/*
 * Shows a paged list of visitors for one department and time range, with pull-to-refresh and
 * load-more. The department, the time range and the page number are kept in fields and passed
 * through getCallerListData to the presenter. Results come back through getCallerListSuccess or
 * getCallerListFailed. The department can change through an EventBus event with request 10065,
 * sent from the store picker this screen opens. The range can change through the tabs or through
 * the custom-time screen's result for request 3101. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy.
 */
package com.cybevo.ai.ui.activity.visitor_management

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.allen.library.SuperTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.cybevo.ai.R
import com.cybevo.ai.bean.CallerListBean
import com.cybevo.ai.bean.event.SelectStoreEventBean
import com.cybevo.ai.ui.activity.caller_detail.CallerDetailActivity
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.RxBusEvent
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.listener.TabLayoutListener
import com.cybevo.common.weight.load_page.LoadingPager
import com.cybevo.common.weight.recycle.RecycleViewDivider
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *
 * @Package:        com.cybevo.ai.ui.activity.visitor_management
 * @ClassName:      CallerListActivity
 * @Description:    AI平台 访客列表 activity
 */
class CallerListActivity : MVPBaseActivity<CallerListContract.CallerListView, CallerListPresenter>(), CallerListContract.CallerListView, OnRefreshLoadMoreListener, OnItemClickListener, View.OnClickListener {

    /**
     * Stays "0" when the launching intent carries no ai_department_id.
     */
    private var departmentId = "0"
    private var departmentName: String = ""
    /**
     * The default range is today, matching tab 0. onTabSelected rebuilds these strings in the same
     * form.
     */
    private var startTime: String = Utils.getCurDate("yyyy-MM-dd") + " 00:00:00"
    private var endTime: String = Utils.getCurDate("yyyy-MM-dd") + " 23:59:59"
    /**
     * Page numbers start at 1. onLoadMore increments this before requesting, and
     * getCallerListFailed rolls it back on MORE_FAILED.
     */
    private var page: Int = 1
    private var callerListAdapter: CallerListAdapter? = null
    /**
     * This same list instance is given to the adapter. Clearing or appending here and then calling
     * notifyDataSetChanged is what updates the screen.
     */
    private val callerList: MutableList<CallerListBean.ListBean> = mutableListOf()

    override fun getLayoutId(): Int {
        return R.layout.activity_caller_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        initBundle()
        initTabLayout()
        initViewRecycleLoadClick()
        findViewById<SuperTextView>(R.id.sTvCallerListSelectStore).setOnClickListener(this)
        // When a delete flag is set, onStart does the first load instead, so skipping here avoids
        // two requests.
        if (!CallerDetailActivity.isDeleteData) {
            getCallerListData(page, true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initRxBus(rxBusEvent: RxBusEvent<Any>) {
        // 10065 is the same code put in the store picker's bundle under event_bus_select.
        if (10065 == rxBusEvent.request) {
            // The cast throws if an event with this request code carries some other data type.
            val selectStoreEventBean = rxBusEvent.data as SelectStoreEventBean
            departmentId = selectStoreEventBean.departmentId
            departmentName = selectStoreEventBean.departmentName
            // Unlike initBundle, an empty department name is shown as-is, without the all-stores
            // label.
            findViewById<SuperTextView>(R.id.sTvCallerListSelectStore).setLeftString(selectStoreEventBean.departmentName)
            page = 1
            getCallerListData(page, true)
        }
    }

    private fun initBundle() {
        // The !! crashes the activity if it is started without extras.
        val extras = intent.extras!!
        departmentId = extras.getString("ai_department_id", "0")
        departmentName = extras.getString("ai_department_name", "")
        findViewById<SuperTextView>(R.id.sTvCallerListSelectStore)
            .setLeftString(if ("" == departmentName) "全部门店" else departmentName)
    }

    override fun onStart() {
        super.onStart()
        // Reloads the list from the first page whenever the activity becomes visible after a
        // delete in the detail screen.
        if (CallerDetailActivity.isDeleteData) {
            page = 1
            getCallerListData(page, true)
        }
    }

    override fun onClick(v: View?) {
        if (null != v) {
            when (v.id) {
                R.id.sTvCallerListSelectStore -> {
                    val bundle = Bundle()
                    // 10065 here is the request code initRxBus listens for when a store is chosen.
                    bundle.putInt("select_Item_Number", 1)
                    bundle.putBoolean("show_all_select", true)
                    bundle.putInt("event_bus_select", 10065)
                    bundle.putString("page_skip", "")
                    bundle.putInt("show_no_bind", 1)
                    ARouter.getInstance().build("/ai/AIStoreListActivity").with(bundle)
                        .navigation()
                }
            }
        }
    }

    /**
     * 初始化tabLayout
     */
    private fun initTabLayout() {
        findViewById<TabLayout>(R.id.tabCallerList).addTab(
            findViewById<TabLayout>(R.id.tabCallerList).newTab().setText(Utils.getString(R.string.today))
        )
        findViewById<TabLayout>(R.id.tabCallerList).addTab(
            findViewById<TabLayout>(R.id.tabCallerList).newTab().setText(Utils.getString(R.string.yesterday))
        )
        findViewById<TabLayout>(R.id.tabCallerList).addTab(
            findViewById<TabLayout>(R.id.tabCallerList).newTab().setText(Utils.getString(R.string.sevenDays))
        )
        findViewById<TabLayout>(R.id.tabCallerList).addTab(
            findViewById<TabLayout>(R.id.tabCallerList).newTab().setText(Utils.getString(R.string.custom))
        )
        // The listener is added after the tabs. The automatic selection of the first tab therefore
        // does not fire a second load alongside the one from onCreate.
        findViewById<TabLayout>(R.id.tabCallerList).addOnTabSelectedListener(tabListener)
    }

    /**
     * initView Recycle SmartRefresh
     */
    private fun initViewRecycleLoadClick() {
        findViewById<SmartRefreshLayout>(R.id.srlCallerList).setOnRefreshLoadMoreListener(this)
        findViewById<LoadingPager>(R.id.ldpCallerList).setEmptyView(R.string.empty_text, R.mipmap.no_member)
        findViewById<LoadingPager>(R.id.ldpCallerList).setErrorView()
        findViewById<LoadingPager>(R.id.ldpCallerList).setState(2)
        findViewById<RecyclerView>(R.id.recycleCallerList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycleCallerList).addItemDecoration(
            RecycleViewDivider(
                this,
                0,
                Utils.dip2px(0.5F),
                Utils.getColor(R.color.color_E8E8E8)
            )
        )
        callerListAdapter = CallerListAdapter(R.layout.item_caller_list, callerList)
        findViewById<RecyclerView>(R.id.recycleCallerList).adapter = callerListAdapter
        callerListAdapter!!.setOnItemClickListener(this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position maps straight into callerList because it is the adapter's own data list.
        val bean = callerList[position]
        val bundle = Bundle()
        // CallerListBean.ListBean must be Serializable for this bundle entry.
        bundle.putSerializable("caller_detail", bean)
        bundle.putString("ai_department_id", departmentId)
        bundle.putString("ai_start_time", startTime)
        bundle.putString("ai_end_time", endTime)
        bundle.putString("ai_time_state", "")
        ARouter.getInstance().build("/ai/CallerDetailActivity").with(bundle)
            .navigation(this)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        getCallerListData(page, true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // callerList.size counts every loaded page. With 12 items no further page is requested,
        // while with 40 items page 3 is requested.
        if (callerList.size < 20) {
            findViewById<SmartRefreshLayout>(R.id.srlCallerList).finishLoadMoreWithNoMoreData()
        } else {
            // The page number is increased before the request and is rolled back if the
            // request fails.
            getCallerListData(++page, false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled custom-time screen returns early and keeps the current range and list.
        if (Activity.RESULT_OK != resultCode) return
        when (requestCode) {
            3101 -> {
                // A missing result bundle also keeps the current range.
                val extras = data?.extras ?: return
                // Missing keys become empty strings, and those are sent to the presenter as the
                // range.
                startTime = extras.getString("start_time", "")
                endTime = extras.getString("end_time", "")
                page = 1
                getCallerListData(page, true)
            }
        }
    }

    private fun getCallerListData(page: Int, isRefresh: Boolean) {
        mPresenter.getCallerList(
            departmentId, startTime, endTime, page.toString(),
            isRefresh, user.uniqueID ?: ""
        )
    }

    override fun getCallerListSuccess(callerList: MutableList<CallerListBean.ListBean>, isRefresh: Boolean) {
        setHideRefreshLoad()
        // A refresh replaces the list, while a load-more appends to it.
        if (isRefresh) this.callerList.clear()
        this.callerList.addAll(callerList)
        callerListAdapter?.notifyDataSetChanged()
        // Restores the same pager state set during initialization, replacing any earlier empty or
        // error state.
        findViewById<LoadingPager>(R.id.ldpCallerList).setState(2)
    }

    override fun getCallerListFailed(errorMsg: String, errorIndex: String, netStateEnum: NetStateEnum) {
        ToastTools.showToast(errorMsg)
        setHideRefreshLoad()
        // EMPTY and FAILED drive the full-page pager states. MORE_EMPTY and MORE_FAILED only end
        // the load-more footer.
        if (netStateEnum == NetStateEnum.EMPTY) {
            findViewById<LoadingPager>(R.id.ldpCallerList).setState(1)
        } else if (netStateEnum == NetStateEnum.MORE_EMPTY) {
            findViewById<SmartRefreshLayout>(R.id.srlCallerList).finishLoadMoreWithNoMoreData()
        } else if (netStateEnum == NetStateEnum.FAILED) {
            findViewById<LoadingPager>(R.id.ldpCallerList).setState(3)
        } else if (netStateEnum == NetStateEnum.MORE_FAILED) {
            // Undoes the increment made in onLoadMore, so a retry asks for the same page.
            page--
            findViewById<SmartRefreshLayout>(R.id.srlCallerList).finishLoadMore(false)
        }
    }

    /**
     * 隐藏 下拉刷新 上拉加载
     */
    private fun setHideRefreshLoad() {
        // Both the refresh and the load-more indicators are finished whichever one started the
        // request. The refresh finishes after a 100 ms delay.
        if (null != findViewById<SmartRefreshLayout>(R.id.srlCallerList)) findViewById<SmartRefreshLayout>(R.id.srlCallerList)
            .finishRefresh(100)
        if (null != findViewById<SmartRefreshLayout>(R.id.srlCallerList)) findViewById<SmartRefreshLayout>(R.id.srlCallerList)
            .finishLoadMore()
    }

    /***********************************  tabLayout   ***************************************/

    private val tabListener = object : TabLayoutListener() {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // A null tab is treated as position 0, the today range.
            when (tab?.position ?: 0) {
                0 -> {
                    //今日
                    startTime = Utils.getCurDate("yyyy-MM-dd") + " 00:00:00"
                    endTime = Utils.getCurDate("yyyy-MM-dd") + " 23:59:59"
                    page = 1
                    getCallerListData(page, true)
                }
                1 -> {
                    //昨日
                    val currentData = Utils.getCurrentData(Calendar.DATE, -1, "yyyy-MM-dd")
                    startTime = currentData + " 00:00:00"
                    endTime = currentData + " 23:59:59"
                    page = 1
                    getCallerListData(page, true)
                }
                2 -> {
                    //七天
                    val currentData = Utils.getCurrentData(Calendar.DATE, -7, "yyyy-MM-dd")
                    startTime = currentData + " 00:00:00"
                    endTime = Utils.getCurDate("yyyy-MM-dd") + " 23:59:59"
                    page = 1
                    getCallerListData(page, true)
                }
                // The range is not changed here. It only changes if the custom-time screen returns
                // RESULT_OK with extras.
                3 -> {
                    //自定义
                    ARouter.getInstance().build("/ai/CustomTimeActivity")
                        .navigation(this@CallerListActivity, 3101)
                }
            }
        }

        // Selecting an already-selected tab does not call onTabSelected, so the custom picker is
        // reopened here. Reselecting any other tab does nothing.
        override fun onTabReselected(tab: TabLayout.Tab?) {
            if ((tab?.position ?: 0) == 3) {
                //自定义
                ARouter.getInstance().build("/ai/CustomTimeActivity")
                    .navigation(this@CallerListActivity, 3101)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this)
    }

}
