/*
 * Declares the view and presenter contracts that link the custom time screen to its presenter.
 */
package com.cybevo.ai.ui.activity.custom_time

import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView

/**
 * 自定义时间页面
 */
class CustomTimeContract {

    interface CustomTimeView : BaseView

    interface CustomTimePresenter : BasePresenter<CustomTimeView>

}
