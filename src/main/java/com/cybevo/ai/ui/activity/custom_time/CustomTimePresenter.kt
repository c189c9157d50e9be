package com.cybevo.ai.ui.activity.custom_time

import com.cybevo.common.base.mvp.base.BasePresenterImpl

/**
 * 自定义时间页面
 */
class CustomTimePresenter : BasePresenterImpl<CustomTimeContract.CustomTimeView>(),
    CustomTimeContract.CustomTimePresenter
