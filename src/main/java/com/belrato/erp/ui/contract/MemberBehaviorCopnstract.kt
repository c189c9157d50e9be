/*
 * Declares the member behavior view and presenter: a top summary and a bottom list are requested
 * separately, and each has its own success and failure method.
 */
package com.belrato.erp.ui.contract

import com.belrato.erp.bean.fragment.MemberBehaviorBottom
import com.belrato.erp.bean.fragment.MemberBehaviorTopBean
import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum

class MemberBehaviorCopnstract {
    interface MemberBehaviorView : BaseView {
        fun BehaciorTopDataSuccess(memberBehaviorTopData: MemberBehaviorTopBean)
        fun BehaciorTopDataFailed(failedText: String?, failedType: NetStateEnum?)
        fun BehaciorBottomDataSuccess(memberBehaviorList: List<MemberBehaviorBottom>)
        fun BehaciorBottomDataFailed(failedText: String?, failedType: NetStateEnum?)
    }

    interface MemberBehaviorPresenter : BasePresenter<MemberBehaviorView> {
        /**
         * Both requests take the same five strings in the same order (token, entid, dataid, sqlid,
         * hykh), and neither has a refresh flag, so no paging is expressed here.
         */
        fun getBehaciorTopData(token: String, entid: String, dataid: String, sqlid: String, hykh: String)
        fun getBehaciorBottomData(token: String, entid: String, dataid: String, sqlid: String, hykh: String)
    }

}
