package com.alrevel.service.ui.activity.manage.select_member_store

import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.activity.RechargeSelectStoreBean

/**
 * 类的用途：选择会员门店的契约类
 *
 */
class SelectMemberStoreContract {

    /**
     * function：选择会员门店界面的 View 接口
     */
    interface SelectMemberView : BaseView {

        /**
         * 申请会员门店信息成功
         * @param memberStoreList 会员门店信息
         */
        fun getMemberStoreSuccess(memberStoreList : List<MemberStoreBean>)

        /**
         * 申请会员门店信息失败
         * @param failMsg 失败原因描述
         * @param failCode 失败状态码
         */
        fun getMemberStoreFail(failMsg : String, failCode : String, netStateEnum: NetStateEnum)

        /**
         * 申请门店充值用户信息成功
         * @param rechargeList 门店充值用户信息
         * @param storeBean 所选会员门店
         */
        fun getRechargeStoreSuccess(rechargeList: MutableList<RechargeSelectStoreBean>, storeBean : MemberStoreBean)

        /**
         * 申请门店充值用户信息失败
         * @param failMsg 失败原因描述
         * @param failCode 失败状态码
         */
        fun getRechargeStoreFail(failMsg: String, failCode: String, netStateEnum: NetStateEnum)
    }

    /**
     * function：实现 SelectMemberView 接口的 Presenter 接口
     */
    interface SelectMemberPresenter : BasePresenter<SelectMemberView> {

        /**
         * 请求门店信息
         * @param shopId
         * @param userId
         */
        fun getMemberStore(shopId : String, userId : String)

        /**
         * 获取所选门店的充值用户数据
         * @param storeBean
         */
        fun getRechargeStore(storeBean : MemberStoreBean)
    }
}
