/*
 * Declares the contract between the visitor list screen and its presenter. The view calls
 * getCallerList, and the presenter answers through exactly one of the two view callbacks.
 * isRefresh is passed back in the success callback so the view knows whether to replace or append.
 */
package com.cybevo.ai.ui.activity.visitor_management

import com.cybevo.ai.bean.CallerListBean
import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum

/**
 *
 * @Package:        com.cybevo.ai.ui.activity.visitor_management
 * @ClassName:      CallerListContract
 */
class CallerListContract {

    /**
     * pageNumber is a string, and sixCode receives the user's uniqueID from CallerListActivity.
     */
    interface CallerListPresenter : BasePresenter<CallerListView> {
        /**
         * 获取 访客 list
         */
        fun getCallerList(
            departmentId: String, startTime: String, endTime: String,
            pageNumber: String, isRefresh: Boolean, sixCode: String
        )
    }

    /**
     * The NetStateEnum in the failure callback tells the view which loading UI to update.
     */
    interface CallerListView : BaseView {
        /**
         * 获取访客列表成功
         */
        fun getCallerListSuccess(callerList: MutableList<CallerListBean.ListBean>, isRefresh: Boolean)

        /**
         * 获取访客列表失败
         */
        fun getCallerListFailed(errorMsg: String, errorIndex: String, netStateEnum: NetStateEnum)

    }
}
