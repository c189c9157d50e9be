/*
 * Declares empty presenter and view interfaces that bind the customer analyze screen to the shared
 * base MVP types.
 */
package com.cybevo.ai.ui.activity.customer_analyze

import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView

class CustomerAnalyzeContract {
    
    interface CustomerAnalyzePresenter : BasePresenter<CustomerAnalyzeView>{
        
    }
    
    interface CustomerAnalyzeView: BaseView{
        
    }
}
