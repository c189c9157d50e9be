package com.alrevel.service.ui.contract

import com.alrevel.service.bean.activity.MemberServiceListBean
import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum

/**
 *@Package: com.alrevel.service.ui.contract
 *@Description: MemberServiceFragment契约类
 */
interface MemberServiceContract {

    interface MemberServiceView : BaseView {

        /**
         * 会话列表请求成功
         * @param listBean 当前服务会员数据
         */
        fun conversationListSuccess(listBean: List<MemberServiceListBean>)

        /**
         * 会话列表请求失败
         * @param failedText 错误信息
         * @param netStateEnum 错误类型
         */
        fun conversationLisFailed(failedText: String, netStateEnum: NetStateEnum)

        /**
         * 服务状态请求成功
         * @param using 当前状态 0 表示空闲中  1 表示忙碌中  默认1 如果掉不通为1 点击会服务状态
         */
        fun alterStateSuccess(using: Int)

        /**
         * 服务状态请求失败
         * @param failedText 错误信息
         * @param netStateEnum 错误类型
         */
        fun alterStateFailed(failedText: String, netStateEnum: NetStateEnum)

        /**
         * 是否可以服务当下会员
         * @param position listPosition
         */
        fun canServiceMember(position: Int)

        /**
         * 会员状态请求失败
         * @param failedText 错误信息
         * @param netStateEnum 错误类型
         */
        fun getCustomStatusFailed(failedText: String, netStateEnum: NetStateEnum)

    }

    interface MemberServicePresenter : BasePresenter<MemberServiceView> {

        /**
         * 获取会话列表
         * @param userId 客服id
         * @param shopId 门店id
         */
        fun conversationList(userId: String, shopId: String)

        /**
         * 修改客服忙碌状态
         * @param userId 客服id
         * @param shopId 门店id
         * @param type 当前状态 0 表示空闲中  1 表示忙碌中  默认1
         */
        fun alterServiceState(userId: String, shopId: String, type: String)

        /**
         * 查询会员状态
         * @param userId 客服id
         * @param shopId 门店id
         * @param openId 会员openId
         * @param customId 会员id
         * @param position listPosition
         */
        fun findCustomStatus(userId: String, shopId: String, openId: String, customId: String, position: Int)

    }

}
