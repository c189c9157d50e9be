/*
 * Defines the MVP contract for the store picker: the view receives either the loaded stores or a
 * failure with its message, error code and NetStateEnum, and the presenter exposes a single load
 * call.
 */
package com.alrevel.service.ui.activity.manage.select_store

import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.activity.StoreDeviceListBean

class SelectStoreContract {
    interface SelectStoreView : BaseView{
        fun getJdsStoreListSuccess(storeList : MutableList<StoreDeviceListBean>)
        /**
         * errorIndex is text; the presenter sends "1005" for empty data and the numeric code as a
         * string for failures.
         */
        fun getJdsStoreListFail(string: String, errorIndex: String, netStateEnum: NetStateEnum)
    }

    interface SelectStorePresenter : BasePresenter<SelectStoreView>{

        /**
         * 获取门店列表
         * @param shopId 分店ID
         * @param userId 不为空时按此查询
         */
        fun getJdsStoreList(shopId: String, userId: String)
    }
}
