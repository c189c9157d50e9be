package com.alrevel.service.ui.contract

import com.alrevel.service.bean.activity.MemberSessionListBean
import com.alrevel.service.bean.activity.ServiceImageBean
import com.alrevel.service.bean.activity.SessionH5Bean
import com.alrevel.service.bean.activity.SessionMemberCardBean
import com.alrevel.service.bean.activity.SessionSendTicketBean
import com.alrevel.service.bean.activity.SessionTemplatesBean
import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum

/**
 *@Package: com.alrevel.service.ui.contract
 *@Description: MemberServiceSessionFragment契约类
 */
class ServiceSessionContract {

    interface ServiceSessionView : BaseView {

        /**
         * 会话列表请求成功
         * @param sessionList 当前服务会员数据
         * @param isRefresh true加载更多false第一次加载
         * 当[isRefresh]为true且[sessionList]为空
         *  在上拉加载更多时表示当前无数据且按钮拉取失败
         *  在获取最新会话时表示当前无未读消息
         */
        fun memberSessionListSuccess(sessionList: List<MemberSessionListBean>, isRefresh: Boolean)

        /**
         * 会话列表请求失败
         * @param failedText 错误信息
         * @param netStateEnum 错误类型
         * @param page 获取到数据后的页数
         * @param isRefresh true加载更多false第一次加载
         */
        fun memberSessionListFailed(failedText: String, netStateEnum: NetStateEnum, page: Int, isRefresh: Boolean)

        /**
         * 服务状态请求成功
         * @param using 当前状态 0 表示空闲中  1 表示忙碌中  默认1
         * 如果掉不通为1 点击回服务状态
         */
        fun alterStateSuccess(using: Int)

        /**
         * 服务状态请求失败
         * @param failedText 错误信息
         * @param netStateEnum 错误类型
         */
        fun alterStateFailed(failedText: String, netStateEnum: NetStateEnum)

        /**
         * 会员状态请求失败
         * @param failedText 错误信息
         * @param netStateEnum 错误类型
         */
        fun getCustomStatusFailed(failedText: String, netStateEnum: NetStateEnum)

        /**
         * 是否可以服务当下会员
         * @param position listPosition
         * @param customId 会员id
         */
        fun canServiceMember(position: Int, customId: Int)

        /**
         * 图片发送成功
         * @param imageBean 图片返回数据
         * @param sendMessage 发送图片bean
         */
        fun sendImageSuccess(imageBean: ServiceImageBean, sendMessage: MemberSessionListBean)

        /**
         * 图片发送失败
         * @param failedText 错误信息
         * @param netStateEnum 错误类型
         * @param sendMessage 发送图片的bean
         */
        fun sendImageFailed(failedText: String, netStateEnum: NetStateEnum, sendMessage: MemberSessionListBean)

        /**
         * 发送超级推送和自定义回复内容
         */
        fun sendServiceSuccess(sendMessage: MemberSessionListBean)

        /**
         * 发送超级推送和自定义回复内容
         * @param failedText 错误信息
         * @param netStateEnum 错误类型
         */
        fun sendServiceFailed(failedText: String, netStateEnum: NetStateEnum, sendMessage: MemberSessionListBean)

        /**
         * H5数据获取成功
         * @param h5List H5列表
         */
        fun sessionH5Success(h5List: List<SessionH5Bean.MsgHtmlsBean>)

        /**
         * 快捷回复请求成功
         * @param templatesList 快捷回复列表
         */
        fun sessionTemplatesSuccess(templatesList: List<SessionTemplatesBean.TemplatesBean>)

        /**
         * 快捷回复请求失败
         * @param failedText 错误信息
         * @param netStateEnum 错误类型
         */
        fun sessionTemplatesFailed(failedText: String, netStateEnum: NetStateEnum)

        /**
         * 展示会员卡数据
         * @param memberCard MutableList<SessionMemberCardBean.CardListBean>
         */
        fun sessionMemberCard(memberCard: List<SessionMemberCardBean.CardListBean>)

        /**
         * 获取优惠券列表数据
         * @param ticketList MutableList<SessionSendTicketBean>
         */
        fun sessionTicket(ticketList: List<SessionSendTicketBean>)

        /**
         * 请求失败
         * @param failedText 错误信息
         * @param netStateEnum 错误类型
         * @param netStateEnumType 请求类型
         */
        fun getSessionSelectFailed(failedText: String, netStateEnum: NetStateEnum, netStateEnumType: NetStateEnum)
    }

    interface ServiceSessionPresenter : BasePresenter<ServiceSessionView> {

        /**
         * 获取会员会话列表
         * @param customId 会员id
         * @param page 分页页数
         * @param isRefresh true加载更多false第一次加载
         */
        fun getMemberSessionList(customId: String, page: Int, isRefresh: Boolean)

        /**
         * 上传图片服务器
         * @param imagePath 图片路径
         * @param shopId 门店id
         * @param sendMessage 发送图片bean
         */
        fun sendImageService(imagePath: String, shopId: String, sendMessage: MemberSessionListBean)

        /**
         * 发送超级推送和自定义回复内容
         * @param map 请求内容
         * @param sendMessage 请求内容的bean
         */
        fun sendServiceSession(map: MutableMap<String, Any>, sendMessage: MemberSessionListBean)

        /**
         * 富文本内容提问题
         * @param shopId 门店ID
         */
        fun getSessionH5Data(shopId: String)

        /**
         * 获取快捷回复
         * @param userId 客服id
         * @param shopId 门店id
         */
        fun getSessionTemplates(userId: String, shopId: String)

        /**
         * 查询会员状态
         * @param userId 客服id
         * @param shopId 门店id
         * @param openId 会员openId
         * @param customId 会员id
         * @param position listPosition
         */
        fun findCustomStatus(userId: String, shopId: String, openId: String, customId: String, position: Int)

        /**
         * 修改客服忙碌状态
         * @param userId 客服id
         * @param shopId 门店id
         * @param type 当前状态 0 表示空闲中  1 表示忙碌中  默认1
         */
        fun alterServiceState(userId: String, shopId: String, type: String)

        /**
         * 跟新会员未读消息至为已读
         * @param customId 会员id
         */
        fun updateMarkRead(userId: String, shopId: String, customId: String)

        /**
         * 会员卡信息数据获取
         * @param shopId 门店id
         * @param userId 用户id
         */
        fun getSessionMemberCard(shopId: String, userId: String)

        /**
         * 获取优惠券列表数据
         * @param shopId 门店ID
         */
        fun getSessionTicket(shopId: String)
    }


}
