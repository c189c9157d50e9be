/*
 * Declares the guide detail view and presenter. guidePerformance takes two maps, and its results
 * arrive as top and centre data; getGuideLineData feeds the line list.
 */
package com.belrato.erp.ui.contract

import com.belrato.erp.bean.activity.GuideDetailBottomBean
import com.belrato.erp.bean.activity.GuideDetailCentreBean
import com.belrato.erp.bean.activity.GuideDetailTopBean
import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum

class GuideDetailContract {
    interface GuideDetailView : BaseView {
        fun guidePerformTopSuccess(dataBean: GuideDetailTopBean.DataBean?)
        fun guideDetailCentreSuccess(dataBean: GuideDetailCentreBean.DataBean?)
        /**
         * Unlike guideLineFailed, this method takes a second NetStateEnum named type, which is
         * non-null while failedType is nullable.
         */
        fun guideDetailFailed(failedText: String?, failedType: NetStateEnum?, type: NetStateEnum)
        fun guideLineSuccess(data: List<GuideDetailBottomBean>)
        fun guideLineFailed(failedText: String?, failedType: NetStateEnum?)
    }

    interface GuideDetailPresenter : BasePresenter<GuideDetailView> {
        /**
         * map and centreMap are separate parameter sets, matching the separate top and centre
         * success callbacks.
         */
        fun guidePerformance(map: Map<String, Any>, centreMap: Map<String, Any>)
        fun getGuideLineData(map: Map<String, Any>)
    }
}
