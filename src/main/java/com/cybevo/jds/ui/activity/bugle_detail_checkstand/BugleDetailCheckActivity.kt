/*
 * Shows the cash desks bound to one speaker device, whose id is read from the launching intent,
 * and lets the user filter, refresh, add or unbind them. onCreate reads that id before it builds
 * the adapter, and then asks the presenter for the list. The presenter's callbacks fill two lists:
 * a full copy, and a displayed copy that the adapter draws. Typing in the search field rebuilds
 * the displayed copy from the full one. An unbind goes through a confirm dialog and then the
 * presenter; on success the row is removed and event 10068 is posted, which this activity also
 * receives and answers with a reload.
 */
package com.cybevo.jds.ui.activity.bugle_detail_checkstand

import android.os.Bundle
import android.text.Editable

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.RxBusEvent
import com.cybevo.common.ui.dialog.AlertCommonDialog
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.listener.TextWatcherListener
import com.cybevo.common.weight.recycle.RecycleViewDivider
import com.cybevo.jds.R
import com.cybevo.jds.bean.activity.BugleDetailCheckBean
import kotlinx.android.synthetic.main.activity_device_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BugleDetailCheckActivity : MVPBaseActivity<BugleDetailCheckContract.BugleDetailCheckView, BugleDetailCheckPresenter>(), BugleDetailCheckContract.BugleDetailCheckView,
    OnRefreshListener, BugleDetailCheckAdapter.UnbindStore {
    /**
     * Created in initLoadPage and null before that, which is why the later calls use ?.
     */
    private var bugleDetailCheckAdapter: BugleDetailCheckAdapter? = null

    //所有音响下的收银台列表 - 用于过滤
    private val sourceDataBugle = arrayListOf<BugleDetailCheckBean>()
    /**
     * Rows currently displayed. The adapter holds this same list object, so it is only cleared and
     * refilled in place and never reassigned; notifyDataSetChanged then shows the change.
     */
    private val bugleDetailCheckBean = arrayListOf<BugleDetailCheckBean>()

    /**
     * Speaker id taken from the intent; it stays empty until initBundle runs.
     */
    private var bugleDeviceId = ""

    override fun getLayoutId() = R.layout.activity_device_list


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before any load starts and unregistered in onDestroy, so reload events arrive
        // for the whole life of the screen.
        EventBus.getDefault().register(this)
        initToolbar()
        // Must run before initLoadPage, because the adapter stores bugleDeviceId when it is
        // constructed; with the order swapped, every row would show an empty ID.
        initBundle()
        initLoadPage()
        initEdListener()
        getDeviceDetailList()
    }

    /**
     * Delivered on the main thread. Only request 10068 is handled, including the one this activity
     * posts after its own unbind, so a successful unbind ends in a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initRxBus(rxBusEvent: RxBusEvent<Any>) {
        when (rxBusEvent.request) {
            //收到刷新事件后 重新加载数据
            10068 -> {
                clDeviceLList.setState(3)
                getDeviceDetailList()
            }
        }
    }

    private fun initToolbar() {
        tbvDerviceList.setTitleText(Utils.getString(R.string.device_detail))
        tbvDerviceList.setRightTitle(Utils.getString(R.string.add_cheakstand))
        tbvDerviceList.setRightShow(true)
        tbvDerviceList.setOnRightClick { addCheckstand() }
    }

    /**
     * 为音响绑定收银台
     */
    private fun addCheckstand() {
        val bundle = Bundle()
        // Sends a null store_cashier_desk together with the speaker id, so the target screen
        // receives both keys.
        bundle.putSerializable("store_cashier_desk", null)
        bundle.putString("bundle_bugle_info", bugleDeviceId)
        ARouter.getInstance().build("/jds/BingBugleActivity").with(bundle).navigation(this)
    }

    private fun initBundle() {
        // Throws if the activity was started without extras; a missing key falls back to an empty
        // string.
        bugleDeviceId = intent.extras!!.getString("bundle_bugle_info", "") ?: ""
    }

    private fun initLoadPage() {
        clDeviceLList.setLoadView()
        clDeviceLList.setEmptyView(Utils.getString(R.string.no_cheakstand),Utils.getString(R.string.add_cheakstand), R.mipmap.no_member)
        clDeviceLList.setFailedView(Utils.getString(R.string.brvah_load_end), R.mipmap.load_error)
        // The retry action opens the add screen instead of reloading.
        clDeviceLList.setOnAgainRequestListener { addCheckstand() }
        // Only pull-to-refresh is enabled; the list is loaded in one request with no paging.
        srlDeviceLList.setEnableLoadMore(false)
        srlDeviceLList.setOnRefreshListener(this)
        recycleDeviceLList.layoutManager = LinearLayoutManager(this)
        recycleDeviceLList.addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.HORIZONTAL,
                Utils.dip2px(1F),
                Utils.getColor(R.color.color_F5F5F5)
            )
        )
        bugleDetailCheckAdapter = BugleDetailCheckAdapter(R.layout.device_checkstand_list, bugleDetailCheckBean,bugleDeviceId)
        recycleDeviceLList.adapter = bugleDetailCheckAdapter
        bugleDetailCheckAdapter!!.setUnbindStore(this)
    }

    private fun initEdListener() {
        etSearchCashierDesk.addTextChangedListener(object : TextWatcherListener() {
            override fun afterTextChanged(s: Editable?) {
                val ss = s?.toString()
                bugleDetailCheckBean.clear()
                // An empty query restores the full list. Otherwise a row stays if its device name
                // or store name contains the text, with case counted: "A1" keeps "Desk A1" but not
                // "desk a1". A null name counts as an empty string.
                if (ss.isNullOrEmpty()) {
                    bugleDetailCheckBean.addAll(sourceDataBugle)
                } else {
                    sourceDataBugle.forEach {
                        if ((it.strDeviceName ?: "").contains(ss) || (it.strStoreName ?: "").contains(ss)) {
                            bugleDetailCheckBean.add(it)
                        }
                    }
                }
                bugleDetailCheckAdapter?.notifyDataSetChanged()
            }
        })
    }

    private fun getDeviceDetailList() {
        // deviceType is always sent as an empty string from this screen.
        mPresenter.getBugleCheckstand(user.shopID,bugleDeviceId,"")
    }

    /**
     * position indexes the displayed, possibly filtered, list. It is forwarded to the presenter
     * and comes back in unbindCashierDeskBugleSuccess, where the same index is read again.
     */
    override fun unbindStore(position: Int) {
        val dataItem = bugleDetailCheckBean[position]
        val dialog = AlertCommonDialog.newInstance(
            Utils.getString(R.string.is_unbind_checkstand_alert),
            Utils.getString(R.string.cancel),
            Utils.getString(R.string.sure),
            false
        )
        dialog.setOnDialogRightClickListener {
            //解绑
            mPresenter.unbindCashierDeskBugle(user.shopID, user.userID, dataItem.strDeviceCode,bugleDeviceId,position)
        }
        dialog.showDialog(supportFragmentManager)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        clDeviceLList.setState(3)
        mPresenter.getBugleCheckstand(user.shopID,bugleDeviceId,"")
    }


    /**
     * The parameter shadows the field, hence this. Both lists are replaced with the result, so
     * search text already in the field is applied again only on its next edit.
     */
    override fun getBugleCheckstandSuccess(bugleDetailCheckBean: MutableList<BugleDetailCheckBean>) {
        srlDeviceLList.finishRefresh(100)
        this.bugleDetailCheckBean.clear()
        sourceDataBugle.clear()
        this.bugleDetailCheckBean.addAll(bugleDetailCheckBean)
        sourceDataBugle.addAll(bugleDetailCheckBean)
        bugleDetailCheckAdapter?.notifyDataSetChanged()
        clDeviceLList.setState(2)
    }

    override fun getBugleCheckstandFailed(
        netStateEnum: NetStateEnum,
        failedMsg: String?,
        failedCode: String?
    ) {
        srlDeviceLList.finishRefresh(100)
        // EMPTY, which the presenter also sends for a null or zero-length list, maps to state 0;
        // every other failure maps to state 1.
        if (netStateEnum == NetStateEnum.EMPTY) {
            clDeviceLList.setState(0)
        } else {
            clDeviceLList.setState(1)
        }
    }


    override fun unbindCashierDeskBugleSuccess(position: Int) {
        // The item is removed from both lists, so it also leaves the full copy when the displayed
        // list is filtered.
        val dataItem = bugleDetailCheckBean[position]
        sourceDataBugle.remove(dataItem)
        this.bugleDetailCheckBean.remove(dataItem)
        EventBus.getDefault().post(RxBusEvent<Any>(10068))
        bugleDetailCheckAdapter?.notifyDataSetChanged()
    }

    override fun unbindCashierDeskBugleFailed(s: String?, code: String?) {
        // Falls back to a local message when the server gives none.
        ToastTools.showToast(s ?: Utils.getString(R.string.unbind_failed))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
