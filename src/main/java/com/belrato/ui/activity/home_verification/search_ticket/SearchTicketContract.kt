/*
 * Defines the view and presenter pair for the coupon search screen. The presenter fetches coupon
 * types, stores and verifiers. For each fetch, the view receives one success callback and one
 * failed callback.
 */
package com.belrato.ui.activity.home_verification.search_ticket

import com.belrato.erp.bean.activity.ErpStoreNameBean
import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum

class SearchTicketContract {
    interface SearchTicketView: BaseView {
        //券类型成功
        fun ticketTypeSuccess(data: MutableList<String>?)
        //券类型失败
        fun ticketTypeFailed(failedText: String?, failedType: NetStateEnum?)

        //店铺
        fun ticketStoreSuccess(singleMoreList: MutableList<ErpStoreNameBean>)
        /**
         * failedType is non-null here, unlike in ticketTypeFailed, so implementations must declare
         * it to match.
         */
        fun ticketStoreFailed(failedText: String?, failedType: NetStateEnum)

        //核销员
        fun verificationMemberSuccess(resultList: MutableList<ErpStoreNameBean>)
        fun verificationMemberFailed(failedText: String?, failedType: NetStateEnum)
    }

    /**
     * Each request method reports its outcome through the matching pair of view callbacks.
     */
    interface SearchTicketPresenter: BasePresenter<SearchTicketView> {
        //券类型
        fun getTicketType()

        //店铺
        fun getTicketStore(userId: String, shopId: String)

        //核销员
        fun getVerificationMember(userID: String, shopID: String)
    }
}
