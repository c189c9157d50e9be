/*
 * Defines the contract between the AI home screen and its presenter. Each presenter request, for
 * the statistics or for the visitor-inform count, reports back to the view through its own success
 * and failure callbacks.
 */
package com.cybevo.ai.ui.fragment.home

import com.cybevo.ai.bean.AiHomePFSBean
import com.cybevo.ai.constant.VisitorInformBean
import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum

class AIHomeContract {
    interface AIHomeView : BaseView {
        fun getAiHomePfsSuccess(aiHomePFSBean: AiHomePFSBean)
        fun getAiHomePfsFailed(errorMsg: String?, errorIndex: String?, netFailed: NetStateEnum)
        fun VisitorInformCountSuccess(visitorInformBean: VisitorInformBean)
        fun VisitorInformCountFailed(errorMsg: String?, errorIndex: String?, netFailed: NetStateEnum)
    }

    interface AIHomePresenter : BasePresenter<AIHomeView> {
        /**
         * The fragment passes the user's uniqueID as sixCode, or an empty string when uniqueID is
         * null.
         */
        fun getAiHomePFS(departmentId: String, sixCode: String)
        fun getVisitorInformCount(departmentId: String, sixCode: String)
    }
}
