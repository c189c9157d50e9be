/*
 * Pairs the presenter request for one member's trading records with the two view callbacks it
 * answers through. isRefresh travels from the request to the success callback, and each failure
 * carries a NetStateEnum that separates first-page outcomes from load-more outcomes.
 */
package com.cybevo.ai.ui.activity.cm_trading_record

import com.cybevo.ai.bean.CustomerManagerBean
import com.cybevo.ai.bean.TradingRecordBean
import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum

class CmTradingRecordContract {
    interface CmTradingRecordPresenter : BasePresenter<CmTradingRecordView> {
        /**
         * 会员销售记录
         */
        fun getCMTradingRecord(listBean: CustomerManagerBean.ListBean, departmentId: String, page: Int, isRefresh: Boolean,sixCode:String)
    }
    interface CmTradingRecordView : BaseView {
        fun getCMTradingRecordSuccess(recordList: MutableList<TradingRecordBean.ListBean>, isRefresh: Boolean)
        fun getCMTradingRecordFailed(errorMsg: String, errorIndex: String, netStateEnum: NetStateEnum)
    }
}
