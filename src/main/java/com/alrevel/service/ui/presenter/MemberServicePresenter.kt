/*
 * Drives three requests: changing the agent's service state, loading the conversation list, and
 * checking whether one customer may be served. Each method makes one service call with the shop
 * and user ids plus two fixed client strings. It binds the subscription through the view's
 * bindAutoDispose and then calls exactly one success or failure method on the view. Failure
 * callbacks carry a message and a NetStateEnum, and the presenter keeps no state between calls.
 */
package com.alrevel.service.ui.presenter

import com.alrevel.service.R
import com.alrevel.service.bean.activity.CustomStatusBean
import com.alrevel.service.bean.activity.MemberServiceListBean
import com.alrevel.service.bean.activity.ServiceStateBean
import com.alrevel.service.http.manager.ServiceManager
import com.alrevel.service.ui.contract.MemberServiceContract
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.https.http.BaseResponse
import com.cybevo.common.https.http.BaseResponseObserver
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis

class MemberServicePresenter : BasePresenterImpl<MemberServiceContract.MemberServiceView>(), MemberServiceContract.MemberServicePresenter {

    /**
     * 更新服务状态
     */
    override fun alterServiceState(userId: String, shopId: String, type: String) {
        // The type string is passed to the service unchanged. The new state is taken from the
        // response, not from this argument.
        ServiceManager.createService().alterServiceStart(
            userId,
            shopId,
            type,
            "3.0",
            "Android"
        )
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose<BaseResponse<ServiceStateBean>>())
                .subscribe(object : BaseResponseObserver<BaseResponse<ServiceStateBean>>() {
                    override fun onSuccess(response: BaseResponse<ServiceStateBean>?) {
                        val integer = response?.data?.isUsing
                        // A response that parses but has no isUsing counts as a failure with
                        // MAN_MADE. This keeps it apart from the FAILED state used below for
                        // transport or server errors.
                        if (integer != null) {
                            mView.alterStateSuccess(integer)
                        } else {
                            mView.alterStateFailed(
                                Utils.getString(R.string.update_service_state_failed),
                                NetStateEnum.MAN_MADE
                            )
                        }
                    }

                    override fun onDefeated(s: String?,  errorIndex: Int) {
                        mView.alterStateFailed(s ?: Utils.getString(R.string.update_service_state_failed), NetStateEnum.FAILED)
                    }
                })
    }

    /**
     * 进入服务列表界面调用接口
     *
     * @param userId 客服id
     * @param shopId 商家id
     */
    override fun conversationList(userId: String, shopId: String) {
        ServiceManager.createService().getSessionList(
            userId,
            shopId,
            "3.0",
            "Android"
        )
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose<BaseResponse<List<MemberServiceListBean>>>())
                .subscribe(object : BaseResponseObserver<BaseResponse<List<MemberServiceListBean>>>() {
                    override fun onSuccess(response: BaseResponse<List<MemberServiceListBean>>?) {
                        val data = response?.data
                        // Null data and an empty list both end in conversationLisFailed with the
                        // no-data text and EMPTY, so the view only gets a non-empty list on
                        // success.
                        if (data != null && data.size > 0) {
                            mView.conversationListSuccess(data)
                        } else {
                            mView.conversationLisFailed(Utils.getString(R.string.no_data), NetStateEnum.EMPTY)
                        }
                    }

                    override fun onDefeated(s: String?,  errorIndex: Int) {
                        mView.conversationLisFailed(s?:Utils.getString(R.string.data_failed), NetStateEnum.FAILED)
                    }
                })
    }

    /****
     * 获取顾客状态
     */
    override fun findCustomStatus(userId: String, shopId: String, openId: String, customId: String, position: Int) {
        ServiceManager.createService().findCustomStatus(
            userId,
            shopId,
            openId,
            customId,
            "3.0",
            "Android"
        )
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose<BaseResponse<CustomStatusBean>>())
                .subscribe(object : BaseResponseObserver<BaseResponse<CustomStatusBean>>() {
                    override fun onSuccess(response: BaseResponse<CustomStatusBean>?) {
                        val statusBean = response?.data
                        // Service is blocked only when the status is non-null and isService equals
                        // the exact string "false"; the server's msg is then passed with MAN_MADE.
                        // A null data object, a null isService or any other value, such as "true",
                        // lets canServiceMember run with the caller's position.
                        if (statusBean != null && statusBean.isService == "false") {
                            mView.getCustomStatusFailed(statusBean.msg, NetStateEnum.MAN_MADE)
                        } else {
                            mView.canServiceMember(position)
                        }
                    }

                    // On a failed request canServiceMember is not called. The view only gets the
                    // error text with FAILED.
                    override fun onDefeated(s: String?,  errorIndex: Int) {
                        mView.getCustomStatusFailed(s ?: Utils.getString(R.string.data_failed), NetStateEnum.FAILED)
                    }
                })
    }
}
