/*
 * Pairs the add-staff presenter and view. The presenter saves staff data or loads one staff
 * member's info, and answers through the view's matching success or fail callback. Save failures
 * carry an Int code and load failures a String code.
 */
package com.alrevel.service.ui.activity.manage.append_staff

import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.activity.StaffInfoBean

class AppendStaffContract {
    interface AppendStaffPresenter : BasePresenter<AppendStaffView> {
        fun saveStaffInfo(appendStaffType: Int, staffSaveMap: Map<String, Any?>)

        fun getCheckStaffInfo(userId: String)
    }

    interface AppendStaffView : BaseView {
        fun saveStaffInfoSuccess(appendStaffType: Int)

        fun saveStaffInfoFail(msg: String, code: Int, netStateEnum: NetStateEnum)

        fun checkStaffInfoSuccess(staffInfoBean: StaffInfoBean)

        fun checkStaffInfoFail(msg: String, code: String, netStateEnum: NetStateEnum)

    }
}
