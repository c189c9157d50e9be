/*
 * Presenter for the customer analyze screen; it adds nothing beyond the base presenter
 * implementation.
 */
package com.cybevo.ai.ui.activity.customer_analyze

import com.cybevo.common.base.mvp.base.BasePresenterImpl

class CustomerAnalyzePresenter : BasePresenterImpl<CustomerAnalyzeContract.CustomerAnalyzeView>()
    , CustomerAnalyzeContract.CustomerAnalyzePresenter{

}
