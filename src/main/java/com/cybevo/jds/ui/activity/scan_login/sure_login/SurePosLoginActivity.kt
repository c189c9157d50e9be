/*
 * Shows the POS login confirmation for a scanned code and drives its presenter. onCreate reads the
 * code from the intent, styles and wires the two buttons, then reports status "2" for that code.
 * Confirming calls goLoginPos, and the screen closes only on success. Cancelling reports status
 * "4" and closes at once.
 */
package com.cybevo.jds.ui.activity.scan_login.sure_login

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.shap.ShapeTools
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.jds.R

class SurePosLoginActivity : MVPBaseActivity<SurePosLoginContract.SurePosLoginView, SurePosLoginPresenter>(), View.OnClickListener, SurePosLoginContract.SurePosLoginView {
    override fun getLayoutId(): Int {
        return R.layout.activity_pos_login
    }

    /**
     * Scanned code taken from the launching intent. It stays empty if the extra is missing and is
     * sent as qr_code_info in both presenter calls.
     */
    private var posQbCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBundle()
        initLayoutView()
        initViewClickListener()
        // Must run after initBundle, or the status update would carry an empty code.
        updateLoginState("2")
    }


    private fun updateLoginState(status: String) {
        mPresenter.updateLoginState(user.userID, posQbCode, status)
    }

    private fun initBundle() {
        // The key must match the one ScanPosActivity writes; if the intent has no extras at all,
        // the !! throws here.
        posQbCode = intent.extras!!.getString("pos_qb_code_request", "") ?: ""
    }

    /**
     * 初始化界面控件
     */
    private fun initLayoutView() {
        val backgroundDrawable = ShapeTools.getBackgroundDrawable(
            Utils.getColor(R.color.color_258FFA),
            Utils.getColor(R.color.color_258FFA),
            0,
            8f
        )
        findViewById<TextView>(R.id.tvPosLLogin).background = backgroundDrawable
    }

    /**
     * 初始化View点击事件
     */
    private fun initViewClickListener() {
        findViewById<TextView>(R.id.tvPosLLogin).setOnClickListener(this)
        findViewById<TextView>(R.id.tvPosCancelLogin).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tvPosLLogin -> { // 立即登录
                mPresenter.goLoginPos(user.userID, posQbCode)
            }
            R.id.tvPosCancelLogin -> {// 取消登录
                // The status request is not awaited, so finish runs right away without waiting for
                // its reply.
                updateLoginState("4")
                finish()
            }
            else -> {
            }
        }
    }

    /**
     * 扫码登录成功
     */
    override fun goLoginPosSuccess() {
        ToastTools.showToast(Utils.getString(R.string.pos_login_success))
        finish()
    }

    /**
     * 扫码登录失败
     */
    override fun goLoginPosfail(string: String, code: String, netStateEnum: NetStateEnum) {
        // The screen stays open on failure so the user can retry or cancel; the code and net state
        // arguments are not used here.
        ToastTools.showToast(string)
    }
}
