/*
 * Links the statistics screen to its data loading: the presenter receives the request map and
 * refresh flag and answers through the view's success or failure callback.
 */
package com.belrato.erp.ui.activity.collect_money

import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.jds.ui.activity.collect_money.CollectMoneyTotalBean

class CollectMoneyCountContract {

    interface CollectMoneyCountView : BaseView {//显示数据

        fun requestCountSuccess(collectMoneyTotalBean: CollectMoneyTotalBean, isRefresh: Boolean)//加载营业统计首页数据成功

        fun requestCountDefault(string: String, code: String, netStateEnum: NetStateEnum, isRefresh: Boolean)//加载营业统计首页数据失败

    }

    interface CollectMoneyCountPresenter : BasePresenter<CollectMoneyCountView> {

        /**
         * The same isRefresh value must come back in the view callback.
         */
        fun requestCountIndex(requestMap: MutableMap<String, Any>, isRefresh: Boolean)//请求营业统计首页

    }

}
