/*
 * Pairs the presenter's single request for a store's ERP account list with the two view callbacks
 * it ends in: success with the list container, or failure with a message, a code and a
 * NetStateEnum.
 */
package com.alrevel.service.ui.activity.manage.select_erp

import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.activity.erp_info.ErpNoListBase

class SelectErpAccountContract {
    interface SelectErpAccountPresenter : BasePresenter<SelectErpAccountView>{
        fun getErpListInfo(storeId : String)
    }
    interface SelectErpAccountView : BaseView{
        fun getErpListInfoSuccess(erpListInfo : ErpNoListBase)
        fun getErpListInfoFail(string: String, code : String, netStateEnum: NetStateEnum)
    }
}
