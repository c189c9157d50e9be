/*
 * Declares the view and presenter for the other client bills list: a single paged request answered
 * by a success or failure callback.
 */
package com.belrato.erp.ui.contract

import com.belrato.erp.bean.activity.ClientBillDetailListBean
import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum

class ClientBillOtherContract {

    interface ClientBillOtherView: BaseView {

        fun getOtherBillsSuccess(data: MutableList<ClientBillDetailListBean>, isRefresh: Boolean)
        /**
         * Both callbacks have an isRefresh flag, like getOtherBills; here failedText and
         * failedType are non-null.
         */
        fun getOtherBillsFailed(failedText: String, failedType: NetStateEnum, isRefresh: Boolean)
    }


    interface ClientBillOtherPresenter: BasePresenter<ClientBillOtherView> {
        //进行其他客单列表相关数据进行请求
        fun getOtherBills(map: Map<String, Any>, isRefresh: Boolean)
    }

}
