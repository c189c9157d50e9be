/*
 * Declares the callbacks and requests that the POS login confirm screen and its presenter use to
 * talk to each other.
 */
package com.cybevo.jds.ui.activity.scan_login.sure_login

import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum

class SurePosLoginContract {

    interface SurePosLoginView : BaseView {
        fun goLoginPosSuccess()
        fun goLoginPosfail(string: String, code: String, netStateEnum: NetStateEnum)
    }

    interface SurePosLoginPresenter : BasePresenter<SurePosLoginView> {
        /**
         * 立即登录
         *
         */
        fun goLoginPos(userId: String, qrCodeInfo: String)

        /**
         * Reports a status for the scanned code; no view callback tells the outcome.
         */
        fun updateLoginState(userId: String, qrCodeInfo: String, status: String)
    }
}
