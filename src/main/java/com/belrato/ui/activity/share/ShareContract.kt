/*
 * Defines the MVP contract for the share screen. The presenter side has six request methods, and
 * the view side has matching callbacks that receive either a parsed list or an error text with a
 * NetStateEnum state. The H5, member card and ticket requests all report failure through one
 * callback, getSessionSelectFailed. Its extra NetStateEnum argument tells which of the three
 * requests failed.
 */
package com.belrato.ui.activity.share

import com.alrevel.service.bean.activity.SessionH5Bean
import com.alrevel.service.bean.activity.SessionMemberCardBean
import com.alrevel.service.bean.activity.SessionSendTicketBean
import com.alrevel.service.bean.activity.SessionTemplatesBean
import com.belrato.bean.activity.ModuleDetailInfo
import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.db.DBUserInfo

class ShareContract {


    /**
     * Callbacks are called by SharePresenter from its response handlers. Each request ends with
     * exactly one success or one failure callback.
     */
    interface ShareView : BaseView {

        fun getShareModelListSuccess(moduleDetailInfoList: List<ModuleDetailInfo>)

        fun getShareModelListFailed(failedText: String, netStateEnum: NetStateEnum)

        fun getShareDestinationListSuccess(moduleDetailInfoList: List<ModuleDetailInfo>)

        fun getShareDestinationListFailed(failedText: String, netStateEnum: NetStateEnum)

        fun sessionTemplatesSuccess(templatesList: List<SessionTemplatesBean.TemplatesBean>)

        fun sessionTemplatesFailed(failedText: String, netStateEnum: NetStateEnum)

        fun sessionH5Success(h5List: List<SessionH5Bean.MsgHtmlsBean>)

        fun sessionMemberCard(memberCard: List<SessionMemberCardBean.CardListBean>)

        fun sessionTicket(ticketList: List<SessionSendTicketBean>)

        /**
         * netStateEnum carries EMPTY or FAILED. netStateEnumType marks the source request:
         * SharePresenter passes one for H5, two for member card and three for ticket.
         */
        fun getSessionSelectFailed(failedText: String, netStateEnum: NetStateEnum, netStateEnumType: NetStateEnum)
    }

    interface SharePresenter : BasePresenter<ShareView> {
        /**
         * service becomes the gateway's "service" form parameter. userInfo supplies the org, shop
         * and user ids and the token sent with it.
         */
        fun getShareModelList( service: String, userInfo: DBUserInfo)

        fun getShareDestinationList( service: String,userInfo: DBUserInfo)

        fun getSessionTemplates( userId: String,shopId: String)

        fun getSessionH5Data( shopId: String)

        fun getSessionMemberCard( shopId: String,userId: String)

        fun getSessionTicket( shopId: String)
    }
}
