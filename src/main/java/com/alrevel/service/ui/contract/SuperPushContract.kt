package com.alrevel.service.ui.contract

import com.alrevel.service.bean.activity.SuperPushBean
import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum

/**
 *@Package: com.alrevel.service.ui.contract
 *@Description: 超级推送数据契约类
 */
class SuperPushContract {

    interface SuperPushView : BaseView {

        /**
         * 获取超级推送数据请求成功
         * @param disposeList 超级推送数据
         * @param isRefresh true加载更多false第一次加载
         */
        fun getSuperPushSuccess(disposeList: MutableList<SuperPushBean>, isRefresh: Boolean)

        /**
         * 获取超级推送数据请求失败
         * @param code 列表请求失败index
         * @param netStateEnum 错误类型
         * @param string 超级推送名称
         */
        fun getSuperPushFailed(string: String?, code: Int, netStateEnum: NetStateEnum)

    }

    interface SuperPushPresenter : BasePresenter<SuperPushView> {

        /**
         * 获取超级推送数据
         * @param shopId 门店id
         * @param page 页数
         * @param searchText 名称
         * @param isRefresh true为加载数据,false为刷新
         */
        fun getSuperPushData(shopId: String, searchText: String, page: Int, isRefresh: Boolean)


    }


}
