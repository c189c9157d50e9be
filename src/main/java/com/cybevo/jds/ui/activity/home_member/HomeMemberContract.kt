/*
 * Declares the contract for the member statistics screen. The view gets either a group list or
 * failure text tagged with a NetStateEnum, and the presenter offers one request keyed by user,
 * shop and type.
 */
package com.cybevo.jds.ui.activity.home_member

import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.jds.bean.activity.GroupListBean

class HomeMemberContract {
    interface HomeMemberView : BaseView {

        fun groupStatisticsMemberSuccess(dataBean: MutableList<GroupListBean>)

        fun groupStatisticsMemberFailed(failedText: String?, failedType: NetStateEnum?)
    }

    interface HomeMemberPresenter : BasePresenter<HomeMemberView> {

        fun getGroupStatisticsMember(userId: String, shopId: String, type: String)

    }
}
