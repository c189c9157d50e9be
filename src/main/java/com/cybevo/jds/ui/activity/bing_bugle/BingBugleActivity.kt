/*
 * Screen that binds a speaker ID to one or more cashier desks. It starts with an optional desk
 * passed in the intent, lets the user type the ID or pick it from AddDeviceActivity, and adds
 * desks chosen in SelectCashierDeskActivity. Both pickers report back through onActivityResult,
 * which updates bugleIdInfo or appends to storeDeviceList and refreshes the fields. On confirm,
 * onClick checks both inputs and hands the shop, user, comma-joined desk codes and speaker ID to
 * the presenter, whose callbacks either announce success and close the screen or show a toast.
 */
package com.cybevo.jds.ui.activity.bing_bugle

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.bean.RxBusEvent
import com.cybevo.common.bean.base.LTDBean
import com.cybevo.common.bean.base.PayInfoBean
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.shap.ShapeTools
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.custom_view.TextInputView
import com.cybevo.jds.R
import com.cybevo.jds.ui.activity.bing_bugle.BingBugleContract.BingBugleView

import org.greenrobot.eventbus.EventBus

class BingBugleActivity : MVPBaseActivity<BingBugleView, BingBuglePresenter>(), BingBugleView,
    View.OnClickListener {

    /**
     * Holds the last speaker ID delivered by the intent or by the device picker; the bind request
     * reads the text field instead, so edits the user makes after picking take effect.
     */
    private var bugleIdInfo:       String = "" //喇叭设备ID
    /**
     * Holds the selected cashier desks in insertion order; their codes form the DeviceIds value
     * and their names the label. Entries are only ever appended, never removed.
     */
    private val storeDeviceList: MutableList<LTDBean> = ArrayList()

    override fun getLayoutId(): Int = R.layout.activity_bind_bugle_device

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBundle()
        initViewClickListener()
    }

    /**
     * A missing store_cashier_desk extra leaves the desk list empty, and a missing bugle extra
     * leaves the ID as an empty string.
     */
    private fun initBundle() {
        //1.1 获取 连锁店 信息
        val ltdBean = intent.extras?.getSerializable("store_cashier_desk") as LTDBean?
        ltdBean?.let { storeDeviceList.add(it) }
        //1.2 获取 喇叭 信息
        bugleIdInfo = intent.extras?.getString("bundle_bugle_info", "") ?: ""

        //2.设置 选中 连锁店
        setCheckstandName()
        // Pre-fills the field with the passed speaker ID, or with an empty string when none was
        // supplied.
        findViewById<TextInputView>(R.id.tvBugleId).setRightEditText(bugleIdInfo ?: "")
    }

    private fun initViewClickListener() {
        //1 添加设备
        findViewById<TextInputView>(R.id.tvBugleId).setSelectPointClick {
            // Request code 40501 routes the picked device back to the matching branch in
            // onActivityResult.
            ARouter.getInstance().build("/ai/AddDeviceActivity")
                .navigation(this, 40501)
        }

        //2 确认按钮
        findViewById<Button>(R.id.butSureBindBugle)
            .background = ShapeTools.getBackgroundDrawable(
            Utils.getColor(R.color.color_258FFA),
            Utils.getColor(R.color.color_258FFA),
            0,
            30F
        )
        findViewById<ConstraintLayout>(R.id.clSelectCashier).setOnClickListener {
            goSelectErpStore()
        }
        findViewById<Button>(R.id.butSureBindBugle).setOnClickListener(this)
    }

    /**
     * The checks run in order, so an empty speaker ID is reported before an empty desk list, and
     * either one stops the request.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.butSureBindBugle -> {
                //1 获取 喇叭ID
                val mBugleId: String = findViewById<TextInputView>(R.id.tvBugleId).editText
                if (mBugleId.isEmpty()) {
                    ToastTools.showToast(Utils.getString(R.string.place_input_bugle_id))
                    return
                }

                //2 获取 选中 连锁店ID
                if (storeDeviceList.size <= 0) {
                    ToastTools.showToast(Utils.getString(R.string.place_select_cashier_desk))
                    return
                }

                //3 请求接口
                mPresenter.bindMoreBugleAndCheckstand(
                    user.shopID,
                    user.userID,
                    setLtdText("code"),
                    mBugleId
                )
            }
        }
    }

    /** 3.1.1 选择连锁店  */
    private fun goSelectErpStore() {
        val p = PayInfoBean().apply {
            pageType = 5
            setIsShowClick(false)
        }
        val bundle = Bundle().apply {
            putInt("more_single_select", 1)
            putString("user_id", "")
        }
        // The chosen desks come back in onActivityResult under request code 40502.
        ARouter.getInstance()
            .build("/service/SelectCashierDeskActivity")
            .with(bundle)
            .navigation(this, 40502)
    }

    /**
     * Posts an RxBusEvent with code 10068 on the default EventBus before finishing, so the event
     * goes out even though this screen closes.
     */
    override fun bindMoreBugleSuccess() {
        //1 绑定成功
        ToastTools.showToast(Utils.getString(R.string.bind_success))
        EventBus.getDefault().post(RxBusEvent<Any>(10068))

        //2 关闭 被绑定的 页面
        finish()
    }

    /**
     * The code argument is ignored, and a null message falls back to the bind_failed string.
     */
    override fun bindMoreBugleFailed(message: String?, code: String?) {
        //1 提示 绑定失败
        ToastTools.showToast(message ?: Utils.getString(R.string.bind_failed))
    }

    /** 3.5 设置 连锁店名称  */
    private fun setLtdText(type: String): String {
        //1 创建 数据
        var ltdNameInfo = ""
        //2 设置 数据
        if (storeDeviceList.size > 0) {
            // Joins every entry with commas and leaves no trailing comma, because the last index
            // appends only its value. Any type other than name selects codes: for desks coded A1
            // and B2 the result is A1,B2, and an empty list returns an empty string.
            val builder = StringBuilder()
            for (i in storeDeviceList.indices) {
                when (i) {
                    storeDeviceList.size - 1 -> {
                        if ("name" == type) builder.append(storeDeviceList[i].strDeviceName)
                        else {
                            builder.append(storeDeviceList[i].strDeviceCode)
                        }
                    }
                    else -> {
                        if ("name" == type) {
                            builder.append(storeDeviceList[i].strDeviceName)
                            builder.append(",")
                        } else {
                            builder.append(storeDeviceList[i].strDeviceCode)
                            builder.append(",")
                        }
                    }
                }
            }
            ltdNameInfo = builder.toString()
        }
        //3 返回 数据
        return ltdNameInfo
    }

    /** 3.6 设置 收银台 名称  */
    private fun setCheckstandName() {
        // 设置收银台名
        findViewById<TextView>(R.id.tvTicketCode).text = setLtdText("name")
    }

    /**
     * Cancelled or failed results are ignored entirely, so the current ID and desk list stay as
     * they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            // data is force-unwrapped here, so an OK result must carry an Intent; a missing
            // can_device extra yields an empty ID.
            40501 -> {
                //1 获取 可用的 喇叭数据
                bugleIdInfo = data!!.extras?.getString("can_device", "") ?: ""
                //2 inputBugle 赋值
                findViewById<TextInputView>(R.id.tvBugleId).setRightEditText(bugleIdInfo ?: "")
                findViewById<TextInputView>(R.id.tvBugleId).setEdSelection(bugleIdInfo ?: "")
            }
            //2.选择 连锁店返回
            40502 -> {
                //2.1获取 选中 连锁店
                val list = data?.extras?.getSerializable("select_cashier_desk") as MutableList<LTDBean>
                //2.4添加数据
                if (list.size > 0) {
                    // Appends rather than replaces, so desks chosen earlier, including the one
                    // from the intent, are kept, and picking the same desk again adds it a second
                    // time.
                    storeDeviceList.addAll(list)
                }
                //2.7 设置 连锁店名称
                setCheckstandName()
            }
        }
    }
}
