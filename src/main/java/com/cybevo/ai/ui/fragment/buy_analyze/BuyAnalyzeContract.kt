/*
 * Defines the view and presenter contract for the buy-analysis chart. The presenter takes a store,
 * time range, time type, analysis mode and user code. It answers through the view's success
 * callback with member and non-member lists, or through its failure callback with an error and
 * network state.
 */
package com.cybevo.ai.ui.fragment.buy_analyze

import com.cybevo.ai.bean.BuyAnalyzeBean
import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum

class BuyAnalyzeContract {

    interface BuyAnalyzeView : BaseView {
        /**
         * The view uses anlyseType to choose whether amounts or counts are plotted.
         */
        fun buyAnalyzeLineSuccess(
            memberList: MutableList<BuyAnalyzeBean.DataBean.IslistBean>,
            noMemberList: MutableList<BuyAnalyzeBean.DataBean.NolistBean>,
            anlyseType: Int
        )

        fun buyAnalyzeLineFailed(
            errorMsg: String?,
            errorIndex: String?,
            netStateEnum: NetStateEnum
        )
    }

    interface BuyAnalyzePresenter : BasePresenter<BuyAnalyzeView> {
        fun getBuyAnalyzeLine(
            departmentId: String,
            startTime: String,
            endTime: String,
            timeType: String,
            anlyseType: Int,
            sixCode:String
        )

    }

}
