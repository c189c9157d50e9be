/*
 * Shows a shop's stores as an expandable list, each store grouping its bound speaker devices, and
 * lets the user search, refresh, open a device's settings or unbind it. Results arrive through the
 * presenter's getShopStoreBugle callback into two lists: sourceBean keeps the full result, and
 * bugleBean holds what the adapter displays. The search box refilters bugleBean from sourceBean
 * without another request. Pull-to-refresh, an EventBus event with request code 10068 and a
 * successful unbind all reload through getRequestBugle. The container clBugleSet is set to state 3
 * before each reload, then moved to 2, 0 or 1 by the success or failure callbacks.
 */
package com.cybevo.jds.ui.activity.bugle

import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.cybevo.common.base.dialog.CommonDialog
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.RxBusEvent
import com.cybevo.common.bean.base.LTDBean
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.listener.TextWatcherListener
import com.cybevo.jds.R
import com.cybevo.jds.bean.activity.DevicesBean
import kotlinx.android.synthetic.main.activity_bugle_set.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StoreBugleActivity : MVPBaseActivity<StoreBugleContract.StoreBugleView,
        StoreBuglePresenter>(), StoreBugleContract.StoreBugleView,
    ExpandableListView.OnGroupClickListener, OnRefreshListener,
    StoreBugleAdapter.OnClickItemClick {

    private var bugleAdapter: StoreBugleAdapter? = null
    /**
     * Full result of the last load; the search filter reads from it but never changes it.
     */
    private var sourceBean: MutableList<DevicesBean> = mutableListOf()
    /**
     * The adapter is built with this very list, so it is always cleared and refilled in place
     * instead of being reassigned. It shares its DevicesBean objects with sourceBean.
     */
    private var bugleBean: MutableList<DevicesBean> = mutableListOf()

    override fun getLayoutId(): Int = R.layout.activity_bugle_set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so the activity stops receiving events once it
        // is destroyed.
        EventBus.getDefault().register(this)
        initViewClickListener()
        initEdListener()
        getRequestBugle()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initRxBus(rxBusEvent: RxBusEvent<Any>) = when (rxBusEvent.request) {

        10068 -> getRequestBugle()
        else -> {
        }
    }

    private fun initViewClickListener() {
        initRefreshLoad()
        tbvBugleSet.setOnRightClick {
            //跳转喇叭设备列表
            val bundle = Bundle()
            bundle.putSerializable("store_cashier_desk", null)
            bundle.putInt("bugle_list_page_type", 0)
            ARouter.getInstance().build("/jds/BugleDeviceListActivity").with(bundle)
                .navigation(this)
        }
        butBindBugle.setOnClickListener {
            val bundle = Bundle()
            bundle.putSerializable("store_cashier_desk", null)
            bundle.putString("bundle_bugle_info", "")
            ARouter.getInstance().build("/jds/BingBugleActivity").navigation(this)
        }
    }

    private fun initEdListener() {
        etSearchCashierDesk.addTextChangedListener(object : TextWatcherListener() {

            // Rebuilds bugleBean from sourceBean on every edit. An empty box restores every store;
            // otherwise a store is kept when its name contains the text or any of its devices'
            // names does. Matching is case-sensitive: the text "A" keeps a store named "Main" only
            // if one of its device names contains an uppercase "A".
            override fun afterTextChanged(editable: Editable?) {
                val contentStr: String? = editable?.toString()
                bugleBean.clear()
                if (contentStr.isNullOrEmpty()) {
                    bugleBean.addAll(sourceBean)
                    bugleAdapter?.notifyDataSetChanged()
                } else {
                    sourceBean.forEach {
                        // A null store name is treated as empty, so such a store can only match
                        // through its devices.
                        if ((it.strStoreName
                                ?: "").contains(contentStr)
                        ) {
                            bugleBean.add(it)
                        } else {
                            it.ltd?.let { ltdBeans ->
                                if (ltdBeans.size > 0) {
                                    // 门店只加入一次，即使有多个设备名匹配
                                    if (ltdBeans.any { ltdBean -> ltdBean.strDeviceName.contains(contentStr) })
                                        bugleBean.add(it)
                                }
                            }
                        }
                    }
                    bugleAdapter?.notifyDataSetChanged()
                }
            }
        })
    }

    private fun initRefreshLoad() {
        clBugleSet.setLoadView()
        clBugleSet.setEmptyView(
            Utils.getString(R.string.no_data_bugle),
            Utils.getString(R.string.bing_bugle), R.mipmap.no_member
        )
        clBugleSet.setFailedView(
            Utils.getString(R.string.brvah_load_end),
            R.mipmap.load_error
        )
        // Every request path sets state 3 first; shopStoreBugleSuccess later sets 2, and
        // shopStoreBugleFailed sets 0 or 1.
        clBugleSet.state = 3
        // The retry action of the state view opens the bind screen instead of repeating the
        // request.
        clBugleSet.setOnAgainRequestListener {

            val bundle = Bundle()
            bundle.putSerializable("store_cashier_desk", null)
            bundle.putString("bundle_bugle_info", "")
            ARouter.getInstance().build("/jds/BingBugleActivity").navigation(this)

        }

        slBugleSet.setOnRefreshListener(this)
        // Load-more is off, so only pull-to-refresh reaches onRefresh.
        slBugleSet.setEnableLoadMore(false)

        bugleAdapter = StoreBugleAdapter(this, bugleBean)
        bugleAdapter?.setOnClickItemClick(this)
        recycleBugleSet.setAdapter(bugleAdapter)
        recycleBugleSet.setOnGroupClickListener(this)
    }

    override fun onGroupClick(parent: ExpandableListView?, v: View?, groupPosition: Int, l: Long):
            Boolean {
        // This is read before the list applies the click, so it is the state before expanding or
        // collapsing.
        val isExpanded = parent!!.isGroupExpanded(groupPosition)// 获取扩展是否显示
        bugleAdapter!!.setIndicatorState(groupPosition, isExpanded)
        // The flag stays true until the next load resets every store's isSelect to false.
        bugleBean[groupPosition].isSelect = true
        bugleAdapter?.notifyDataSetChanged()
        //如果不需要展开子项则返回true，否则返回false
        return false
    }

    override fun unbindStore(groupPosition: Int, childPosition: Int) {

        // A null device list or a null entry leaves childBean null, and the dialog then falls back
        // to an empty name and count.
        val childBean: LTDBean? = bugleBean[groupPosition].ltd?.get(childPosition)
        val contentStr = String.format(
            Utils.getString(R.string.unbind_checkstand_alert), childBean?.strDeviceName ?: "",
            childBean?.count ?: ""
        )
        val spannableStr = SpannableString(contentStr)
        val colorRed = Utils.getColor(R.color.color_FF5555)
        // Colors exactly one character, the tenth from the end of the formatted text; for a
        // 40-character message that is the range 30 to 31. The right character is colored only if
        // the alert string keeps that layout.
        spannableStr.setSpan(
            ForegroundColorSpan(colorRed),
            spannableStr.length - 10, spannableStr.length - 9,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        val dialog = CommonDialog.newInstance().setLayoutId(R.layout.dialog_common_alert)
        dialog.setConvertListener { viewHolder, _ ->
            val tvAlertMsg = viewHolder!!.getView<TextView>(R.id.tv_common_dialog_msg)
            tvAlertMsg.text = spannableStr
            viewHolder.setOnClickListener(R.id.tv_cancel_dialog) { dialog.dismissDialog() }
            viewHolder.setOnClickListener(R.id.tv_sure_dialog) {
                dialog.dismissDialog()
                // This runs only after the user confirms. With a null child the device code sent
                // is empty, and success ignores the position and reloads the whole list.
                mPresenter.unbindAllBugle(
                    user.shopID, user.userID, "1", childBean?.strDeviceCode
                        ?: "", 0
                )
            }
        }
        dialog.setDimAmout(0.5f)
        dialog.showDialog(supportFragmentManager)
    }

    override fun onItemClick(groupPosition: Int, childPosition: Int) {
        val childBean: LTDBean? = bugleBean[groupPosition].ltd?.get(childPosition)
        // A null device list or entry shows a failure toast instead of navigating.
        if (childBean != null) {
            //跳转门店收银台蜂鸣器设置
            val bundle = Bundle()
            bundle.putSerializable("store_cashier_desk", childBean)
            ARouter.getInstance().build("/jds/CashierDeskBugleActivity")
                .with(bundle).navigation(this)
        } else {
            ToastTools.showToast(Utils.getString(R.string.cashier_desk_failed))
        }
    }

    override fun onRefresh(refreshlayout: RefreshLayout) {
        // Resets the state view the same way as every other reload before requesting again.
        clBugleSet.state = 3
        getRequestBugle()
    }

    /**
     * Passes true as the last argument for every reload, whether it comes from onCreate, an event,
     * pull-to-refresh or an unbind.
     */
    private fun getRequestBugle() = mPresenter.getShopStoreBugle(
        user.shopID,
        Utils.getString(R.string.get_data_load),
        true
    )

    /**
     * The parameter shadows the field, so this.bugleBean is the displayed list and bugleBean is
     * the response. When isRefresh is true both lists are emptied first; otherwise the response is
     * appended. Each store's isSelect is cleared before it is copied into both lists, and
     * finishRefresh(100) ends the pull-to-refresh animation after 100 ms.
     */
    override fun shopStoreBugleSuccess(bugleBean: List<DevicesBean>, isRefresh: Boolean) {
        slBugleSet.finishRefresh(100)
        if (isRefresh) {
            this.bugleBean.clear()
            this.sourceBean.clear()
        }
        bugleBean.forEach {
            it.isSelect = false
        }
        sourceBean.addAll(bugleBean)
        this.bugleBean.addAll(bugleBean)
        bugleAdapter?.notifyDataSetChanged()
        clBugleSet.state = 2
    }

    override fun shopStoreBugleFailed(failedType: NetStateEnum, errorMsg: String?, errorCode: String?) {
        slBugleSet.finishRefresh(100)
        // An EMPTY result gets state 0 and every other failure type gets 1; the lists keep their
        // previous contents.
        if (failedType == NetStateEnum.EMPTY) {
            clBugleSet.state = 0
        } else {
            clBugleSet.state = 1
        }
    }

    override fun unbindAllBugleSuccess(position: Int) {
        clBugleSet.state = 3
        getRequestBugle()
    }

    override fun unbindAllBugleFailed(errorMsg: String?, errorCode: String?) {
        // Falls back to a local message when the presenter gives no text.
        ToastTools.showToast(errorMsg ?: Utils.getString(R.string.unbind_failed))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
