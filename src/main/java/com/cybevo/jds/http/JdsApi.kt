/*
 * Declares the Retrofit endpoints this module calls, and each returns an RxJava Observable that
 * performs its POST once subscribed. The Horn_ calls are form-encoded and carry the URL_NET
 * header. The two qrcode calls send a raw JSON RequestBody with the URL_POS_LOGIN header, and
 * requestCountIndex sends a free-form field map with neither header. Callers compose threading and
 * disposal on the returned streams themselves.
 */
package com.cybevo.jds.http

import com.cybevo.common.bean.base.BaseSuccessBean
import com.cybevo.common.bean.base.TSuccessBean
import com.cybevo.common.https.http.BaseResponse
import com.cybevo.jds.bean.activity.BugleDetailCheckBean
import com.cybevo.jds.bean.activity.CashierDeskBugleBean
import com.cybevo.jds.bean.activity.DevicesBean
import com.cybevo.jds.ui.activity.bugle_device_list.BugleDeviceListBean
import com.cybevo.jds.ui.activity.collect_money.CollectMoneyTotalBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface JdsApi {
    companion object {
        /**
         * Retrofit reads header lines in name: value form, so this adds a header named url_name
         * with value pos_login. It must be const because annotation arguments have to be
         * compile-time constants.
         */
        const val URL_POS_LOGIN = "url_name:pos_login"
        const val URL_NET = "url_name:bugle"

        val groupStatisticsMember: String = "Api/AppOrder/GroupStatistics_Member"
        val getVerificationRecordDetailData: String = "Api/AppOrder/HXVoucher_Detail"
        val groupStatisticsDetail: String = "Api/AppOrder/GroupStatistics_Detail"
    }

    @FormUrlEncoded
    @POST("Api/AppExtend/Horn_Devices")
    @Headers(URL_NET)
    fun getShopStoreBugle(
        @Field("ShopId") shopId: String?,
        @Field("Version") version: String?,
        @Field("ReqType") reqType: String?
    ): Observable<BaseResponse<List<DevicesBean>>>

    @FormUrlEncoded
    @POST("Api/AppExtend/Horn_Speakers")
    @Headers(URL_NET)
    fun getShopDeviceList(
        @Field("ShopId") shopId: String?,
        @Field("DeviceId") deviceId: String?,
        @Field("Version") version: String?,
        @Field("ReqType") reqType: String?
    ): Observable<BaseResponse<List<BugleDeviceListBean>>>

    /**
     * Both id lists go out as single strings; BingBuglePresenter passes comma-joined cashier codes
     * as DeviceIds and fixed values for BindType, Version and ReqType.
     */
    @FormUrlEncoded
    @POST("Api/AppExtend/Horn_BindSpeakersAndDevices")
    @Headers(URL_NET)
    fun bindBugleCashierDesk(
        @Field("ShopId") shopId: String?,
        @Field("UserId") userId: String?,
        @Field("BindType") bindType: String?,
        @Field("DeviceIds") deviceIds: String?,
        @Field("SpeakerIds") speakerIds: String?,
        @Field("TerminalInfo") terminalInfo: String?,
        @Field("TerminalIP") terminalIP: String?,
        @Field("Version") version: String?,
        @Field("ReqType") reqType: String?,
        @Field("Remark") remark: String?
    ): Observable<BaseSuccessBean>

    @FormUrlEncoded
    @POST("Api/AppExtend/Horn_Device2Speakers")
    @Headers(URL_NET)
    fun getCashierDeskBugleList(
        @Field("ShopId") shopId: String?,
        @Field("DeviceId") deviceId: String?,
        @Field("Version") version: String?,
        @Field("ReqType") reqType: String?
    ): Observable<BaseResponse<List<CashierDeskBugleBean>>>

    /**
     * Unlike the other Horn_ calls, this one sends no Version or ReqType fields, and its response
     * wraps a MutableList.
     */
    @FormUrlEncoded
    @POST("Api/AppExtend/Horn_Speaker2Devices")
    @Headers(URL_NET)
    fun getBugleCheckstand(
        @Field("ShopId") shopId: String?,
        @Field("DeviceId") deviceId: String?,
        @Field("DeviceType") deviceType: String?
    ): Observable<BaseResponse<MutableList<BugleDetailCheckBean>>>

    @FormUrlEncoded
    @POST("Api/AppExtend/Horn_UnBindSingle")
    @Headers(URL_NET)
    fun unbindCashierDeskBugle(
        @Field("ShopId") shopId: String?,
        @Field("UserId") userId: String?,
        @Field("DeviceId") deviceId: String?,
        @Field("SpeakerId") speakerId: String?,
        @Field("SpeakerType") speakerType: String?,
        @Field("Version") version: String?,
        @Field("ReqType") reqType: String?
    ): Observable<BaseSuccessBean>

    /**
     * The Kotlin parameter bindType is sent under the form key Type, not BindType.
     */
    @FormUrlEncoded
    @POST("Api/AppExtend/Horn_UnBindAll")
    @Headers(URL_NET)
    fun unbindAllBugle(
        @Field("ShopId") shopId: String?,
        @Field("UserId") userId: String?,
        @Field("Type") bindType: String?,
        @Field("DeviceId") deviceId: String?,
        @Field("DeviceType") deviceType: String?,
        @Field("Version") version: String?,
        @Field("ReqType") reqType: String?
    ): Observable<BaseSuccessBean>

    /** 获取 扫码 登录状态  */
    @POST("login/api/qrcode/statusSend")
    @Headers(
        "Content-Type: application/json",
        "Accept: application/json",
        URL_POS_LOGIN
    )
    fun requestLoginState(@Body route: RequestBody?): Observable<TSuccessBean<String?>>

    /** 扫码 登录请求  */
    @POST("login/api/qrcode/validateLoginInfo")
    @Headers(
        "Content-Type: application/json",
        "Accept: application/json",
        URL_POS_LOGIN
    )
    /**
     * Follows the same JSON body and header rules as requestLoginState, against the
     * validateLoginInfo path.
     */
    fun requestPosLogin(@Body route: RequestBody?): Observable<TSuccessBean<String?>>

    /** 收款 统计请求  */
    @POST("api/AppOrder/PayCountIndex")
    @FormUrlEncoded
    fun requestCountIndex(@FieldMap map: Map<String?, @JvmSuppressWildcards Any?>?): Observable<BaseResponse<CollectMoneyTotalBean?>>
}
