/*
 * Screen for adding a remark to one member. It reads the member id from the launching intent,
 * checks the typed text, and hands both to MemberReMarkPresenter together with the logged-in
 * user's shop and user ids. The presenter answers through insertRemarkSuccess, which closes the
 * screen, or insertRemarkFailed, which leaves it open for another try. Both callbacks dismiss the
 * loading dialog that onClick shows. The toolbar's right button opens the full remark list for the
 * same member.
 */
package com.alrevel.service.ui.activity.service

import android.os.Bundle
import android.view.View
import android.widget.EditText

import com.alibaba.android.arouter.launcher.ARouter
import com.allen.library.SuperButton
import com.alrevel.service.R
import com.alrevel.service.ui.contract.MemberReMarkContract
import com.alrevel.service.ui.presenter.MemberReMarkPresenter
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.custom_view.ToolBarView

/**
 * description：会员中心の备注
 */
class MemberReMarkActivity : MVPBaseActivity<MemberReMarkContract.MemberReMarkView, MemberReMarkPresenter>(), MemberReMarkContract.MemberReMarkView, View.OnClickListener {

    //会员id
    private var memberCustomId = -1

    override fun getLayoutId(): Int = R.layout.member_service_remark

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewBundle()
        findViewById<SuperButton>(R.id.sButSubmitRemark).setOnClickListener(this)
        // rightClickListener is declared further down, but as a property initializer it is already
        // set by the time onCreate runs.
        findViewById<ToolBarView>(R.id.tbvServiceRemark).setOnRightClick(rightClickListener)
    }


    /**
     * 获取传递过来の参数
     */
    private fun initViewBundle() {
        // The !! throws if the intent carries no extras. A missing id leaves memberCustomId at -1
        // and only shows a toast; the screen stays open.
        val extras = intent.extras!!
        memberCustomId = extras.getInt("bundle_custom_id", -1)
        if (memberCustomId == -1) {
            ToastTools.showToast(Utils.getString(com.alrevel.service.R.string.custom_member_info_failed))
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.sButSubmitRemark -> {
                //添加备注
                val remarkContent = findViewById<EditText>(R.id.etInputServiceRemark).text.toString().trim()
                // Because of the trim, whitespace-only input counts as empty, so no loading dialog
                // is shown and no request is sent.
                if (remarkContent.isEmpty()) {
                    ToastTools.showToast(Utils.getString(com.alrevel.service.R.string.place_input_remark))
                    return
                }
                // This dialog is dismissed in both insertRemarkSuccess and insertRemarkFailed.
                showBasicLoading("")
                mPresenter.insertRemark(user.shopID, user.userID, memberCustomId, remarkContent)
            }
            else -> {}
        }
    }

    override fun insertRemarkSuccess() {
        hideBaseLoadingDialog()
        ToastTools.showToast(Utils.getString(com.alrevel.service.R.string.insert_remark_success))
        finish()
    }

    override fun insertRemarkFailed(failedText: String, netStateEnum: NetStateEnum) {
        hideBaseLoadingDialog()
        ToastTools.showToast(failedText)
    }

    /**
     * 右上角查看全部备注
     */
    private val rightClickListener = ToolBarView.OnToolBarClick {
        // Passes the id under the same bundle_custom_id key that MemberRemarkAllActivity reads, so
        // that screen lists this member's remarks.
        val bundle = Bundle()
        bundle.putInt("bundle_custom_id", memberCustomId)
        ARouter.getInstance()
            .build("/service/MemberRemarkAllActivity")
            .with(bundle)
            .navigation(this)
    }
}
