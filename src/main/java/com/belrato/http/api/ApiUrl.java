/*
 * Holds endpoint paths as string constants for Retrofit annotations. Most are relative, so they
 * resolve against the Retrofit base URL. The full https URLs replace the base URL entirely when
 * used in an annotation. Two of them are already used by Api.
 */
package com.belrato.http.api;

/**
 * api 地址
 */
@SuppressWarnings("ALL")
public interface ApiUrl {
    //保存任务排序
    String guideScoreSort = "api/AppTask/GuideScoreSort";
    //导购诱导程度列表*
    String guideScoreSearchCondi = "api/AppTask/GuideScoreSearchCondi";
    //获取版本
    String getRetAppVersion = "Api/AppOrder/RetAppVersion";
    //是否有新反馈
    String feedBackIsNew = "https://api.service.example:449/Api/AppApi/FeedBack_IsNew";
    /**
     * Like most constants here, this is a path relative to the base URL, with no leading slash.
     */
    String getTradeStoreInfo = "api/AppOrder/GetTradeStoreInfo";
    //查询会员标签
    String sendLabelList = "api/appapi/LabelList";
    //首页 本周统计
    String thisWeekOrderDetail = "api/apporder/ThisWeekOrderDetail";
    //首页 今日统计
    String toDayOrderDetail = "api/apporder/todayorderdetail";
    //首页 本月统计
    String thisMonthOrderSummary = "api/apporder/ThisMonthOrderSummary";
    //首页 今日汇总
    String todayOrderSummary = "api/apporder/TodayOrderSummary";
    /**
     * Any constant used in an annotation must stay a compile-time constant, so these values cannot
     * be built at runtime.
     */
    String userWriteDown = "Api/AppOrder/UserWriteDown";
    //查询核销门店
    String selecthxstore = "Api/AppOrder/SelectHXStore";
    /**
     * The letter case of the path is sent exactly as written here.
     */
    String getUserInfoIndex = "api/appapi/getuserinfoindex";
    String getAdminGetQrcode = "Api/AppApi/AdminGetQrcode";
    //底部弹出  查询会员列表*第一个界面
    String getMemberList = "api/AppApi/TopUpUserList";
    //查询充值会员列表*第一个界面
    String getSearchUser = "Api/AppApi/SearchUser";
    //获取门店数据
    String getstoreanddevice = "/api/appextend/Receipt_Stores";
    /**
     * The constant above it starts with "/", so Retrofit resolves it from the host root and drops
     * any path in the base URL. This one has no leading slash and resolves under the base URL's
     * path.
     */
    String getStoreAndDevice = "Api/AppCommon/GetStoreAndDevice";
    /**
     * This name starts with a capital letter, so it reads like a type name at call sites.
     */
    String SendVouchers_New = "Api/AppApi/SendVouchers_New";
    /**
     * Relative path under the AppOrder controller.
     */
    String selectVerificationMember = "Api/AppOrder/FindErpMemsList";
    //更新密码
    String updatePassword = "api/appcommon/UpdatePassWord";
    //机顶盒 首页统计添加调用接口
    String payCountIndex = "api/AppOrder/PayCountIndex";
    //上传用户头像
    String updateImage = "Api/AppCommon/UploadImg";
    /**
     * A GetCardList variant with no filter parameters in the path.
     */
    String getCardListAll = "api/apporder/GetCardListAll";
    //反馈问题
    String submitFeedBack = "Api/AppApi/FeedBack_Ask";
    //扫码查询会员
    String ScanSelectMember = "Api/AppApi/Scan2UserInfo";
    //查询反馈列表
    String FeedBackList = "Api/AppApi/FeedBack_List";
    /**
     * Relative path under the AppApi controller.
     */
    String SendVouchersBag = "Api/AppApi/SendVouchersBag";
    //生日会员*
    String getBirthdayCardList = "api/apporder/GetBirthdayCardList";
    /**
     * One of the GetXxxCardList paths grouped here. Each is a separate endpoint.
     */
    String getSaleCardList = "api/apporder/GetSaleCardList";
    //沉睡会员一览 *
    String getSleepCardList = "api/apporder/GetSleepCardList";
    //本月到期会员一览 *
    String getThisMonthCardList = "api/apporder/GetThisMonthCardList";

    /**
     * 优惠券类型列表
     */
    String getTicketType = "Api/AppCommon/GetCouponType";

    //发送卡卷
    String sendTicketFilterUser = "Api/AppApi/Voucher_FilterUser";
    /**
     * Relative path, with no leading slash.
     */
    String getVouchersList = "api/AppApi/GetVouchersList";

    /**
     * Relative path under the AppOrder controller.
     */
    String getVisitLogs = "api/AppOrder/GetVisitLogs";

    /**
     * Relative path under the AppOrder controller, with a "_New" suffix.
     */
    String getVouchersInfo_New = "Api/AppOrder/GetVouchersInfo_New";

    /**
     * Holds the same string as getSearchUser, so both constants reach the same endpoint.
     */
    String searchUser = "Api/AppApi/SearchUser";

    /**
     * Relative path under the AppOrder controller.
     */
    String getTodayThisMonthOrder = "api/AppOrder/GetTodayThisMonthOrder";

    /**
     * The only path here under the Recharge controller. It still resolves against the same base
     * URL.
     */
    String getRechargeTemplate = "api/Recharge/Common_Jds_Recharge";

    //创建二维码*
    String establishQRCode = "https://pay.service.example:448/api/JdsPay/mDynamicOrder";


    //授权支付
    String mAuthPay = "https://pay.service.example:448/api/JdsPay/mAuthPay";
}
