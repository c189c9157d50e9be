/*
 * Declares the client bill statistics view and presenter: one head request and one list request,
 * each paired with a success and a failure callback.
 */
package com.belrato.erp.ui.contract

import com.belrato.erp.bean.activity.ClientBillHeadBean
import com.belrato.erp.bean.activity.ClientBillListBean
import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum

/**
 * 客单统计契约类
 */
class ClientBillContract {

    interface ClientBillView: BaseView {
        //设置头部Ui
        fun getHeadBillSuccess(data: ClientBillHeadBean?)
        /**
         * Here the success data and the failure text may be null while the NetStateEnum is
         * non-null, the reverse of ClientBillAllContract.
         */
        fun getHeadBillFailed(failedText: String?, netStateEnum: NetStateEnum)
        //列表
        fun getListBillSuccess(data: List<ClientBillListBean>?, isRefresh: Boolean)
        /**
         * The list failure carries an isRefresh flag, like the isRefresh that getListBillData
         * receives.
         */
        fun getListBillFailed(failedText: String?, netStateEnum: NetStateEnum, isRefresh: Boolean)
    }


    interface ClientBillPresenter: BasePresenter<ClientBillView> {
        //进行头部Ui数据请求
        fun getHeadBillData(map: Map<String, Any>)
        //获取列表数据请求
        fun getListBillData(map: Map<String, Any>, isRefresh: Boolean)
    }

}
