/*
 * Shows one staff member's details, fetched by the presenter for the user_id passed in the extras,
 * and lets the user open edit and picker screens or turn the statistics flag on and off. onCreate
 * registers for EventBus, reads the extras (which also set up the toolbar), wires the click
 * handlers and then asks for the data, so userId is set before the first fetch.
 * checkStaffInfoSuccess fills every row and caches the bean, the role list and the member stores,
 * which the click handlers later pass on through ARouter. A bus event with request 10069 fetches
 * everything again, and onDestroy unregisters from the bus.
 */
package com.alrevel.service.ui.activity.manage.staff_info

import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.alrevel.service.R
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.RxBusEvent
import com.cybevo.common.bean.activity.StaffInfoBean
import com.cybevo.common.bean.activity.StoreDeviceListBean
import com.cybevo.common.bean.activity.user_role.UserRoleBean
import com.cybevo.common.ui.dialog.AlertCommonDialog
import com.cybevo.common.utils.common.GlideUtil
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.toast.ToastTools

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_staff_info.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StaffInfoActivity : MVPBaseActivity<StaffInfoContract.StaffInfoView, StaffInfoPresenter>(), StaffInfoContract.StaffInfoView {

    /**
     * Id of the staff member being shown, not the logged-in user (that is user.userID). It is used
     * for the fetch, the cashier desk picker and the statistics update.
     */
    private var userId = ""
    private var toolbarTitle = ""
    //统计
    private var openStatistics = ""

    /**
     * Stays null until the first successful fetch, so the toolbar edit button can send null if it
     * is tapped before the data arrives.
     */
    private var staffInfoBean: StaffInfoBean? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_staff_info
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is paired with unregister in onDestroy; without that the bus would keep
        // delivering events to a destroyed activity.
        EventBus.getDefault().register(this)
        // Must run before getStaffInfo because it sets userId; a missing extra leaves userId as
        // "".
        initBundle()
        initViewClickListener()
        getStaffInfo()
    }

    /**
     * Delivered on the main thread, so the reload may touch views. Events with any other request
     * value are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initEventBus(rxBusEvent: RxBusEvent<Any>) {
        if (rxBusEvent.request == 10069) {
            getStaffInfo()
        }
    }

    private fun initBundle() {
        val bundle = intent.extras
        userId = bundle?.getString("user_id", "") ?: ""
        // The default title resource is used both when the key is missing and when there are no
        // extras at all.
        toolbarTitle = bundle?.getString("toolbar_title", Utils.getString(R.string.personage_info)) ?: Utils.getString(R.string.personage_info)
        openStatistics = bundle?.getString("open_statistics", "close") ?: "close"

        tbvCompile.setTitleText(toolbarTitle)
        // Only the exact value "open" shows the statistics row and hides the toolbar edit button;
        // any other value, including the default "close", does the opposite, so the two are never
        // shown together.
        if ("open" == openStatistics) {
            clOpenStatistics.visibility = View.VISIBLE
            tbvCompile.setRightShow(false)
        } else {
            clOpenStatistics.visibility = View.GONE
            tbvCompile.setRightShow(true)
        }
    }

    private fun initViewClickListener() {
        // The ERP account row is visible only when Utils.isErp(user) returns true for the
        // logged-in user.
        if (Utils.isErp(user)){
            tvErpAccount.visibility = View.VISIBLE
        }else{
            tvErpAccount.visibility = View.GONE
        }

        tbvCompile.setOnRightClick {
            val bundle = Bundle()
            bundle.putSerializable("update_staff", staffInfoBean)
            ARouter.getInstance().build("/service/UpdateStaffActivity")
                .with(bundle).navigation(this)
        }

        // All three pickers get more_single_select = 3 and their own request code (40506, 40504,
        // 40503). This one also passes the staff member's userId.
        tvTransactionFlow.setSelectEditClick {
            val bundle = Bundle()
            bundle.putInt("more_single_select", 3)
            bundle.putString("user_id", userId)
            ARouter.getInstance().build("/service/SelectCashierDeskActivity")
                .with(bundle).navigation(this, 40506)
        }

        tvUserRole.setSelectEditClick {
            val bundle = Bundle()
            bundle.putInt("more_single_select", 3)
            // rolesList comes from the last load and is null before any data arrives.
            bundle.putSerializable("check_role", rolesList)
            ARouter.getInstance().build("/service/SelectRoleActivity")
                .with(bundle).navigation(this, 40504)
        }

        tvMemberScope.setSelectEditClick {
            val bundle = Bundle()
            bundle.putInt("more_single_select", 3)
            bundle.putSerializable("member_range", memberStores)
            ARouter.getInstance().build("/service/SelectStoreActivity")
                .with(bundle).navigation(this, 40503)
        }

        clOpenStatistics.setOnClickListener {
            // Asks for the opposite of the current switch state. The switch itself changes only in
            // updateViewStatisticsSuccess, so a failed request leaves it as it was.
            isOpenStatistics(!switchOpenStatistics.isChecked)
        }
    }

    private fun getStaffInfo() {
        mPresenter.getCheckStaffInfo(userId)
    }

    private fun isOpenStatistics(isOpen: Boolean) {
        // Sends the logged-in user's id and shop together with the id of the staff member shown
        // here.
        mPresenter.updateViewStatistics(user.userID, userId, user.shopID, isOpen)
    }

    override fun checkStaffInfoSuccess(staffInfoBean: StaffInfoBean) {
        this.staffInfoBean = staffInfoBean

        GlideUtil.loadImageView(this, staffInfoBean.wxAvatar, ivStaffHead, R.mipmap.default_head, R.mipmap.default_head)
        tvSelectStore.setRightEditText(staffInfoBean.strstorename ?: "")
        tvStaffName.setRightEditText(staffInfoBean.realName ?: "")
        tvUserNick.setRightEditText(staffInfoBean.strNickName ?: "")
        tvPhoneCode.setRightEditText(staffInfoBean.strTel ?: "")
        // A sex value equal to the fixed string selects the first icon; any other value, including
        // null, selects the second.
        setStaffSex(staffInfoBean.userSex == "男")
        tvIdNumber.setRightEditText(staffInfoBean.idNo ?: "")

        setRole(staffInfoBean)

        tvErpAccount.setRightEditText(staffInfoBean.erpUserName ?: "")

        // When nTradeStore equals 3, the row text is built from the strTradeStore device list; any
        // other value shows tradename.
        if (staffInfoBean.nTradeStore != 3) {
            tvTransactionFlow.setRightEditText(staffInfoBean.tradename ?: "")
        } else {
            strTradeStore(staffInfoBean)
        }
        memberStores(staffInfoBean)

        // The switch is checked only when the server value equals "1".
        switchOpenStatistics.isChecked = (staffInfoBean.isChecked ?: 0) == "1"
    }

    private var rolesList:ArrayList<UserRoleBean>? = null
    private fun setRole(staffInfoBean: StaffInfoBean) {
        // Replaced on every load. With one role the row shows that role's name. With several it
        // uses the selectMoreRole format, so three roles give format(firstName, 3). A null or
        // empty list leaves the row text unchanged.
        rolesList = staffInfoBean.roles as ArrayList<UserRoleBean>?
        rolesList?.let {
            if (it.size > 0) {
                val str = String.format(Utils.getString(R.string.selectMoreRole), it[0].roleName
                        ?: "", it.size)
                tvUserRole.setRightEditText(if (it.size == 1) {it[0].roleName ?: ""} else str)
            }
        }
    }

    private fun strTradeStore(staffInfoBean: StaffInfoBean) {
        val deviceList = staffInfoBean.strTradeStore
        if (deviceList != null && deviceList.size > 0) {
            // Starts from the first device's name; with devices A, B and C, "A" gets a suffix
            // carrying the count 3. With exactly one device only its name is shown.
            var strBuild = deviceList[0].strDeviceName
            if (deviceList.size != 1) strBuild += "等${deviceList.size}个收银台"
            tvTransactionFlow.setRightEditText(strBuild)
        }
    }

    private var memberStores: ArrayList<StoreDeviceListBean>? = null
    private fun memberStores(staffInfoBean: StaffInfoBean) {
        // Stored whatever nMember is, so the member scope picker always gets the latest list. The
        // text comes from the list only when nMember equals 4; otherwise membername is shown.
        memberStores = staffInfoBean.memberstores as ArrayList<StoreDeviceListBean>?
        if (staffInfoBean.nMember != 4) {
            tvMemberScope.setRightEditText(staffInfoBean.membername ?: "")
        } else {
            memberStores?.let {
                if (it.size > 0) {
                    val str = if (it.size == 1) it[0].strStoreName
                    else String.format(Utils.getString(R.string.customStoreList), it[0].strStoreName, it.size)
                    tvMemberScope.setRightEditText(str)
                }
            }
        }
    }

    override fun checkStaffInfoFail(string: String, code: String, netStateEnum: NetStateEnum) {
        // Touching outside cannot dismiss the dialog, and its right button finishes the activity,
        // so a failed load always ends this screen.
        AlertCommonDialog.newInstance(Utils.getString(R.string.get_staff_info_fail), "", Utils.getString(R.string.return_finish), true).setOnDialogRightClickListener {
            finish()
        }.setOutCancel(false).showDialog(supportFragmentManager)
    }

    override fun updateViewStatisticsSuccess() {
        // Flips the switch instead of reading back a server value. This matches the request,
        // because the request was made with the opposite of the current state.
        switchOpenStatistics.isChecked = !switchOpenStatistics.isChecked
        ToastTools.showToast(Utils.getString(R.string.update_success))
    }

    override fun updateViewStatisticsFail(string: String, code: String, netStateEnum: NetStateEnum) {
        ToastTools.showToast(string)
    }

    private fun setStaffSex(isMan: Boolean) {
        // The two icons always show opposite states, so exactly one sex appears selected.
        if (isMan) {
            ivSelectSex.setImageResource(R.mipmap.ticket_select)
            ivSelectWsex.setImageResource(R.mipmap.ticket_normal)
        } else {
            ivSelectSex.setImageResource(R.mipmap.ticket_normal)
            ivSelectWsex.setImageResource(R.mipmap.ticket_select)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
