/*
 * Pairs the staff view with its presenter: StaffManagerPresenter implements getUserClassList and
 * answers through showClassListSuccess with the parsed payload or showClassListError with a
 * message, code and NetStateEnum.
 */
package com.alrevel.service.ui.activity.manage.staff_manage

import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum

class StaffManagerContract {

    interface StaffManageView : BaseView {
        fun showClassListError(errorMsg: String, errorCode: String, netStateEnum: NetStateEnum)

        fun showClassListSuccess(responseData: StaffManagerBaseBean)
    }

    interface StaffManagePresenter : BasePresenter<StaffManageView> {
        fun getUserClassList(shopId: String, userId: String, GroupType: String)
    }

}
