package com.alrevel.service.ui.contract

import com.alrevel.service.bean.activity.MemberAllRemarkBean
import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum

/**
 *@Package: com.alrevel.service.ui.contract
 *@Description: 会员备注契约类
 */
class MemberRemarkAllConstract {

    interface MemberRemarkAllView : BaseView {

        /**
         * 备注信息请求成功
         * @param remarkList 备注信息数据
         * @param isRefresh true加载更多false第一次加载
         */
        fun remarkListSuccess(remarkList: List<MemberAllRemarkBean.RemarkListBean>, isRefresh: Boolean)

        /**
         * 备注信息请求失败
         * @param failedText 错误信息
         * @param netStateEnum 错误类型
         * @param isRefresh true加载更多false第一次加载
         */
        fun remarkListFailed(failedText: String, netStateEnum: NetStateEnum, isRefresh: Boolean)

    }

    interface MemberRemarkAllPresenter : BasePresenter<MemberRemarkAllView> {

        /**
         * 获取会员备注
         * @param userId 客服Id
         * @param shopId 门店Id
         * @param customId 当前会员id
         * @param content 内容
         * @param page 页数
         * @param isRefresh true加载更多,false第一次加载或者重新刷新
         */
        fun getRemarkListData(userId: String, shopId: String, customId: Int, content: String, page: Int, isRefresh: Boolean)

    }


}
