/*
 * Gathers the route path strings for the app's screens in one place as public static final
 * constants, so callers refer to a name instead of repeating a literal. Every value has the form
 * /segment/Name, and the first segment is one of erp, jds, service, statistics or ai. Block
 * headings group the constants, but a value's first segment does not always match its block, and
 * no two constants share a value. These are compile-time constants, so they are copied into the
 * code that uses them when that code is compiled; changing one means recompiling its users.
 */
package com.cybevo.common.constant;

/**
 * @类描述 ARoute路径管理
 */
public class ARConstant {


    /**
     * =======无组件开始======
     */
    public static final String USER_LOGIN_ACTIVITY = "/erp/LoginActivity"; //登录界面
    /**
     * Like the login route above, these values start with /erp/ even though they sit in the block
     * headed as having no component. The heading does not change the string.
     */
    public static final String HOME_GUIDE_ACTIVITY = "/erp/GuideActivity"; //引导界面
    public static final String HOME_WEB_VIEW = "/erp/MyWebViewActivity"; //web页面
    public static final String HOME_MAIN_ACTIVITY = "/erp/MainActivity"; //主页
    public static final String HOME_FIND_IMAGE_DETAIL = "/erp/ImageDetailActivity"; //发现-图文
    /**
     * =======无组件结束======
     */

    /**
     * ------------------------------------Erp相关页面------------------------------------------------
     */

    /**
     * -----------------------erp_scan页面---------------------------------
     */
    public static final String PAY_COLLECT_MONEY = "/erp/CollectMoneyActivity"; //扫码收钱
    /**
     * Every constant in the erp_scan block uses the /erp/ first segment except HOME_MEMBER_DETAILS
     * further down.
     */
    public static final String PAY_OPEN_CARD = "/erp/OpenCardActivity"; //快速开卡
    public static final String PAY_CALCULATOR_CODE = "/erp/CalculatorActivity"; //支付结算
    public static final String PAY_QRCODE_RECHARGE = "/erp/QrCodeRechargeActivity"; //服装行业充值
    public static final String PAY_SCAN_PAY_CAUSE = "/erp/ScanPayActivity"; //扫码支付
    /**
     * The last segment is RefactorGathering with no Activity suffix, so this path cannot be
     * inferred from the pattern of the lines around it. Refer to it only through this constant.
     */
    public static final String PAY_REFACTOR_SCAN = "/erp/RefactorGathering"; //收款
    public static final String MEMBER_CENTER = "/erp/MemberCenterActivity"; //会员中心
    public static final String PAY_PUSH_SETTING = "/erp/PushSettingActivity"; //推送设置
    public static final String STATISTICS_SEARCH_SCAN = "/erp/StatisticsSearchScanActivity"; //通用搜索界面-扫码页面
    public static final String A_OUT_APP = "/erp/OutAppActivity"; //没有app-活动
    /**
     * Starts with /jds/ although it is listed in the erp_scan block. By its first segment it goes
     * with the Jds constants at the end of the class.
     */
    public static final String HOME_MEMBER_DETAILS = "/jds/HomeMemberDetailsActivity"; //会员详情
    public static final String PAY_RECHARGE_SCAN = "/erp/RechargeScanActivity"; //扫码充值
    public static final String PAY_CODE_PROCEEDS_MONEY = "/erp/CodeMoneyActivity"; //扫码支付收款界面
    public static final String SELECT_MEMBER_TICKET = "/erp/SelectMemberTicketActivity"; //选择会员号,查询小票
    public static final String GUIDE_SEARCH_TICKET = "/erp/SearchTicketActivity"; //查询小票

    public static final String RETAIL_BULLETIN = "/erp/ErpRetailPresentaionActivity"; //零售公告
    public static final String STORE_PERFORMANCE = "/erp/ErpPerformanceActivity"; //门店当日业绩活动
    public static final String GUIDE_INTEGRAL = "/erp/GuideIntegralActivity"; //当日导购积分

    /**
     * -----------------------erp_erp页面---------------------------------
     */

    public static final String SELECT_CODE_STAFF = "/erp/CodeStaffActivity"; //查看账户
    /**
     * The identifier mentions JDS, but the value's first segment is erp. The string, not the
     * identifier, decides the path.
     */
    public static final String SELECT_JDS_ACCOUNT = "/erp/GetJdsAccountActivity"; //提交审核
    public static final String SELECT_JUPDATE_HEAD = "/erp/UpdateHeadActivity"; //更新头像
    public static final String SELECT_AUDIT_MEMBER = "/erp/AuditMemberActivity"; //会员审核
    public static final String MEMBER_STATISTICS = "/erp/ErpMemberStatisticsActivity"; //运行首页
    public static final String PROFIT_ANALYZE = "/erp/ErpAnalysisProfitActivity"; //利润分析
    public static final String MANAGE_SURVEY = "/erp/ErpManageSurveyActivity"; //管理概况
    public static final String PRODUCT_RANK = "/erp/ErpProductRankActivity"; //商品排行
    public static final String SUPPLIER_ACCOUNTS = "/erp/ErpSupplierAccountsActivity"; //供应商账户
    public static final String SUPPLIER_INVENTORY = "/erp/ErpSupplierInventoryActivity"; //供应商库存
    public static final String SEASON_CLASS_SUPPLIER = "/erp/ErpSeasonClassSupplierActivity"; //分季供应商
    public static final String ANALYSIS_STORE_DETAIL = "/erp/ErpStoreDetailActivity"; //门店详情
    public static final String SHOES_REPERTORY = "/erp/ErpShoesRepertoryActivity"; //鞋服库存
    public static final String ERP_STORE_NAME_SELECT = "/erp/ErpStoreNameSelectActivity"; //门店名称
    public static final String ERO_ORDER_DETAIL = "/erp/ErpOrderDetailActivity"; //订单详情
    /**
     * This constant and ANALYSIS_STORE_DETAIL have near-identical trailing comments but point at
     * different paths, ErpMarketListActivity and ErpStoreDetailActivity, so choose between them by
     * value.
     */
    public static final String ERP_SHOP_LIST = "/erp/ErpMarketListActivity"; //门店详情-2.0


    /**
     * -----------------------erp_service页面---------------------------------
     */
    public static final String FEED_SUPER_PUSH = "/service/SuperPushActivity"; //一键订阅
    /**
     * Every constant in the erp_service block, from FEED_SUPER_PUSH down to
     * FEED_SERVICE_SCHEDULE_WARN, uses /service/ rather than /erp/, despite the erp_service
     * heading.
     */
    public static final String FEED_BACK_ACTIVITY = "/service/FeedBackActivity"; //意见反馈
    public static final String SELECT_STORE_LIST = "/service/SelectStoreActivity"; //选择门店
    public static final String FEED_BACK_USER_QUESTION = "/service/UserQuestionActivity"; //问题列表
    public static final String FEED_BACK_QUESTION_DETAIL = "/service/QuestionDetailActivity"; //问题详情
    public static final String FEED_BACK_ADD_WX = "/service/FeedBackAddWxActivity"; //添加反馈
    public static final String STAFF_INFO_SHOW = "/service/StaffInfoActivity"; //查看员工信息
    public static final String STAFF_STAFF_MANAGER = "/service/StaffManagerActivity"; //导购管理
    public static final String STAFF_UPDATE_STAFF = "/service/UpdateStaffActivity"; //编辑员工
    public static final String SERVICE_MEMBER_DIALOGUE_LIST = "/service/MemberServiceActivity"; //P2P消息管理
    /**
     * The last segment is spelled MemberReMarkActivity with a capital M in the middle, while the
     * constant two lines down uses MemberRemarkAllActivity. Each must be used exactly as written.
     */
    public static final String SERVICE_MEMBER_REMARK = "/service/MemberReMarkActivity";//备注信息
    public static final String FEED_WHOLE_SITUATION_SEARCH = "/service/WholeSituationSearchActivity";//全局搜索
    public static final String SERVICE_MEMBER_REMARK_ALL = "/service/MemberRemarkAllActivity";//备注全部
    public static final String SERVICE_SESSION_LIST = "/service/ServiceSessionActivity";//客服Session
    public static final String SELECT_SELECT_ROLE = "/service/SelectRoleActivity"; //权限选择
    public static final String SELECT_SELECT_CASHIER_DESK = "/service/SelectCashierDeskActivity"; //pos机个店列表
    public static final String SELECT_SELECT_CASHIER_DESK_RETURN_STORE = "/service/SelectCashierDeskReturnStoreActivity"; //多选门店
    public static final String SELECT_SELECT_RANGE_INFORM = "/service/SelectRangeInformActivity"; //推送时间段
    public static final String SELECT_SELECT_ERP_ACCOUNT = "/service/SelectErpAccountActivity"; //ERP账号列表
    public static final String SELECT_APPEND_STAFF = "/service/AppendStaffActivity"; //添加员工
    public static final String SELECT_MEMBER_STORE = "/service/SelectMemberStoreActivity"; //会员门店销售
    public static final String FEED_SERVICE_SCHEDULE_WARN = "/service/ServiceScheduleWarnActivity"; //业绩排行

    /**
     * ------------------------------------Statistics相关页面------------------------------------------------
     */
    public static final String FILTER_MEMBER_FRAGMENT = "/erp/FilterFragments"; //账期筛选
    /**
     * The Statistics block mixes first segments. FILTER_MEMBER_FRAGMENT, this constant,
     * ERO_SINGLE_MORE_SELECT, CATEGORY_ANALYZE, STORE_STATISTICS_DETAILS and GUIDE_WHOLESALE use
     * /erp/, and the rest use /statistics/.
     */
    public static final String BASE_SELECT_MORE_SINGLE = "/erp/SelectStoreWaterActivity"; //编码
    public static final String ERO_SINGLE_MORE_SELECT = "/erp/SingleAndMoreSelect"; //编码多选
    public static final String ERP_SEARCH_ACTIVITY = "/statistics/BasicSearchErpActivity"; //FMS搜索页面
    /**
     * Several values in this block end in Fragment instead of Activity, as ClientBillAllFragment
     * does here, so these paths are not limited to names ending in Activity.
     */
    public static final String ERP_CLIENT_BILL_ALL = "/statistics/ClientBillAllFragment"; //账单详情

    public static final String ERP_CLIENT_BILL = "/statistics/ClientBillActivity"; //账单流水
    public static final String ERP_CLIENT_BILL_DETAIL = "/statistics/ClientBillDetailActivity"; //账单流水详情

    public static final String ERP_GUIDE_PERFORMANCE = "/statistics/ErpGuideDetailActivity"; //导购-员工业绩-详情
    public static final String CATEGORY_ANALYZE = "/erp/CategoryAnalyzeActivity";  //品类分析

    /**
     * These four constants share one trailing comment yet hold four distinct paths:
     * TotalInventoryFragment, SellStateFragment, StockDetailFragment and ClientBillOtherFragment.
     */
    public static final String ERP_SHOP_DETAIL_TOTAL = "/statistics/TotalInventoryFragment";  //商品详情
    public static final String ERP_SELL_STATE = "/statistics/SellStateFragment";  //商品详情
    public static final String ERP_STOCK_DETAIL = "/statistics/StockDetailFragment";  //商品详情
    public static final String ERP_CLIENT_BILL_OTHER = "/statistics/ClientBillOtherFragment";  //商品详情
    public static final String ERP_SELECT_SUPPLIER = "/statistics/SelectSupplierActivity"; //供应商列表
    public static final String ERP_HOME_FRAGMENT = "/statistics/ERPHomeFragment"; //首页
    public static final String ERP_MEMBER_DETAIL_BEHAVIOR = "/statistics/MemberBehaviorFragment"; //会员详情-行为
    public static final String ERP_MEMBER_DETAIL_CLOSET = "/statistics/MemberClosetFragment"; //会员详情-试衣
    public static final String ANALYSIS_STOCK = "/statistics/AnalysisStockActivity"; //经营状况-详情
    public static final String STORE_STATISTICS_DETAILS = "/erp/StoreStatisticsDetails"; //员工业绩-全部门店
    public static final String ERP_SHOP_SELL_SIZE = "/statistics/ShopDetailSizeActivity"; //销售状况-尺码
    /**
     * This constant and ERP_GUIDE_PERFORMANCE look alike but differ. This one ends in
     * ErpGuidePerformanceActivity and the other in ErpGuideDetailActivity.
     */
    public static final String GUIDE_PERFORMANCE = "/statistics/ErpGuidePerformanceActivity"; //业务员业绩详情
    public static final String GUIDE_WHOLESALE = "/erp/ErpGuideWholesaleActivity"; //业务员批发

    /**
     * ------------------------------------AI相关页面------------------------------------------------
     */
    public static final String AI_SCAN_DEVICE = "/ai/AddDeviceActivity";
    /**
     * Every AI constant, from AI_SCAN_DEVICE above through AI_MEMBER_REGISTER_ANALYZE, uses /ai/.
     * Only the last four carry trailing comments.
     */
    public static final String AI_CUSTOMER_MANAGER = "/ai/CustomerManagerActivity";
    public static final String AI_FRAGMENT_HOME = "/ai/AIHomeFragment";
    public static final String AI_CUSTOMER_ANALYZE = "/ai/CustomerAnalyzeActivity";
    public static final String AI_BINDING_EQUIPMENT = "/ai/BindingEquipmentActivity";
    public static final String AI_CALLER_DETAIL = "/ai/CallerDetailActivity";
    public static final String AI_CALLER_LIST = "/ai/CallerListActivity";
    public static final String AI_MEMBERS_TO_VISIT = "/ai/MembersToVisitActivity";
    public static final String AI_PASSENGER_FLOW_STATISTICS = "/ai/PassengerFlowStatisticsActivity";
    public static final String AI_BUY_ANALYZE_FRAGMENT = "/ai/BuyAnalyzeFragment";
    /**
     * Shares the CustomerAnalyze stem with AI_CUSTOMER_ANALYZE, but one ends in Fragment and the
     * other in Activity, so they are separate paths.
     */
    public static final String AI_CUSTOMER_ANALYZE_FRAGMENT = "/ai/CustomerAnalyzeFragment";
    public static final String AI_STORE_LIST = "/ai/AIStoreListActivity";
    public static final String AI_PFS_RANK = "/ai/PFSRankActivity"; //店内排行
    public static final String AI_TRADING_RECORD = "/ai/CmTradingRecordActivity"; //成交记录
    public static final String AI_SELECT_CUSTOM_TIME = "/ai/CustomTimeActivity"; //自定义时间
    public static final String AI_MEMBER_REGISTER_ANALYZE = "/ai/MemberRegisterAnalyzeActivity"; //会员注册分析

    /**
     * -----------------------erp_risk页面---------------------------------
     */
    public static final String RISK_WARNING = "/erp/RiskWarningActivity";  //风险预警


    /**
     * ------------------------------------Jds相关页面------------------------------------------------
     */
    public static final String JDS_HOME_MEMBER = "/jds/HomeMemberActivity"; //会员列表
    /**
     * Every Jds constant, from JDS_HOME_MEMBER above to POS_COLLECT_MONEY_COUNT, uses /jds/, the
     * same first segment as HOME_MEMBER_DETAILS in the erp_scan block.
     */
    public static final String MEMBER_SEND_SMS = "/jds/SendSmSMemberActivity"; //短信营销
    public static final String VERIFICATION_RECORD_DETAIL = "/jds/VerificationRecordDetailActivity"; //核销记录
    public static final String MINE_BING_BUGLE = "/jds/BingBugleActivity";
    public static final String MINE_BUGLE_DETAIL_CHECK = "/jds/BugleDetailCheckActivity";
    public static final String MINE_CASHIER_DESK_BUGLE = "/jds/CashierDeskBugleActivity";
    public static final String MINE_STORE_BUGLE = "/jds/StoreBugleActivity";
    public static final String MINE_SET_ACTIVITY = "/jds/SetActivity"; //设置界面
    public static final String MINE_BUGLE_DEVICE_LIST = "/jds/BugleDeviceListActivity"; //喇叭列表
    /**
     * Both POS-prefixed login constants sit under /jds/. The prefix on the identifier does not
     * appear in the path.
     */
    public static final String POS_SURE_POS_LOGIN = "/jds/SurePosLoginActivity"; //pos登录确定界面
    public static final String POS_SCAN_LOGIN = "/jds/ScanPosActivity"; //pos机扫码登录
    /**
     * Differs from PAY_COLLECT_MONEY in both segments: jds versus erp, and
     * CollectMoneyCountActivity versus CollectMoneyActivity.
     */
    public static final String POS_COLLECT_MONEY_COUNT = "/jds/CollectMoneyCountActivity"; //收款统计
}
