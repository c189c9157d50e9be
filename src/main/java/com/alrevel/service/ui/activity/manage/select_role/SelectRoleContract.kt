/*
 * Declares the contract between the activity and the presenter: the presenter fetches roles by
 * shop code, and the view gets either the list or a failure with a message, a code and whether it
 * was empty or failed.
 */
package com.alrevel.service.ui.activity.manage.select_role

import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.activity.user_role.UserRoleBean

/**
 * 获取角色列表
 */
class SelectRoleContract {
    interface SelectRolePresenter: BasePresenter<SelectRoleView> {
        // 获取角色列表
        fun getUserRoleList(shopCode: String)
    }

    interface SelectRoleView: BaseView {
        // 获取角色列表成功
        fun userRoleSuccess(userRole: List<UserRoleBean>)
        // 获取角色列表失败
        fun UserRoleFail(string: String, code: String, netStateEnum: NetStateEnum)

    }


}
