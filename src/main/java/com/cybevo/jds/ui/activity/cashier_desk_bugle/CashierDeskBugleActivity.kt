/*
 * Shows the speakers bound to one cashier desk, loaded through CashierDeskBuglePresenter, with
 * search filtering, pull-to-refresh and unbinding of single rows. sourceDataBugle keeps the last
 * full list from the server. cashierDeskBugle is the filtered list the adapter shows, so adapter
 * positions index cashierDeskBugle. onCreate runs initBundle before the first load because the
 * request uses ltdBean's device code. The screen reloads on an EventBus event with request 10068
 * and posts that same event after a successful unbind.
 */
package com.cybevo.jds.ui.activity.cashier_desk_bugle

import android.os.Bundle
import android.text.Editable
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.RxBusEvent
import com.cybevo.common.bean.base.LTDBean
import com.cybevo.common.ui.dialog.AlertCommonDialog
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.listener.TextWatcherListener
import com.cybevo.common.weight.recycle.RecycleViewDivider
import com.cybevo.jds.R
import com.cybevo.jds.bean.activity.CashierDeskBugleBean
import kotlinx.android.synthetic.main.activity_device_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable

class CashierDeskBugleActivity : MVPBaseActivity<CashierDeskBugleContract.CashierDeskBugleView, CashierDeskBuglePresenter>(),
        CashierDeskBugleContract.CashierDeskBugleView, OnRefreshListener, CashierDeskBugleAdapter.UnbindStore {
    private var bugleAdapter: CashierDeskBugleAdapter? = null  // 喇叭适配器
    private var ltdBean: LTDBean? = null                       // 每行数据bean
    private var sourceDataBugle: MutableList<CashierDeskBugleBean> = mutableListOf() //喇叭列表原始数据
    private var cashierDeskBugle: MutableList<CashierDeskBugleBean> = mutableListOf() //数据源

    override fun getLayoutId(): Int {
        return R.layout.activity_device_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so event 10068 can reload the list while
        // the screen exists.
        EventBus.getDefault().register(this)
        initToolbar()
        initEdListener()
        initLoadPage()
        initRefreshRecycle()
        initBundle()
        getCashierDeskBugleList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initEventBus(rxBusEvent: RxBusEvent<Any>) {
        when (rxBusEvent.request) {
            // Reloads on event 10068, including the event this screen posts itself after an
            // unbind.
            10068 -> {
                getCashierDeskBugleList()
            }
            else -> {
            }
        }
    }

    private fun initEdListener() {
        etSearchCashierDesk.addTextChangedListener(object : TextWatcherListener() {
            override fun afterTextChanged(s: Editable?) {
                val inputStr = s?.toString()
                // The displayed list is rebuilt from sourceDataBugle on every text change rather
                // than narrowed step by step.
                cashierDeskBugle.clear()
                // A non-empty query keeps rows whose SpeakerId contains it as a case-sensitive
                // substring, e.g. "12" keeps "A123" and drops "A213". A null or empty query
                // restores the full list.
                if (inputStr != null && inputStr != "") {
                    for (temp in sourceDataBugle) {
                        if (temp.SpeakerId.contains(inputStr)) {
                            cashierDeskBugle.add(temp)
                        }
                    }
                } else {
                    cashierDeskBugle.addAll(sourceDataBugle)
                }
                if (bugleAdapter != null) bugleAdapter!!.notifyDataSetChanged()
            }
        })
    }

    private fun initBundle() {
        // The !! throws if the screen is started without extras, so callers must always pass a
        // bundle.
        val bundle = intent.extras!!
        ltdBean =
            bundle.getSerializable("store_cashier_desk") as LTDBean? // 获取当前收银台的名字
        tbvDerviceList.setTitleText(ltdBean?.strDeviceName ?: "")
    }

    private fun initToolbar() {
        tbvDerviceList.setRightTitle(Utils.getString(R.string.add_device))
        tbvDerviceList.setRightShow(true)
        //添加设备按钮
        tbvDerviceList.setOnRightClick {
            val bundle = Bundle()
            // Passes the same desk bean and page type 1 on to the speaker list screen.
            bundle.putSerializable("store_cashier_desk", ltdBean as Serializable?)
            bundle.putInt("bugle_list_page_type", 1)
            ARouter.getInstance().build("/jds/BugleDeviceListActivity").with(bundle).navigation(this)
        }
    }

    private fun initLoadPage() {
        clDeviceLList.setLoadView()
        clDeviceLList.setEmptyView(Utils.getString(R.string.no_data), R.mipmap.no_member)
        clDeviceLList.setFailedView(Utils.getString(R.string.brvah_load_end), R.mipmap.load_error)
        clDeviceLList.setOnAgainRequestListener {
            // Moves the container to state 3 before retrying, the same state onRefresh sets. The
            // result callbacks then set 2 on success, 0 when empty and 1 otherwise.
            clDeviceLList.setState(3)
            getCashierDeskBugleList()
        }
    }

    private fun initRefreshRecycle() {
        srlDeviceLList.setEnableLoadMore(false)
        srlDeviceLList.setOnRefreshListener(this)
        recycleDeviceLList.layoutManager = LinearLayoutManager(this)
        recycleDeviceLList.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, Utils.dip2px(1F), Utils.getColor(R.color.color_F5F5F5)))
        bugleAdapter = CashierDeskBugleAdapter(R.layout.item_bugle_child, cashierDeskBugle)
        bugleAdapter!!.setUnbindStore(this)
        recycleDeviceLList.adapter = bugleAdapter
    }

    override fun unbindStore(position: Int) {
        // The row is read from the filtered list, matching the adapter's positions, before the
        // dialog opens.
        val `is` = cashierDeskBugle[position]

        val dialog = AlertCommonDialog.newInstance(Utils.getString(R.string.is_unbind_bugle_alert), Utils.getString(R.string.cancel), Utils.getString(R.string.sure), false)
        dialog.setOnDialogRightClickListener {
            // Unbinding starts only after the right dialog button is pressed. The position is
            // carried through so the success callback removes the same row.
            mPresenter.unbindCashierDeskBugle(user.shopID, user.userID, ltdBean?.strDeviceCode ?: "", `is`?.SpeakerId
                    ?: "", position)
        }
        dialog.showDialog(supportFragmentManager)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        clDeviceLList.setState(3)
        getCashierDeskBugleList()
    }

    private fun getCashierDeskBugleList() {
        mPresenter.getCashierDeskBugleList(user.shopID, ltdBean?.strDeviceCode ?: "")
    }

    override fun cashierDeskBugleListSuccess(cashierDeskBugle: List<CashierDeskBugleBean>) {
        // Ends the refresh animation with a delay of 100, whether the load succeeded or failed.
        srlDeviceLList?.finishRefresh(100)
        // Both lists are refilled from the result, so later searches filter the new data.
        this.cashierDeskBugle.clear()
        this.sourceDataBugle.clear()
        this.sourceDataBugle.addAll(cashierDeskBugle)
        this.cashierDeskBugle.addAll(cashierDeskBugle)
        bugleAdapter?.notifyDataSetChanged()
        clDeviceLList.setState(2)
    }

    override fun cashierDeskBugleListFailed(netStateEnum: NetStateEnum, s: String?, code: String?) {
        srlDeviceLList?.finishRefresh(100)
        if (netStateEnum == NetStateEnum.EMPTY) {
            clDeviceLList.setState(0)
        } else {
            clDeviceLList.setState(1)
        }
    }

    override fun unbindCashierDeskBugleSuccess(position: Int) {
        // Removes the row only from the displayed list. sourceDataBugle keeps it until the reload
        // triggered by event 10068 replaces the data.
        cashierDeskBugle.removeAt(position)
        bugleAdapter?.notifyDataSetChanged()
        EventBus.getDefault().post(RxBusEvent<Any>(10068))
        // Finishes the screen once no rows remain displayed.
        if (cashierDeskBugle.size <= 0) {
            finish()
        }
    }

    override fun unbindCashierDeskBugleFailed(s: String?, code: String?) {
        // Falls back to the generic unbind-failed text when the server gives no message.
        ToastTools.showToast(s ?: Utils.getString(R.string.unbind_failed))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onCreate.
        EventBus.getDefault().unregister(this)
    }
}
