/*
 * Declares the guide performance view and presenter around a single paged list request of EGPABean
 * items.
 */
package com.belrato.erp.ui.contract

import com.belrato.erp.bean.activity.EGPABean
import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum

class GuidePerformanceContract {
    interface GuidePerformanceView : BaseView {
        fun netGuidePerformanceSuccess(data: List<EGPABean>, isRefresh: Boolean)
        /**
         * Failure text and type are nullable, and isRefresh matches the flag that
         * netGuidePerformanceData takes.
         */
        fun netGuidePerformanceFailed(failedText: String?, failedType: NetStateEnum?, isRefresh: Boolean)
    }

    interface GuidePerformancePresenter : BasePresenter<GuidePerformanceView> {
        fun netGuidePerformanceData(map: Map<String, Any>, isRefresh: Boolean)
    }
}
