/*
 * Declares the view and presenter interfaces for the member list screen: the activity calls
 * groupStatisticsDetail with a request map and isRefresh, and the presenter answers through a view
 * callback, passing isRefresh back unchanged.
 */
package com.cybevo.jds.ui.activity.home_member_detail

import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.jds.bean.activity.CardListBean

class HomeMemberDetailsContract {

    interface HomeMemberDetailsView : BaseView {

        /**
         * 会员数据获取成功
         */
        fun groupStatisticsDetailSuccess(cardList: MutableList<CardListBean>?,isRefresh:Boolean)

        /**
         * 会员数据获取失败
         */
        fun groupStatisticsDetailFailed(failedText: String, netType: NetStateEnum,isRefresh:Boolean)
    }


    interface HomeMemberDetailsPresenter : BasePresenter<HomeMemberDetailsView> {

        /**
         * jds 获得会员信息
         */
        fun groupStatisticsDetail(map: Map<String, Any>,isRefresh:Boolean)
    }

}
