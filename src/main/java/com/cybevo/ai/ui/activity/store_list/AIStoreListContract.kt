/*
 * Declares the presenter and view pair for the store picker: the presenter requests stores for a
 * user id and shop id, and the view gets either the list or an error message, code and network
 * state.
 */
package com.cybevo.ai.ui.activity.store_list

import com.cybevo.ai.bean.DepartmentBean
import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum

/**
 *   页面描述：门店选择列表页面契约
 */
class AIStoreListContract {
    interface AIStoreListPresenter : BasePresenter<AIStoreListView> {
        fun getStoreList(userId: String, shopId: String)
    }

    interface AIStoreListView : BaseView {
        fun getStoreListSuccess(storeList: MutableList<DepartmentBean>)
        fun getStoreListFailed(errorMsg: String, code: String, netStateEnum: NetStateEnum)
    }
}
