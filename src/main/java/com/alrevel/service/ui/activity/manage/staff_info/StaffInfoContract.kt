/*
 * MVP contract for the staff info screen: the view gets success and failure callbacks for loading
 * the staff data and for changing the statistics flag, and the presenter exposes the two matching
 * requests.
 */
package com.alrevel.service.ui.activity.manage.staff_info

import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.activity.StaffInfoBean

class StaffInfoContract {
    interface StaffInfoView : BaseView {
        fun checkStaffInfoSuccess(staffInfoBean: StaffInfoBean)
        fun checkStaffInfoFail(string: String, code: String, netStateEnum: NetStateEnum)

        fun updateViewStatisticsSuccess()
        fun updateViewStatisticsFail(string: String, code: String, netStateEnum: NetStateEnum)
    }

    interface StaffInfoPresenter : BasePresenter<StaffInfoView> {
        //获取员工信息
        fun getCheckStaffInfo(userId: String)

        //是否数据统计
        fun updateViewStatistics(userId: String, userId2: String, shopId: String, isOpen: Boolean)
    }
}
