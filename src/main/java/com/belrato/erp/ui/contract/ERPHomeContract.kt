/*
 * Declares the ERP home view and presenter. One request checks ERP statistics and another loads
 * store line names, and both take token, entid and dataid as separate strings rather than a map.
 */
package com.belrato.erp.ui.contract

import com.belrato.erp.bean.activity.ERPEnabledBean
import com.belrato.erp.bean.activity.ErpStoreNameLineBean
import com.belrato.erp.bean.fragment.ERPStatisticsBean
import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum

class ERPHomeContract {
    interface ErpHomePresenter : BasePresenter<ErpHomeView> {
        /**
         * detectionErpSuccess has an entid and an ERPStatisticsBean parameter of the same types as
         * this request's, so a result can be tied back to its request.
         */
        fun detectionErpStatistics(token: String, entid: String, dataid: String, erpStatisticsBean: ERPStatisticsBean)
        /**
         * Takes six positional strings, ending with sqlid, zgh and bm; because they share one
         * type, swapped arguments still compile.
         */
        fun getErpStoreLine(token: String, entid: String, dataid: String, sqlid: String, zgh: String, bm: String)
    }

    interface ErpHomeView : BaseView {
        fun detectionErpSuccess(enableBean: ERPEnabledBean.DataBean?, entid: String, erpStatisticsBean: ERPStatisticsBean)
        /**
         * Unlike erpStoreLineFailed, this failure method has an extra failedIndex string.
         */
        fun getDataFailed(failedText: String?, failedType: NetStateEnum?, failedIndex: String)
        fun erpStoreLineSuccess(lineNameData: List<ErpStoreNameLineBean>)
        fun erpStoreLineFailed(failedText: String?, failedType: NetStateEnum?)
    }
}
