/*
 * Declares the full-payment client bill screen's view and presenter: a head summary request and a
 * paged list request, each answered by a success or failure method.
 */
package com.belrato.erp.ui.contract

import com.belrato.erp.bean.activity.ClientBillAllHeadBean
import com.belrato.erp.bean.activity.ClientBillDetailListBean
import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum

class ClientBillAllContract {


    interface ClientBillAllView: BaseView {
        //获取全款头部Ui成功
        fun getAllHeadSuccess(allHeadBean: ClientBillAllHeadBean)
        /**
         * failedType is nullable here, so a view must handle a failure that has no NetStateEnum.
         */
        fun getAllHeadFailed(failedText: String, failedType: NetStateEnum?)
        //获取全款列表
        fun getAllListSuccess(data: MutableList<ClientBillDetailListBean>, isRefresh: Boolean)
        /**
         * The list failure repeats the isRefresh flag that the list success also carries.
         */
        fun getAllListFailed(failedText: String, failedType: NetStateEnum?, isRefresh: Boolean)

    }


    interface ClientBillAllPresenter: BasePresenter<ClientBillAllView> {
        //进行全款相关数据请求
        fun getClientBillAllHeadData(map: Map<String, Any>)
        /**
         * Takes isRefresh alongside the parameter map; the head request has no such flag.
         */
        fun getClientBillAllListData(map: Map<String, Any>, isRefresh: Boolean)
    }

}
