/*
 * Links the supplier screen and its presenter: the view requests data through
 * getSelectSupplierData and receives the converted, sorted rows through SelectSupplierSuccess.
 */
package com.belrato.erp.ui.activity.supplier

import com.belrato.erp.bean.activity.ErpStoreNameBean
import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView

class SelectSupplierContract {
    interface SelectSupplierPresenter : BasePresenter<SelectSupplierView> {
        fun getSelectSupplierData(map: Map<String, Any>)
    }
    interface SelectSupplierView : BaseView {
        fun SelectSupplierSuccess(supplierBean: MutableList<ErpStoreNameBean>)
    }
}
