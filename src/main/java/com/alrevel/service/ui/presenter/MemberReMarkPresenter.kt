/*
 * Sends one remark for a customer to the remark service and reports the outcome to the attached
 * view. The presenter keeps no state. Each call subscribes once, bound through the view's
 * bindAutoDispose, and then calls either insertRemarkSuccess or insertRemarkFailed on the view.
 */
package com.alrevel.service.ui.presenter

import com.alrevel.service.R
import com.alrevel.service.http.manager.ServiceManager
import com.alrevel.service.ui.contract.MemberReMarkContract
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.base.BaseSuccessBean
import com.cybevo.common.https.http.BaseResponse
import com.cybevo.common.https.http.BaseResponseObserver
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis

class MemberReMarkPresenter : BasePresenterImpl<MemberReMarkContract.MemberReMarkView>(), MemberReMarkContract.MemberReMarkPresenter {

    override fun   insertRemark(shopId: String, userId: String, customId: Int, content: String) {
        // The service receives userId before shopId, which is the reverse of this method's
        // parameter order. customId is sent as a decimal string, so 42 becomes "42".
        ServiceManager.createService().insertRemark(
            userId,
            shopId,
            customId.toString(),
            content,
            "3.0",
            "Android"
        )
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose<BaseResponse<BaseSuccessBean>>())
                .subscribe(object : BaseResponseObserver<BaseResponse<BaseSuccessBean>>() {
                    override fun onSuccess(response: BaseResponse<BaseSuccessBean>?) {
                        mView.insertRemarkSuccess()
                    }

                    // A null server message falls back to the generic load-failed string. The
                    // state is always FAILED, and errorIndex is not used.
                    override fun onDefeated(s: String?,  errorIndex: Int) {
                        mView.insertRemarkFailed(s?:Utils.getString(R.string.brvah_load_failed), NetStateEnum.FAILED)
                    }
                })
    }
}
