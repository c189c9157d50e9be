/*
 * Shows the AI home screen for the selected store: four statistics, a visitor-inform badge and a
 * grid of feature shortcuts, each gated by a numeric permission code. Setup is lazy: onLazyLoad
 * builds the grid, wires the clicks and then loads data for the user's default store. Store
 * changes and reload requests arrive as EventBus events, and pull-to-refresh repeats the same two
 * permission-gated requests. The presenter replies through the AIHomeView callbacks, which fill
 * the texts, close the loading dialog and end the refresh animation. The requests and the
 * navigation bundles read the shared fields departmentId, departmentName and erpStoreId.
 */
package com.cybevo.ai.ui.fragment.home

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.cybevo.ai.R
import com.cybevo.ai.bean.AiHomePFSBean
import com.cybevo.ai.bean.event.SelectStoreEventBean
import com.cybevo.ai.bean.home.AIHomeActionBean
import com.cybevo.ai.bean.home.AIHomeGroupBean
import com.cybevo.ai.constant.VisitorInformBean
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.base.mvp.fragment.MVPLazyLoadFragment
import com.cybevo.common.bean.RxBusEvent
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.listener.JDSPermissionListener
import com.cybevo.common.weight.listener.OnHidePermissionListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AIHomeFragment : MVPLazyLoadFragment<AIHomeContract.AIHomeView, AIHomePresenter>(), AIHomeContract.AIHomeView, View.OnClickListener, OnRefreshListener, HomeActionAdapter.OnItemClickListener {

    /**
     * Starts as "0" but is overwritten in setAppErmission before any request is sent, with the
     * user's store id or an empty string.
     */
    private var departmentId = "0"
    private var departmentName = ""

    /**
     * Holds the grid rows in display order, mixing group header rows (with a null action bean) and
     * action rows. The adapter and the span lookup both index this list by adapter position.
     */
    private val aiHomeFragment: MutableList<AIHomeGroupBean> = mutableListOf()
    /**
     * Only a store-selection event (10059) sets this, so navigation made before any store is
     * chosen passes an empty ai_store_id.
     */
    private var erpStoreId = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_ai
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration must happen before any event can reach initRxBus. It is undone in
        // onDestroy.
        EventBus.getDefault().register(this)
    }

    /**
     * The order matters: the view lookups and the grid need the inflated view, and the data load
     * in setAppErmission comes last, after the click and refresh listeners are set.
     */
    override fun onLazyLoad() {
        initRecycleView()
        initViewClick()
        setAppErmission()
    }

    private fun initRecycleView() {
        // The rows are filled before the adapter and the span lookup are created, so the first
        // layout pass already sees every permitted item.
        initRecycleViewData()
        // The grid is 4 spans wide. Each row takes the spanCount from its own AIHomeGroupBean.
        val manager = GridLayoutManager(context, 4)
        val recycleActionHomeAdapter = HomeActionAdapter(aiHomeFragment)
        recycleActionHomeAdapter.setOnItemClickListener(this)
        view!!.findViewById<RecyclerView>(R.id.recycleActionHome).adapter = recycleActionHomeAdapter
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return aiHomeFragment[position].spanCount
            }
        }
        view!!.findViewById<RecyclerView>(R.id.recycleActionHome).layoutManager = manager
    }

    /**
     * Each action row is added only inside its showPermission callback. A feature without
     * permission is therefore simply absent, and the rows that remain keep the fixed order used
     * here.
     */
    private fun initRecycleViewData() {
        aiHomeFragment.add(AIHomeGroupBean(AIHomeGroupBean.TYPE_GROUP_ITEM, null, Utils.getString(R.string.dataReport)))
        setViewPermission(23003, object : OnHidePermissionListener {
            override fun showPermission() {
                val aiHomeActionBean = AIHomeActionBean(R.mipmap.passenger_flow, R.string.passenger_flow_info, 23003, "/ai/PassengerFlowStatisticsActivity")
                aiHomeFragment.add(AIHomeGroupBean(AIHomeGroupBean.TYPE_ACTION_ITEM, aiHomeActionBean, ""))
            }
        })
        setViewPermission(23005, object : OnHidePermissionListener {
            override fun showPermission() {
                val aiHomeActionBean = AIHomeActionBean(R.mipmap.customer_analysis, R.string.customer_analysis, 23005, "/ai/CustomerAnalyzeActivity")
                aiHomeFragment.add(AIHomeGroupBean(AIHomeGroupBean.TYPE_ACTION_ITEM, aiHomeActionBean, ""))
            }
        })
        setViewPermission(23006, object : OnHidePermissionListener {
            override fun showPermission() {
                val aiHomeActionBean = AIHomeActionBean(R.mipmap.member_management, R.string.customer_manager, 23006, "/ai/CustomerManagerActivity")
                aiHomeFragment.add(AIHomeGroupBean(AIHomeGroupBean.TYPE_ACTION_ITEM, aiHomeActionBean, ""))
            }
        })

        setViewPermission(23007, object : OnHidePermissionListener {
            override fun showPermission() {
                val aiHomeActionBean = AIHomeActionBean(R.mipmap.member_push, R.string.member_push, 23007, "/ai/AIStoreListActivity")
                aiHomeFragment.add(AIHomeGroupBean(AIHomeGroupBean.TYPE_ACTION_ITEM, aiHomeActionBean, ""))
            }
        })
        setViewPermission(23008, object : OnHidePermissionListener {
            override fun showPermission() {
                val aiHomeActionBean = AIHomeActionBean(R.mipmap.returned_customer, R.string.visitor_management, 23008, "/ai/CallerListActivity")
                aiHomeFragment.add(AIHomeGroupBean(AIHomeGroupBean.TYPE_ACTION_ITEM, aiHomeActionBean, ""))
            }
        })
        // The "other" header is added inside the same permission callback as the binding-equipment
        // item, so that header never appears without its item.
        setViewPermission(23009, object : OnHidePermissionListener {
            override fun showPermission() {
                aiHomeFragment.add(AIHomeGroupBean(AIHomeGroupBean.TYPE_GROUP_ITEM, null, Utils.getString(R.string.other)))
                val aiHomeActionBean = AIHomeActionBean(R.mipmap.add_device, R.string.binding_equipment, 23009, "/ai/BindingEquipmentActivity")
                aiHomeFragment.add(AIHomeGroupBean(AIHomeGroupBean.TYPE_ACTION_ITEM, aiHomeActionBean, ""))
            }
        })
    }

    private fun setAppErmission() {
        // A null store id or name becomes an empty string, and that value is what the first
        // statistics and visitor-count requests are sent with.
        departmentId = user.jdsStoreId ?: ""
        departmentName = user.jdsStoreName ?: ""
        view!!.findViewById<TextView>(R.id.tvStoreName).text = user.jdsStoreName ?: ""
        setMemberVisitorInform()
        getAIHomeMemberPFS()
    }

    /**
     * Runs on the main thread because both branches update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //在主线程执行
    fun initRxBus(rxBusEvent: RxBusEvent<Any>) {
        when (rxBusEvent.request) {
            // 10059 is the event_bus_select value passed to the store list when tvStoreName is
            // clicked. The event carries the chosen store, which replaces all three shared fields
            // before both panels reload.
            10059 -> {
                val selectStoreEventBean = rxBusEvent.data as SelectStoreEventBean
                departmentId = selectStoreEventBean.departmentId
                departmentName = selectStoreEventBean.departmentName
                erpStoreId = selectStoreEventBean.erpStoreId
                view!!.findViewById<TextView>(R.id.tvStoreName).text = selectStoreEventBean.departmentName
                setMemberVisitorInform()
                getAIHomeMemberPFS()
            }
            // Reloads both panels for the current store without changing it.
            10066 -> {
                setMemberVisitorInform()
                getAIHomeMemberPFS()
            }
        }
    }

    private fun setMemberVisitorInform() {
        // Permission 23002 controls the whole visitor-inform card. With it, the count is requested
        // and the card is shown. Without it, the card is hidden and no request is sent.
        setViewPermission(23002, object : OnHidePermissionListener {
            override fun showPermission() {
                getAiHomeInformCountNet(departmentId)
                view!!.findViewById<ConstraintLayout>(R.id.cVisitorInform).visibility = View.VISIBLE
            }

            override fun hidePermission(alertMsg: String?) {
                view!!.findViewById<ConstraintLayout>(R.id.cVisitorInform).visibility = View.GONE
            }

        })
    }

    private fun getAIHomeMemberPFS() {
        // Without permission 23001 no request is made. The alert message, or "--" when it is null,
        // is written into all four statistic fields in place of numbers.
        setViewPermission(23001, object : OnHidePermissionListener {
            override fun showPermission() {
                getAiHomeDayPFS(departmentId)
            }

            override fun alertPermission(alertMsg: String?) {
                view!!.findViewById<TextView>(R.id.tvPassengerNumber).text = alertMsg ?: "--"
                view!!.findViewById<TextView>(R.id.tvSaleroomMoney).text = alertMsg ?: "--"
                view!!.findViewById<TextView>(R.id.tvTurnoverRatioMoney).text = alertMsg ?: "--"
                view!!.findViewById<TextView>(R.id.tvPerTicketSalesMoney).text = alertMsg ?: "--"
            }

        })
    }

    private fun initViewClick() {
        // Only pull-to-refresh is used on this screen, so load-more is turned off.
        view!!.findViewById<SmartRefreshLayout>(R.id.srlAiHome).setEnableLoadMore(false)
        view!!.findViewById<SmartRefreshLayout>(R.id.srlAiHome).setOnRefreshListener(this)
        view!!.findViewById<TextView>(R.id.tvStoreName).setOnClickListener(this)
        view!!.findViewById<ConstraintLayout>(R.id.cVisitorInform).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tvStoreName -> {
                // Opens the store list. event_bus_select tells it to post the chosen store back as
                // request 10059, which initRxBus handles.
                val bundle = Bundle().apply {
                    putInt("select_Item_Number", 1)
                    putBoolean("show_all_select", true)
                    putInt("event_bus_select", 10059)
                    putString("page_skip", "")
                    putInt("show_no_bind", 1)
                }
                ARouter.getInstance().build("/ai/AIStoreListActivity").with(bundle).navigation()
            }
            R.id.cVisitorInform -> {
                // Permission 23002 is checked again at click time before opening the
                // members-to-visit page with the current store.
                setViewPermission(23002, object : JDSPermissionListener {
                    override fun showPermission() {
                        val bundle = Bundle().apply {
                            putString("ai_department_id", departmentId)
                            putString("ai_department_name", departmentName)
                            putString("ai_store_id", erpStoreId)
                        }
                        ARouter.getInstance().build("/ai/MembersToVisitActivity").with(bundle).navigation()
                    }
                })
            }
        }
    }

    /**
     * Expects position to be an action row, because header rows hold a null action bean and the !!
     * would throw on one.
     */
    override fun onClickListener(position: Int) {
        val aiHomeActionBean = aiHomeFragment[position].aiHomeActionBeans!!
        val itemAiHomeId = aiHomeActionBean.itemAiHomeType
        val itemAiHomeArout = aiHomeActionBean.itemAiHomeArout
        val bundle = Bundle()
        // For 23007 the route stored on the item (the store list) is bypassed and
        // MembersToVisitActivity opens instead. Every other item navigates to its own route. Both
        // branches pass the same three store extras.
        if (itemAiHomeId == 23007) {
            bundle.putString("ai_department_id", departmentId)
            bundle.putString("ai_department_name", departmentName)
            bundle.putString("ai_store_id", erpStoreId)
            ARouter.getInstance().build("/ai/MembersToVisitActivity").with(bundle).navigation()
        } else {
            bundle.putString("ai_department_id", departmentId)
            bundle.putString("ai_department_name", departmentName)
            bundle.putString("ai_store_id", erpStoreId)
            ARouter.getInstance().build(itemAiHomeArout).with(bundle).navigation()
        }

    }

    /**
     * No loading dialog is shown for the count request, so its callbacks have nothing to close.
     */
    private fun getAiHomeInformCountNet(departmentId: String) {
        mPresenter.getVisitorInformCount(departmentId, user.uniqueID ?: "")
    }
    private fun getAiHomeDayPFS(departmentId: String) {
        // The loading dialog opened here is closed by getAiHomePfsSuccess or getAiHomePfsFailed.
        showBasicLoading("")
        mPresenter.getAiHomePFS(departmentId, user.uniqueID ?: "")
    }

    /**
     * Repeats both permission-gated loads. The statistics callbacks finish the refresh
     * animation, and without permission 23001 it is finished here instead.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The count request never ends the refresh animation. Only the statistics path, or one of
        // the 23001 callbacks below, does.
        setViewPermission(23002, object : OnHidePermissionListener {
            override fun showPermission() {
                getAiHomeInformCountNet(departmentId)
            }
        })
        setViewPermission(23001, object : OnHidePermissionListener {
            override fun showPermission() {
                getAiHomeDayPFS(departmentId)
            }

            override fun alertPermission(alertMsg: String?) {
                refreshLayout.finishRefresh()
                view!!.findViewById<TextView>(R.id.tvPassengerNumber).text = alertMsg ?: "--"
                view!!.findViewById<TextView>(R.id.tvSaleroomMoney).text = alertMsg ?: "--"
                view!!.findViewById<TextView>(R.id.tvTurnoverRatioMoney).text = alertMsg ?: "--"
                view!!.findViewById<TextView>(R.id.tvPerTicketSalesMoney).text = alertMsg ?: "--"
            }

            // When access is hidden the animation still has to stop, but the statistic texts keep
            // their current values.
            override fun hidePermission(alertMsg: String?) {
                refreshLayout.finishRefresh()
            }
        })
    }

    override fun getAiHomePfsSuccess(aiHomePFSBean: AiHomePFSBean) {
        // finishRefresh(100) ends the animation after a 100 ms delay. The same call runs on the
        // failure path, so a refresh ends either way.
        if (view!!.findViewById<SmartRefreshLayout>(R.id.srlAiHome) != null) view!!.findViewById<SmartRefreshLayout>(R.id.srlAiHome).finishRefresh(100)
        closeBaseLoadingDialog()
        // Missing values show as "0", not blank.
        view!!.findViewById<TextView>(R.id.tvPassengerNumber).text = aiHomePFSBean.passengerNumber ?: "0"
        view!!.findViewById<TextView>(R.id.tvSaleroomMoney).text = aiHomePFSBean.saleroomMoney ?: "0"
        // The turnover ratio always gets "%" appended after Utils.saveString. For example, a
        // result of "12.5" is shown as "12.5%".
        view!!.findViewById<TextView>(R.id.tvTurnoverRatioMoney).text = Utils.saveString(aiHomePFSBean.turnoverRatioMoney) + "%"
        view!!.findViewById<TextView>(R.id.tvPerTicketSalesMoney).text = aiHomePFSBean.perTicketSalesMoney  ?: "0"
    }

    override fun getAiHomePfsFailed(errorMsg: String?, errorIndex: String?, netFailed: NetStateEnum) {
        if (view!!.findViewById<SmartRefreshLayout>(R.id.srlAiHome) != null) view!!.findViewById<SmartRefreshLayout>(R.id.srlAiHome).finishRefresh(100)
        closeBaseLoadingDialog()
        // Shows the server message when there is one, and otherwise the generic get_data_file
        // string. The statistic texts keep their previous values.
        ToastTools.showToast(errorMsg ?: Utils.getString(R.string.get_data_file))
    }

    override fun VisitorInformCountSuccess(visitorInformBean: VisitorInformBean) {
        //无需加载中
        if (visitorInformBean.visitorInformCount == null) {
            // A null count hides the badge completely instead of showing zero.
            view!!.findViewById<TextView>(R.id.tvVisitorInform).visibility = View.GONE
        } else {
            view!!.findViewById<TextView>(R.id.tvVisitorInform).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tvVisitorInform).text = visitorInformBean.visitorInformCount
        }
    }

    /**
     * On failure the badge is only hidden; no toast is shown, unlike the statistics failure.
     */
    override fun VisitorInformCountFailed(errorMsg: String?, errorIndex: String?, netFailed: NetStateEnum) {
        //无需加载中
        view!!.findViewById<TextView>(R.id.tvVisitorInform).visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the registration in onCreate, so events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }
}
