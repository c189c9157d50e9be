/*
 * Declares the app's HTTP endpoints as a Retrofit interface whose calls return RxJava Observables.
 * The endpoints cover staff management and store lookups, customer-service sessions (history,
 * remarks, coupons, member cards, templates, messages, image upload) and feedback.
 * AppendStaffPresenter gets an implementation from ServiceManager.createService() and subscribes
 * to the result. Most endpoints take Version and ReqType fields and wrap their payload in
 * BaseResponse. The four staff-save calls, the super-push list and updateViewStatistics instead
 * parse the body straight into their bean. Form endpoints send url-encoded fields; the two image
 * uploads send multipart parts.
 */
package com.alrevel.service.http.api

import com.alrevel.service.bean.activity.CustomStatusBean
import com.alrevel.service.bean.activity.FeedBackDataBean
import com.alrevel.service.bean.activity.FeedBackListDataBean
import com.alrevel.service.bean.activity.MemberAllRemarkBean
import com.alrevel.service.bean.activity.MemberServiceListBean
import com.alrevel.service.bean.activity.MemberSessionListBean
import com.alrevel.service.bean.activity.ServiceImageBean
import com.alrevel.service.bean.activity.ServiceStateBean
import com.alrevel.service.bean.activity.SessionH5Bean
import com.alrevel.service.bean.activity.SessionMemberCardBean
import com.alrevel.service.bean.activity.SessionTemplatesBean
import com.alrevel.service.bean.activity.SessionTicketBean
import com.alrevel.service.bean.activity.SuperPushNetBean
import com.belrato.bean.activity.UpdateImageBean
import com.alrevel.service.ui.activity.manage.select_member_store.MemberStoreBean
import com.alrevel.service.ui.activity.manage.select_range_inform.RangeInFormBean
import com.alrevel.service.ui.activity.manage.staff_manage.StaffManagerBaseBean
import com.cybevo.common.bean.activity.BaseStoreList
import com.cybevo.common.bean.activity.RechargeSelectStoreBean
import com.cybevo.common.bean.activity.StaffInfoBean
import com.cybevo.common.bean.activity.erp_info.ErpNoListBase
import com.cybevo.common.bean.activity.user_role.UserRoleBase
import com.cybevo.common.bean.base.BaseSuccessBean
import com.cybevo.common.https.http.BaseResponse
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime from these annotations. Calling a method only
 * builds an Observable; the request is sent when that Observable is subscribed, so an unsubscribed
 * result sends nothing.
 */
interface ServiceApi {
    /**
     * Query values go into the URL here. Paths starting with "/" resolve from the host root and
     * drop any path segment of the base URL. The "Api/AppMsg/..." paths further down have no
     * leading slash and resolve relative to the base URL's path.
     */
    @GET("/api/appcommon/getuserlevel")
    fun getJdsRole(
        @Query("shopcode") shopCode: String,
        @Query("Version") Version: String,
        @Query("ReqType") ReqType: String
    ): Observable<BaseResponse<UserRoleBase>>

    @FormUrlEncoded
    @POST("/Api/AppCommon/GetStoreAndDevice")
    fun getJdsStoreList(
        @Field("ShopId") ShopId: String?,
        @Field("Version") Version: String,
        @Field("ReqType") ReqType: String
    ): Observable<BaseResponse<BaseStoreList>>

    /**
     * Returns the same BaseStoreList type as getJdsStoreList but is keyed by UserId and has a
     * non-null parameter, so all three fields are sent.
     */
    @FormUrlEncoded
    @POST("/api/appextend/Receipt_Stores")
    fun getReceiptStores(
        @Field("UserId") UserId: String,
        @Field("Version") Version: String,
        @Field("ReqType") ReqType: String
    ): Observable<BaseResponse<BaseStoreList>>


    /**
     * AppendStaffPresenter.getCheckStaffInfo calls this with Version "3.0" and ReqType "Android".
     * It treats a response without data as a failure.
     */
    @FormUrlEncoded
    @POST("/api/appapi/getuserinfologin")
    fun getCheckStaffInfo(
        @Field("UserId") UserId: String,
        @Field("Version") Version: String,
        @Field("ReqType") ReqType: String
    ): Observable<BaseResponse<StaffInfoBean>>


    @FormUrlEncoded
    @POST("/api/appapi/BindUserInfoSave")
    fun bindAppendStaff(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseSuccessBean>


    /**
     * Follows the same map rules as bindAppendStaff. It is not one of the three endpoints
     * AppendStaffPresenter.saveStaffInfo chooses between.
     */
    @FormUrlEncoded
    @POST("/api/appapi/EditUserInfoSave")
    fun editUserInfoSave(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseSuccessBean>

    /**
     * Used by AppendStaffPresenter for type 2; the map rules of bindAppendStaff apply.
     */
    @FormUrlEncoded
    @POST("/api/appapi/AllowCheck")
    fun allowAppendStaff(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseSuccessBean>

    /**
     * Used by AppendStaffPresenter for type 0; the map rules of bindAppendStaff apply.
     */
    @FormUrlEncoded
    @POST("/api/appapi/newuserinfosave")
    fun newAppendStaff(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseSuccessBean>


    /**
     * All five parameters are non-null, so each field is sent on every call; GroupType selects
     * which group list the server returns.
     */
    @FormUrlEncoded
    @POST("/api/appapi/GroupAppAccount")
    fun getUserClassList(
        @Field("ShopId") ShopId: String,
        @Field("UserId") UserId: String,
        @Field("GroupType") GroupType: String,
        @Field("Version") Version: String,
        @Field("ReqType") ReqType: String
    ): Observable<BaseResponse<StaffManagerBaseBean>>


    /**
     * The form key is "StoreId" here, while getRechargeStore below sends the lower-case "storeid".
     * Keys go out exactly as written.
     */
    @FormUrlEncoded
    @POST("/api/appapi/GetErpNoList")
    fun getRelevancyErpInfo(
        @Field("StoreId") StoreId: String,
        @Field("Version") Version: String,
        @Field("ReqType") ReqType: String
    ): Observable<BaseResponse<ErpNoListBase>>

    /**
     * The payload is a bare list inside BaseResponse rather than a wrapper bean.
     */
    @FormUrlEncoded
    @POST("/api/appapi/TopUp_SelectUser")
    fun getRechargeStore(
        @Field("storeid") storeid: String,
        @Field("Version") Version: String,
        @Field("ReqType") ReqType: String
    ): Observable<BaseResponse<MutableList<RechargeSelectStoreBean>>>


    /**
     * Takes no parameters at all, not even Version or ReqType, so the request is a plain GET of
     * the path.
     */
    @GET("/api/appcommon/gettradestores")
    fun getRangeData(): Observable<BaseResponse<MutableList<RangeInFormBean>>>


    /**
     * All four parameters are nullable and each null one is dropped from the body. With every
     * argument null, the POST goes out with an empty form body.
     */
    @FormUrlEncoded
    @POST("/Api/AppCommon/GetMemberStore")
    fun getMemberStore(
        @Field("ShopId") ShopId: String?,
        @Field("UserId") UserId: String?,
        @Field("Version") Version: String?,
        @Field("ReqType") ReqType: String?
    ): Observable<BaseResponse<List<MemberStoreBean>>>


    /*-------------------------会话列表-------------------------------------------------*/

    /**
     * 服务暂停和服务开通
     */
    @FormUrlEncoded
    @POST("Api/AppMsg/Suspension_of_service")
    fun alterServiceStart(

        @Field("UserId") UserId: String,
        @Field("ShopId") ShopId: String,
        @Field("Type") Type: String,
        @Field("Version") Version: String,
        @Field("ReqType") ReqType: String
    ): Observable<BaseResponse<ServiceStateBean>>


    /**
     * 获取超级推送列表
     */
    @FormUrlEncoded
    @POST("Api/AppMsg/MassSend_Temp_List")
    fun getSuperPushDetail(
        @Field("ShopId") ShopId: String?,
        @Field("Search") Search: String,
        @Field("PageIndex") PageIndex: String,
        @Field("PageNum") PageNum: String,
        @Field("Version") Version: String,
        @Field("ReqType") ReqType: String
    ): Observable<SuperPushNetBean>

    /**
     * 获取备注列表
     */
    @FormUrlEncoded
    @POST("Api/AppMsg/Service_RemarkList")
    fun getRemarkListData(
        @Field("UserId") UserId: String,
        @Field("ShopId") ShopId: String,
        @Field("CustomId") CustomId: String,
        @Field("Content") Content: String,
        @Field("Page") Page: String,
        @Field("PageSize") PageSize: String,
        @Field("Version") Version: String,
        @Field("ReqType") ReqType: String
    ): Observable<BaseResponse<MemberAllRemarkBean>>

    /**
     * 插入备注数据
     */
    @FormUrlEncoded
    @POST("Api/AppMsg/Service_AddRemark")
    fun insertRemark(
        @Field("UserId") UserId: String,
        @Field("ShopId") ShopId: String,
        @Field("CustomId") CustomId: String,
        @Field("Content") Content: String,
        @Field("Version") Version: String,
        @Field("ReqType") ReqType: String
    ): Observable<BaseResponse<BaseSuccessBean>>

    /**
     * 获取会话卡券数据
     */
    @FormUrlEncoded
    @POST("Api/AppMsg/Service_CouponList")
    fun getSessionTicket(
        @Field("ShopId") ShopId: String?,
        @Field("Version") Version: String,
        @Field("ReqType") ReqType: String
    ): Observable<BaseResponse<SessionTicketBean>>

    /**
     * 获取会话会员卡数据
     */
    @FormUrlEncoded
    @POST("Api/AppMsg/Service_CardList")
    fun getSessionMemberCard(
        @Field("ShopId") ShopId: String?,
        @Field("UserId") UserId: String,
        @Field("Version") Version: String,
        @Field("ReqType") ReqType: String
    ): Observable<BaseResponse<SessionMemberCardBean>>

    /**
     * 获取历史记录
     */
    @FormUrlEncoded
    @POST("Api/AppMsg/FindMsgInfoList")
    fun getMemberSessionList(
        @Field("CustomId") CustomId: String,
        @Field("Version") Version: String,
        @Field("ReqType") ReqType: String,
        @Field("Page") Page: String,
        @Field("PageSize") PageSize: String
    ): Observable<BaseResponse<MutableList<MemberSessionListBean>>>

    /**
     * 获取自定义信息
     */
    @FormUrlEncoded
    @POST("Api/AppMsg/FindCustomStatus")
    fun findCustomStatus(
        @Field("UserId") UserId: String,
        @Field("ShopId") ShopId: String,
        @Field("OpenId") OpenId: String,
        @Field("CustomId") CustomId: String,
        @Field("Version") Version: String,
        @Field("ReqType") ReqType: String
    ): Observable<BaseResponse<CustomStatusBean>>

    /**
     * 更新已读状态
     */
    @FormUrlEncoded
    @POST("Api/AppMsg/MarkRead")
    fun updateMarkRead(
        @Field("UserId") UserId: String,
        @Field("ShopId") ShopId: String,
        @Field("CustomId") CustomId: String,
        @Field("Version") Version: String,
        @Field("ReqType") ReqType: String
    ): Observable<BaseResponse<BaseSuccessBean>>

    /**
     * 获取会话信息列表
     */
    @FormUrlEncoded
    @POST("Api/AppMsg/FindSessionList")
    fun getSessionList(
        @Field("UserId") UserId: String,
        @Field("ShopId") ShopId: String,
        @Field("Version") Version: String,
        @Field("ReqType") ReqType: String
    ): Observable<BaseResponse<List<MemberServiceListBean>>>

    /**
     * 描述：发送咨询服务图片
     */
    @Multipart
    @POST("Api/AppMsg/UploadImg")
    fun sendServiceImage(
        @Part file: MultipartBody.Part,
        @Part("ShopId") ShopId: RequestBody,
        @Part("Version") Version: RequestBody,
        @Part("ReqType") ReqType: RequestBody
    ): Observable<BaseResponse<ServiceImageBean>>

    @Multipart
    @POST("Api/AppCommon/UploadImg")
    fun uploadImage(
        @Part file: MultipartBody.Part
    ): Observable<BaseResponse<UpdateImageBean>>

    /**
     * 描述：发送会话消息
     */
    @FormUrlEncoded
    @POST("api/Message/SendMessage")
    fun sendServiceSession(
        @FieldMap params: MutableMap<String, @JvmSuppressWildcards Any?>
    ): Observable<BaseResponse<BaseSuccessBean>>

    /**
     * Sends two user ids plus a nullable ShopId, which is omitted when null. The reply is parsed
     * directly as BaseSuccessBean, without BaseResponse.
     */
    @FormUrlEncoded
    @POST("/Api/AppApi/UpdateViewStatistics")
    fun updateViewStatistics(
        @Field("UserId") UserId: String,
        @Field("UserId2") UserId2: String,
        @Field("ShopId") ShopId: String?,
        @Field("ViewStatistics") ViewStatistics: String,
        @Field("Version") Version: String,
        @Field("ReqType") ReqType: String
    ): Observable<BaseSuccessBean>


    /**
     * UserId and ShopId are nullable and each is dropped from the body when null.
     */
    @FormUrlEncoded
    @POST("Api/AppMsg/ServiceTemplate")
    fun getSessionTemplate(
        @Field("UserId") UserId: String?,
        @Field("ShopId") ShopId: String?,
        @Field("Version") Version: String,
        @Field("ReqType") ReqType: String
    ): Observable<BaseResponse<SessionTemplatesBean>>


    /**
     * The caller decides every key through the map, so no Version or ReqType is added here. The
     * null rules of bindAppendStaff apply.
     */
    @FormUrlEncoded
    @POST("Api/AppApi/FeedBack_List")
    fun getUserFeedBackQuestion(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<FeedBackDataBean>>


    /**
     * Follows the same map contract as getUserFeedBackQuestion; the server's answer arrives
     * wrapped in BaseResponse.
     */
    @FormUrlEncoded
    @POST("Api/AppApi/FeedBack_Ask")
    fun submitFeedBack(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<BaseSuccessBean>>


    /**
     * Retrofit converts the Int page fields with toString, e.g. PageIndex=1&PageNum=20. The other
     * paged calls in this interface take their page numbers as Strings.
     */
    @FormUrlEncoded
    @POST("Api/AppApi/FeedBack_Detail")
    fun getFeedBackDetail(
        @Field("FeedbackId") FeedbackId: String,
        @Field("PageIndex") PageIndex: Int,
        @Field("PageNum") PageNum: Int,
        @Field("Version") Version: String,
        @Field("ReqType") ReqType: String
    ): Observable<BaseResponse<FeedBackListDataBean>>


    /**
     * Only ShopId, Version and ReqType are sent. The result bean is SessionH5Bean.
     */
    @FormUrlEncoded
    @POST("Api/AppMsg/MsgHtml")
    fun getSessionH5(
        @Field("ShopId") ShopId: String,
        @Field("Version") Version: String,
        @Field("ReqType") ReqType: String
    ): Observable<BaseResponse<SessionH5Bean>>


    companion object {
        // Holds the same relative path as the @POST on sendServiceSession. The annotation is a
        // compile-time constant, so reassigning this var does not change where that method posts.
        var sendServiceSession = "api/Message/SendMessage"
    }
}
