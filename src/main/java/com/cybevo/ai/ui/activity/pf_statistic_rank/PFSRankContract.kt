/*
 * Defines the view and presenter pair for the ranking screen: the presenter's getPFSRank takes the
 * query parameters plus sixCode and answers through the view's success callback with rows, or its
 * failure callback with an error and NetStateEnum.
 */
package com.cybevo.ai.ui.activity.pf_statistic_rank

import com.cybevo.ai.bean.PFSRankBean
import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum

class PFSRankContract {
    interface PFSRankView : BaseView {
        fun getPFSRankSuccess(pfsRankList: List<PFSRankBean.ListBean>)
        fun getPFSRankFailed(errorMsg: String?, errorIndex: String?, netStateEnum: NetStateEnum)
    }

    interface PFSRankPresenter : BasePresenter<PFSRankView> {
        fun getPFSRank(
                departmentId: String,
                type: String,
                start_time: String,
                end_time: String,
                name: String,
                sixCode: String
        )
    }
}
