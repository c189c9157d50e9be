/*
 * Declares the presenter and view sides of the member-visit screen. The view receives either rows
 * with the isRefresh flag or an error with a NetStateEnum state that selects how it reacts.
 */
package com.cybevo.ai.ui.activity.members_visit

import com.cybevo.ai.bean.MemberToVisitBean
import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum

class MembersToVisitContract {
    interface MembersToVisitPresenter : BasePresenter<MembersToVisitView> {
        fun getMemberToVisitList(departmentId: String, page: Int, isRefresh: Boolean, sixCode: String)
    }

    interface MembersToVisitView : BaseView {
        fun memberToVisitListSuccess(memberVisitList: MutableList<MemberToVisitBean>, isRefresh: Boolean)
        fun memberToVisitListFailed(errorMsg: String?, errorIndex: String?, netStateEnum: NetStateEnum)
    }
}
