/*
 * Declares the member closet view and presenter: one paged list of MemberClosetBean items for a
 * member card code.
 */
package com.belrato.erp.ui.contract

import com.belrato.erp.bean.fragment.MemberClosetBean
import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum

class MemberClosetContract {
    interface MemberClosetView : BaseView {
        fun memberDetailClosetSuccess(data: List<MemberClosetBean>, isRefresh: Boolean)
        fun memberDetailClosetFailed(failedText: String, failedType: NetStateEnum, isRefresh: Boolean)
    }

    interface MemberClosetPresenter : BasePresenter<MemberClosetView> {
        /**
         * All eight parameters before isRefresh are positional strings, including page and
         * pageSize, so argument order matters. isRefresh also appears on both callbacks.
         */
        fun getMemberDetailCloset(memberCardCode: String, token: String, entid: String, dataid: String, sqlId: String, page: String, pageSize: String, isRefresh: Boolean)
    }
}
