/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, from which Retrofit builds
 * the implementation. Each method maps to one path and returns an RxJava Observable of the parsed
 * body. Relative paths resolve against the base URL of the Retrofit instance that creates the
 * service, and two paths come from ApiUrl constants. Most calls send their arguments as
 * url-encoded form fields, either one @Field per parameter or a whole map through @FieldMap. The
 * exceptions are two multipart uploads, one JSON body and one GET with no arguments. Almost every
 * call also sends Version and ReqType. Some responses are wrapped in BaseResponse and others are
 * parsed straight into a bean, so callers must read the shape that each method declares.
 */
package com.belrato.http.api;

import com.belrato.bean.activity.APPRunSettingBean;
import com.belrato.bean.activity.AddTagBean;
import com.belrato.bean.activity.AddressBean;
import com.belrato.bean.activity.ApplyCodeBean;
import com.belrato.bean.activity.CardManageBean;
import com.belrato.bean.activity.GuideTaskBean;
import com.belrato.bean.activity.HolidaysBean;
import com.belrato.bean.activity.LoginBean;
import com.belrato.bean.activity.MemberBotClickBean;
import com.belrato.bean.activity.MemberTaskBean;
import com.belrato.bean.activity.OpenRankBean;
import com.belrato.bean.activity.OrderDetailBean;
import com.belrato.bean.activity.PageListBean;
import com.belrato.bean.activity.PersonalCenterBean;
import com.belrato.bean.activity.SaveGuideScoreLevelBean;
import com.belrato.bean.activity.TaskCountBean;
import com.belrato.bean.activity.UpdateImageBean;
import com.belrato.bean.activity.VerificRecordBean;
import com.belrato.bean.fragment.FeedBackNewBean;
import com.belrato.bean.fragment.MarqueeBean;
import com.belrato.bean.fragment.MemberCountBean;
import com.belrato.bean.fragment.NewMemberBean;
import com.belrato.erp.bean.activity.ERPEnabledBean;
import com.cybevo.common.bean.activity.JdsAccountBean;
import com.cybevo.common.bean.activity.UserInfoBean;
import com.cybevo.common.bean.base.BaseSuccessBean;
import com.cybevo.common.https.http.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * api
 *
 * <p/>
 * 网络接口
 */
@SuppressWarnings("ALL")
public interface Api {


    //人群列表查询列表
    @FormUrlEncoded
    @POST("api/AppOrder/CountOrderList")
    Observable<BaseResponse<List<PageListBean>>> countOrderList(@FieldMap Map<String, Object> map);

    //扫码查询会员
    @FormUrlEncoded
    @POST(ApiUrl.ScanSelectMember)
    Observable<BaseResponse<UserInfoBean>> getScanMemmber(@Field("CardNo") String CardNo, @Field("ShopId") String ShopId,
                                                          @Field("Version") String Version, @Field("ReqType") String ReqType);
    //修改卡信息
    @FormUrlEncoded
    @POST("api/AppOrder/UpdateCardInfo")
    Observable<BaseResponse<BaseSuccessBean>> getUpdateCardInfo(@FieldMap Map<String, String> map);
    //拜访记录表添加
    @FormUrlEncoded
    @POST("api/AppOrder/SaveVisitRecord")
    Observable<BaseResponse<BaseSuccessBean>> saveVisitRecord(@FieldMap Map<String, String> map);
    //会员卡属性设置
    @FormUrlEncoded
    @POST("api/AppApi/CreateCardSaveInfo")
    Observable<BaseResponse<BaseSuccessBean>> createCardSaveInfo(@FieldMap Map<String, String> map);
    //查询记录列表
    @FormUrlEncoded
    @POST("api/AppOrder/GetRecordList")
    Observable<BaseResponse<VerificRecordBean>> getRecordList(@FieldMap Map<String, Object> map);

    //核销卡券
    @FormUrlEncoded
    @POST("api/AppOrder/DoHXVoucher_New")
    Observable<BaseResponse<BaseSuccessBean>> doHXVoucher(@FieldMap Map<String, String> map);

    /**
     * Retrofit matches arguments to form fields by position, so callers must pass these in this
     * order: user name, password, version, device type, device info, device UDID, latitude,
     * longitude, key and request type. Every value, the coordinates included, is sent as a string.
     * Passing two values in the wrong order still compiles but sends them under the wrong field
     * names.
     */
    @FormUrlEncoded
    @POST("api/AppCommon/Login_New")
    Observable<BaseResponse<LoginBean>> appLogin(@Field("UserName") String username, @Field("UserPSW") String userpwd,
                                                 @Field("Version") String Version, @Field("DeviceType") String Device,
                                                 @Field("DeviceInfo") String info, @Field("DeviceUDID") String udid,
                                                 @Field("Latitude") String lat, @Field("Longitude") String lon,
                                                 @Field("Key") String key, @Field("ReqType") String ReqType);


    /**
     * The return type is MarqueeBean, not BaseResponse<MarqueeBean>. The whole response body is
     * therefore converted into that bean, and any status fields must be read from the bean itself.
     * The path also starts with "Api/" where some others use "api/", and Retrofit sends it exactly
     * as written.
     */
    @FormUrlEncoded
    @POST("Api/AppOrder/GetAppMsg")
    Observable<MarqueeBean> getAppMsg(@Field("ShopId") String shopId,
                                      @Field("Version") String Version, @Field("ReqType") String ReqType);

    /**
     * Like getAppMsg, this returns the bean unwrapped: PersonalCenterBean is parsed from the full
     * response body. The card is picked by the pair of UserId and ErpCardNo, both sent as form
     * fields.
     */
    @FormUrlEncoded
    @POST("api/AppOrder/GetCardInfo")
    Observable<PersonalCenterBean> getCardInfo(@Field("UserId") String userId, @Field("ErpCardNo") String erpCardNo,
                                               @Field("Version") String Version, @Field("ReqType") String ReqType);

    //查询会员等级
    @FormUrlEncoded
    @POST("api/appCommon/GetCardLevel")
    Observable<BaseResponse<OpenRankBean>> getCardLevel(@Field("ShopId") String shopId, @Field("Version") String Version,
                                                        @Field("ReqType") String ReqType);

    //会员卡管理首页
    @FormUrlEncoded
    @POST("api/AppOrder/CardManageIndex")
    Observable<BaseResponse<CardManageBean>> getCardManageIndex(@Field("ShopId") String ShopId, @Field("UserId") String UserId,
                                                                @Field("Version") String Version, @Field("ReqType") String ReqType);

    /**
     * Unlike saveVisitRecord, which sends one form field per map entry, this sends the whole
     * record as a single pre-built JSON string in the strJson field. The caller must serialize the
     * record first. Version and ReqType are sent alongside it as separate fields.
     */
    @FormUrlEncoded
    @POST("Api/AppOrder/SaveVisitRecord_New")
    Observable<BaseResponse<BaseSuccessBean>> saveVisitRecord_New(@Field("strJson") String strJson,
                                                                  @Field("Version") String Version, @Field("ReqType") String ReqType);


    /**
     * Looks up one order by its order number. The result comes wrapped in BaseResponse, so the
     * caller reads OrderDetailBean from inside that wrapper.
     */
    @FormUrlEncoded
    @POST("Api/AppOrder/GetOrderDetail")
    Observable<BaseResponse<OrderDetailBean>> getOrderDetail(@Field("OrderNo") String OrderNo,
                                                             @Field("Version") String Version, @Field("ReqType") String ReqType);

    @FormUrlEncoded
    @POST("Api/AppOrder/GetEnabled_Statistics")
    Observable<BaseResponse<ERPEnabledBean>> getEnabledStatistics(@Field("UserId") String userId, @Field("ShopId") String shopId,
                                                                  @Field("TypeId") String typeId, @Field("Version") String version,
                                                                  @Field("ReqType") String reqType);

    //获取节假日
    @GET("api/AppCommon/GetHolidays")
    Observable<BaseResponse<HolidaysBean>> getHolidays();

    //今日新增及累计会员
    @FormUrlEncoded
    @POST("api/apporder/UserTodayAddAndAll")
    Observable<NewMemberBean> getNewMember(@Field("ShopId") String ShopId, @Field("UserId") String UserId,
                                           @Field("Version") String Version, @Field("ReqType") String ReqType);


    /**
     * 首页会员数据接口
     */
    @FormUrlEncoded
    @POST("Api/AppApi/TodayCumulative")
    Observable<BaseResponse<MemberCountBean>> todayCumulative(@Field("UserId") String UserId,
                                                              @Field("ShopId") String ShopId,
                                                              @Field("Version") String Version,
                                                              @Field("ReqType") String ReqType);

    /**
     * 账号列表
     */
    @FormUrlEncoded
    @POST("api/appapi/JdsNoList")
    Observable<BaseResponse<JdsAccountBean>> getJdsNoList(@Field("ShopId") String shopId, @Field("Version") String Version,
                                                          @Field("ReqType") String ReqType);

    /**
     * 添加标签
     */
    @FormUrlEncoded
    @POST("api/appapi/AddLabel")
    Observable<BaseResponse<AddTagBean>> addLabelNew(@Field("ShopId") String shopId,
                                                     @Field("Creator") String name,
                                                     @Field("LabelName") String labelname,
                                                     @Field("Version") String Version,
                                                     @Field("ReqType") String ReqType);


    /**
     * Sends a parent id and a level, and gets back an AddressBean inside BaseResponse. Note that
     * the level field is sent under the lowercase name "level", while the other fields in this
     * call start with a capital letter.
     */
    @FormUrlEncoded
    @POST("api/appapi/ReturnSSQInfo")
    Observable<BaseResponse<AddressBean>> returnSSQInfo(@Field("ParentId") String ParentId,
                                                        @Field("level") String level,
                                                        @Field("Version") String Version,
                                                        @Field("ReqType") String ReqType);

    //返利二维码
    @FormUrlEncoded
    @POST("Api/AppApi/ReturnQrcodeInfo")
    Observable<ApplyCodeBean> returnQrcodeInfo(@Field("UserId") String UserId,
                                               @Field("ShopId") String ShopId,
                                               @Field("Version") String Version,
                                               @Field("ReqType") String ReqType);


    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("api/appmodule/gateway")
    Observable<BaseResponse<List<MemberBotClickBean>>> gateway(@Body RequestBody gatewayBean);


    /**
     * 获取引导图
     *
     * @param type
     * @param Version
     * @param ReqType
     * @return
     */
    @FormUrlEncoded
    @POST("Api/AppCommon/GetGuideImg")
    Observable<APPRunSettingBean> getGuideImg(@Field("type") String type, @Field("Version") String Version, @Field("ReqType") String ReqType);


    //保存诱导程度
    @FormUrlEncoded
    @POST("api/AppTask/SaveGuideScoreLevel")
    Observable<BaseResponse<BaseSuccessBean>> saveGuideScoreLevel(@Field("Id") String id, @Field("ScoreName") String ScoreName,
                                                                  @Field("ScoreLevel") String ScoreLevel, @Field("ShopId") String shopId,
                                                                  @Field("Version") String Version, @Field("ReqType") String ReqType);

    //诱导程度选择列表
    @FormUrlEncoded
    @POST("api/AppTask/GuideScoreLevelList")
    Observable<BaseResponse<SaveGuideScoreLevelBean>> guideScoreLevelList(@Field("ShopId") String ShopId, @Field("PageIndex") String PageIndex, @Field("PageNum") String PageNum,
                                                                          @Field("Version") String Version, @Field("ReqType") String ReqType);

    /**
     * 添加/修改任务
     */
    @FormUrlEncoded
    @POST("Api/AppTask/AddGuideTaskNew")
    Observable<BaseResponse<BaseSuccessBean>> addGuideTaskNew(@Field("Datas") String Datas,
                                                              @Field("Version") String Version, @Field("ReqType") String ReqType);

    /**
     * 上传用户头像
     */
    @Multipart
    @POST(ApiUrl.updateImage)
    Observable<BaseResponse<UpdateImageBean>> uploadImage(@Part MultipartBody.Part junctionpoint,
                                                          @Part("Version") RequestBody Version,
                                                          @Part("ReqType") RequestBody ReqType);

    //上传会员卡片背景图
    @Multipart
    @POST("Api/AppCommon/UploadCardImg")
    Observable<BaseResponse<UpdateImageBean>> uploadCardImg(@Part MultipartBody.Part junctionpoint,
                                                            @Part("ShopId") RequestBody ShopId,
                                                            @Part("UserId") RequestBody userId,
                                                            @Part("UserId2") RequestBody userId2,
                                                            @Part("Version") RequestBody Version,
                                                            @Part("ReqType") RequestBody ReqType);

    /**
     * 任务主页
     */
    @FormUrlEncoded

    @POST("api/AppTask/GuideTaskList")
    Observable<BaseResponse<TaskCountBean>> guideTaskList(@Field("ShopId") String ShopId,
                                                          @Field("UserId") String UserId,
                                                          @Field("PageIndex") String PageIndex,
                                                          @Field("PageNum") String PageNum,
                                                          @Field("IsSuperMan") String IsSuperMan,
                                                          @Field("Version") String Version,
                                                          @Field("ReqType") String ReqType);


    /**
     * 任务详情
     */
    @FormUrlEncoded
    @POST("Api/AppTask/GuideTaskDetail")
    Observable<BaseResponse<MemberTaskBean>> guideTaskDetail(@Field("ShopId") String ShopId,
                                                             @Field("StoreId") String StoreId,
                                                             @Field("TaskId") String TaskId,
                                                             @Field("PageIndex") String PageIndex,
                                                             @Field("PageNum") String PageNum,
                                                             @Field("GuideId") String GuideId,
                                                             @Field("Version") String Version,
                                                             @Field("ReqType") String ReqType);


    /**
     * 任务导购
     */
    @FormUrlEncoded
    @POST("Api/AppTask/GuideTaskMan")
    Observable<BaseResponse<GuideTaskBean>> guideTaskMan(@Field("TaskId") String TaskId,
                                                         @Field("PageIndex") String PageIndex,
                                                         @Field("PageNum") String PageNum,
                                                         @Field("ShopId") String ShopId,
                                                         @Field("Version") String Version, @Field("ReqType") String ReqType);

    /*
     * 绑定推送
     * */
    @FormUrlEncoded
    @POST("Api/AppCommon/UpdateUserToken")
    Observable<BaseResponse<BaseSuccessBean>> JpushAlias(@Field("UserName") String UserName,
                                                         @Field("DeviceType") String DeviceType,
                                                         @Field("Token") String Token,
                                                         @Field("Version") String Version,
                                                         @Field("ReqType") String ReqType);

    /*
     * 查询是否有新反馈
     * */
    @FormUrlEncoded
    @POST("Api/AppApi/FeedBack_IsNew")
    Observable<FeedBackNewBean> feedBack_IsNew(@Field("UserId") String UserId, @Field("ShopCode") String ShopCode,
                                               @Field("Version") String Version, @Field("ReqType") String ReqType);

}
