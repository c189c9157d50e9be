/*
 * Final confirmation screen for closing an account. The next control only finishes the screen. The
 * confirm control opens a dialog, and its right button shows loading, waits a random delay, shows
 * a submitted-for-review toast and navigates to the login route. No request is sent from this
 * screen.
 */
package com.cybevo.jds.ui.activity.clearaccount

import android.os.Handler
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.cybevo.common.base.activity.BasicActivity
import com.cybevo.common.ui.dialog.AlertCommonDialog
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.jds.R
import java.util.Random

class ClearAccountEndActivity : BasicActivity() {

    private var type: String? = null
    private var mReason: String? = null
    override fun getLayoutId(): Int {

        return R.layout.activity_clear_account_end
    }

    override fun initView() {
    }

    override fun initData() {
        findViewById<TextView>(R.id.tv_write_next)
            .setOnClickListener {
                finish()
            }

        findViewById<TextView>(R.id.tv_check_ok)
            .setOnClickListener {
                val mDialog = AlertCommonDialog.newInstance(
                    "请再次确认，你已了解注销风险，并要继续执行该操作",
                    "取消",
                    "确定",
                    false
                )
                mDialog.setOnDialogRightClickListener {
                    // Loading is shown before the delay and hidden inside the delayed callback, so
                    // it covers the whole wait.
                    showBasicLoading("")
                    val random = Random()
                    // 随机延迟 800~1599 毫秒后提示并跳转登录页
                    Handler().postDelayed({
                        ToastTools.showToast("提交成功请等待后台审核")
                        hideBaseLoadingDialog()

                       // This navigates by route path, with this activity as the context.
                       ARouter.getInstance().build("/erp/LoginActivity").navigation(this)
                    }, random.nextInt(800).toLong() + 800)
                }
                mDialog.showDialog(supportFragmentManager)

            }

    }


}
