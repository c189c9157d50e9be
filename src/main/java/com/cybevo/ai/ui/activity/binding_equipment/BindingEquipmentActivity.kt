/*
 * Binds a device to a store: the user picks the store, chooses one of two device types, enters or
 * scans a MAC address, and submits through the presenter. The store starts from the intent extras
 * and can be replaced by an EventBus event with request 10063, posted by the store list opened
 * from tvSelectShop. Scanning opens AddDeviceActivity for result 40501 and copies its text into
 * the MAC field. On success the screen posts event 10066 and closes. EventBus registration happens
 * in onCreate and is undone in onDestroy.
 */
package com.cybevo.ai.ui.activity.binding_equipment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.cybevo.ai.R
import com.cybevo.ai.bean.event.SelectStoreEventBean
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.bean.RxBusEvent
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.dialog.CustomDialog
import com.cybevo.common.utils.toast.ToastTools

import kotlinx.android.synthetic.main.activity_binding_equipment.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BindingEquipmentActivity : MVPBaseActivity<BindingEquipmentContract.BindingEquipmentView, BindingEquipmentPresenter>(), BindingEquipmentContract.BindingEquipmentView, View.OnClickListener {

    /**
     * Store picked for binding; "0" or empty means none, and submit refuses to send in that case.
     */
    private var departmentId = "0"
    private var departmentName = ""
    private var erpStoreId = ""
    /**
     * Device type code sent to the server: "1" for the door snapped device and "2" for the cashier
     * desk device, set by the dialog listener below.
     */
    private var deviceType = "1"

    private var deviceTypeDialog: CustomDialog? = null
    /**
     * Shared by both dialog entries: it closes the dialog first, then stores the code and label of
     * the tapped entry, so the shown text and the sent code always change together.
     */
    private val selectDeviceTypeListener = View.OnClickListener { view ->
        deviceTypeDialog?.dismiss()
        when (view?.id) {
            R.id.tvDoorSnappedDevice -> {
                //门店抓拍设备
                deviceType = "1"
                tvEquipmentTypeSelect.text = Utils.getString(R.string.door_snapped_device)
            }
            R.id.tvCashierDeskDevice -> {
                //收银台设备
                deviceType = "2"
                tvEquipmentTypeSelect.text = Utils.getString(R.string.cashier_desk_device)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_binding_equipment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        initBundle()
        initLayoutView()
        initViewListener()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initRxBus(rxBusEvent: RxBusEvent<Any>) {
        when (rxBusEvent.request) {
            10063 -> {
                val encode = rxBusEvent.data as SelectStoreEventBean
                departmentId = encode.departmentId
                departmentName = encode.departmentName
                erpStoreId = encode.erpStoreId
                tvSelectShop.text = encode.departmentName
            }
        }
    }

    private fun initBundle() {
        // The extras must exist or the !! throws; missing keys fall back to "0" or empty, which
        // submit treats as no store picked.
        departmentId = intent.extras!!.getString("ai_department_id", "0")
        departmentName = intent.extras!!.getString("ai_department_name", "")
        erpStoreId = intent.extras!!.getString("ai_store_id", "")
    }

    private fun initLayoutView() {
        tvSelectShop.text = departmentName
        // Every opening starts with the door snapped type, type "1".
        deviceType = "1"
        tvEquipmentTypeSelect.text = Utils.getString(R.string.door_snapped_device)
    }

    private fun initViewListener() {
        tvEquipmentTypeSelect.setOnClickListener(this)
        sbutSureBinding.setOnClickListener(this)
        tvSelectShop.setOnClickListener(this)
        iButScanEquipment.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvEquipmentTypeSelect -> {
                // A new dialog is built on each tap and kept in deviceTypeDialog so the listener
                // can dismiss it; back and outside touches don't close it, so only choosing a type
                // does.
                deviceTypeDialog = CustomDialog.Builder(this)
                    .setView(R.layout.dialog_select_device_type)
                    .setStyle(R.style.MyDialogTheme)
                    .setViewOnClick(R.id.tvDoorSnappedDevice, selectDeviceTypeListener)
                    .setViewOnClick(R.id.tvCashierDeskDevice, selectDeviceTypeListener)
                    .setCancelAble(false)
                    .setCancelTouchOut(false)
                    .setGravity(Gravity.BOTTOM)
                    .setShowBottom(true)
                    .build()
                deviceTypeDialog?.show()
            }
            R.id.sbutSureBinding -> {
                // Trimmed, so an address of only spaces counts as empty; the checks run store
                // first, then address, each stopping with a toast.
                val macAddress = etMacAddress.text.toString().trim()
                if ("" == departmentId || "0" == departmentId) {
                    ToastTools.showToast(Utils.getString(R.string.place_select_store))
                    return
                }
                if ("" == macAddress) {
                    ToastTools.showToast(Utils.getString(R.string.place_input_mac_address))
                    return
                }
                addDeviceTypeNet(macAddress)
            }
            R.id.tvSelectShop -> {
                val bundle = Bundle()
                bundle.putInt("select_Item_Number", 1)
                bundle.putBoolean("show_all_select", false)
                // Tells the store list which EventBus request code to post back; initRxBus listens
                // for the same 10063.
                bundle.putInt("event_bus_select", 10063)
                bundle.putString("page_skip", "")
                bundle.putInt("show_no_bind", 0)
                ARouter.getInstance().build("/ai/AIStoreListActivity").with(bundle).navigation()
            }
            R.id.iButScanEquipment -> {
                // 40501 must match onActivityResult below, which reads the "can_device" extra set
                // by the scanner.
                ARouter.getInstance().build("/ai/AddDeviceActivity").navigation(this, 40501)
            }
        }
    }


    private fun addDeviceTypeNet(etMacAddress: String) {
        // The loading dialog stays until the presenter reports success or failure, and both
        // callbacks hide it.
        showBasicLoading("")
        // A missing user unique ID is sent as an empty string.
        mPresenter.addDeviceType(departmentId, erpStoreId, departmentName, etMacAddress, deviceType, user.uniqueID
                ?: "")
    }

    override fun addDeviceTypeSuccess() {
        hideBaseLoadingDialog()
        // Event 10066 carries no data and is posted before finishing, so subscribers for that code
        // can react to the new device.
        EventBus.getDefault().post(
                RxBusEvent<Any>(
                        10066)
        )
        finish()
        ToastTools.showToast("设备添加成功")
    }

    override fun addDeviceTypeFailed(string: String, code: String) {
        hideBaseLoadingDialog()
        ToastTools.showToast(string)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            40501 -> {
                // data is assumed non-null on RESULT_OK; a missing extra fills the field with an
                // empty string, and the cursor is placed after the last character.
                val canDevice = data!!.extras?.getString("can_device", "")
                etMacAddress.text = (Editable.Factory.getInstance().newEditable(canDevice
                        ?: ""))
                etMacAddress.setSelection((canDevice ?: "").length)
            }
            else -> {
            }
        }
    }

}
