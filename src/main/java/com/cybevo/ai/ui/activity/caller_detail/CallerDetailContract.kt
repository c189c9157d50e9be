/*
 * Pairs the screen with its presenter. The presenter issues list and delete requests and reports
 * back through the view's four callbacks, one success and one failure per request.
 */
package com.cybevo.ai.ui.activity.caller_detail

import com.cybevo.ai.bean.CallerListBean
import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum

class CallerDetailContract{

    interface CallerDetailView : BaseView {

        fun getCallerDetailListSuccess(callerList: List<CallerListBean.ListBean>, total: String, isRefresh: Boolean)

        /**
         * netStateEnum tells the view whether a first-page load or a load-more failed, and whether
         * it came back empty or with an error.
         */
        fun getCallerDetailListFailed(errorMsg: String, errorIndex: String, netStateEnum: NetStateEnum)

        fun deleteCallerDetailSuccess()

        fun deleteCallerDetailFailed()
    }

    interface CallerDetailPresenter : BasePresenter<CallerDetailView> {

        /**
         * 加载列表数据
         */
        fun getCallerDetailList(departmentId: String, startTime: String, endTime: String, page: Int, personId: String,isRefresh: Boolean, sixCode: String)

        fun deleteCallerDetail(ids: String)
    }
}
