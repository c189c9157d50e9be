/*
 * Declares the member list request the screen makes and the two callbacks the presenter answers
 * with; the isRefresh flag and NetStateEnum in them decide whether results replace, append or
 * report an error.
 */
package com.cybevo.ai.ui.activity.customer_manager

import com.cybevo.ai.bean.CustomerManagerBean
import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum

class CustomerManagerContract {
    
    interface CustomerManagerPresenter : BasePresenter<CustomerManagerView>{
        /**
         * hykh is the search keyword, pageNum is the page as text, and sixCode is the user's
         * unique id, which may be empty.
         */
        fun getCustomerManager(departmentId: String, hykh: String, pageNum: String, isRefresh: Boolean, sixCode: String)
    }
    
    interface CustomerManagerView: BaseView{
        fun getCustomerManagerSuccess(memberList: List<CustomerManagerBean.ListBean>, isRefresh: Boolean)
        fun getCustomerManagerFailed(errorMsg: String?, errorIndex: String?, netStateEnum: NetStateEnum)
    }
}
