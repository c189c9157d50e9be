/*
 * Defines the contract for the verification record detail screen. The presenter takes an order
 * number and answers through one of the view's two callbacks: success with an OrderDetailBean, or
 * failure with a message and a NetStateEnum.
 */
package com.cybevo.jds.ui.activity.verification_record

import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.jds.bean.activity.OrderDetailBean

/**
 * 记录
 *
 */
class VerificationRecordDetailContract {

    interface VerificationRecordDetailView : BaseView{
        fun verificationRecordDetailDataSuccess(result: OrderDetailBean)
        fun verificationRecordDetailDataFailed(failedText: String, failedType: NetStateEnum)
    }

    interface VerifitionRecordDetailPresenter : BasePresenter<VerificationRecordDetailView>{
        fun getVerificationRecordDetailData(orderNo: String)
    }
}
