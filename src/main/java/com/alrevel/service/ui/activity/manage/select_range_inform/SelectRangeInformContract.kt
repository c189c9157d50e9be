/*
 * Pairs the presenter and view interfaces for the range picker. The view calls getRangeInformData
 * with its mode, and the presenter answers through rangeInformDataSuccess or
 * rangeInformDataFailed.
 */
package com.alrevel.service.ui.activity.manage.select_range_inform

import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum

class SelectRangeInformContract {

    interface SelectRangeInformPresenter : BasePresenter<SelectRangeInformView> {

        /**
         * type is the activity's selectType, and 0 selects the server request.
         */
        fun getRangeInformData(type: Int)
    }

    interface SelectRangeInformView : BaseView {

        //刷新数据成功
        fun rangeInformDataSuccess(rangeInFormList: MutableList<RangeInFormBean>)
        //刷新数据失败
        fun rangeInformDataFailed(string: String, code: String, netStateEnum: NetStateEnum)


    }

}
