package com.alrevel.service.ui.contract

import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum

/**
 *@Package: com.alrevel.service.ui.contract
 *@Description: 添加/修改会员备注契约类
 */
class MemberReMarkContract {

    interface MemberReMarkView : BaseView {

        //添加备注等成功
        fun insertRemarkSuccess()

        //添加备注等失败
        fun insertRemarkFailed(failedText: String, netStateEnum: NetStateEnum)

    }

    interface MemberReMarkPresenter : BasePresenter<MemberReMarkView> {

        /**
         * 更新客服备注等
         * @param shopId 门店id
         * @param userId 客服id
         * @param customId 当前会员的customId
         * @param content 更新内容
         */
        fun insertRemark(shopId: String, userId: String, customId: Int, content: String)

    }

}
