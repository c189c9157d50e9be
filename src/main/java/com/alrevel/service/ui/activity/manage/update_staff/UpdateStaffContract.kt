/*
 * Declares the view and presenter contract for saving edited staff information: the presenter
 * takes a map of staff fields, and the view learns the outcome through a success callback or a
 * failure callback with a message, a code and a network state.
 */
package com.alrevel.service.ui.activity.manage.update_staff

import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum

class UpdateStaffContract {

    interface UpdateStaffView : BaseView {
        fun editUserInfoSaveSuccess()
        fun editUserInfoSaveFail(string: String, code: String, netStateEnum: NetStateEnum)
    }

    interface UpdateStaffPresenter : BasePresenter<UpdateStaffView> {
        /**
         * 保存编辑后的人员信息
         * @param userInfoMap 基础人员信息
         */
        fun editUserInfoSave(userInfoMap: Map<String, Any?>)
    }
}
