/*
 * Loads one page of a customer's remarks and hands it to the view, together with whether the page
 * replaces the list or extends it. The request carries page as a string and takes the page size
 * from Constant.CONSTANT_PAGE_NUM. The observer captures isRefresh and forwards it unchanged to
 * every view callback, so the view can tell a refresh from a load-more.
 */
package com.alrevel.service.ui.presenter

import com.alrevel.service.R
import com.alrevel.service.bean.activity.MemberAllRemarkBean
import com.alrevel.service.http.manager.ServiceManager
import com.alrevel.service.ui.contract.MemberRemarkAllConstract
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.constant.Constant
import com.cybevo.common.https.http.BaseResponse
import com.cybevo.common.https.http.BaseResponseObserver
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis

class MemberRemarkAllPresenter : BasePresenterImpl<MemberRemarkAllConstract.MemberRemarkAllView>(),
        MemberRemarkAllConstract.MemberRemarkAllPresenter {

    /***
     * 获取全部备注
     */
    override fun getRemarkListData(userId: String, shopId: String, customId: Int, content: String, page: Int, isRefresh: Boolean) {
        ServiceManager.createService().getRemarkListData(
            userId,
            shopId,
            customId.toString(),
            content,
            page.toString(),
            Constant.CONSTANT_PAGE_NUM.toString(),
            "3.0",
            "Android"
        )
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose<BaseResponse<MemberAllRemarkBean>>())
                .subscribe(object : BaseResponseObserver<BaseResponse<MemberAllRemarkBean>>() {
                    override fun onSuccess(response: BaseResponse<MemberAllRemarkBean>?) {
                        // A null response, null data and an empty list are all reported through
                        // remarkListFailed with the no-data text and EMPTY, so the view never
                        // receives an empty success list.
                        val list = response?.data?.remarkList
                        if (list != null && list.size > 0) {
                            mView.remarkListSuccess(list, isRefresh)
                        } else {
                            mView.remarkListFailed(Utils.getString(R.string.no_data), NetStateEnum.EMPTY, isRefresh)
                        }
                    }

                    override fun onDefeated(s: String?,  errorIndex: Int) {
                        // Network and server errors are also reported as EMPTY rather than FAILED,
                        // and the server message is preferred over the data-failed text.
                        mView.remarkListFailed(s ?: Utils.getString(R.string.data_failed), NetStateEnum.EMPTY, isRefresh)
                    }
                })
    }
}
