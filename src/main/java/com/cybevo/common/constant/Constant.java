/*
 * Collects app-wide constants: bundle keys and the int values that go with them, request codes for
 * screen results, numeric permission ids, network result codes, server base addresses chosen by
 * DEBUG, and HTTP cache and timeout settings. A few non-final static fields act as process-wide
 * shared state that any code can read and overwrite, such as page size, location strings and
 * service counters. Three static helpers map a role rank or a boolean to a flag or a request code.
 * Loading the class runs Utils.getString three times to fill the location defaults.
 */
package com.cybevo.common.constant;

import com.cybevo.common.R;
import com.cybevo.common.utils.common.Utils;

import java.util.Arrays;
import java.util.List;

/**
 * 常量
 */
public class Constant {
    /**
     * DEBUG is a compile-time constant, so every DEBUG ? a : b below is fixed when compiled;
     * flipping it switches all the address fields together (URL_HOME, URL_HTML, URL_PAY, URL_ERP,
     * URL_POS_LOGIN).
     */
    public static final boolean DEBUG = false; //服务器开关
    /**
     * Copies DEBUG, so crash-report debugging can only be set apart from the server switch by
     * editing this line.
     */
    public static final boolean BUYLY_DEBUG = DEBUG; //bugly开关
    /**
     * Not final: any code may reassign it at runtime, and it starts as true.
     */
    public static boolean isOutAPp = true;
    public static final String APP_VERSION = "3.0";

    //隐私协议与用户协议地址
    public static final String PRIVACY_AGREEMENT_URL = "https://docs.qq.com/doc/DY0NWcEpWTExEWG5E";
    public static final String USER_AGREEMENT_URL = "https://docs.qq.com/doc/DY2ViVVVtRmp1dFBV";
    //其他
    public static int CONSTANT_PAGE_NUM = 20;
    /**
     * Mutable shared amount that starts at 0.0 and lives for the whole process, not per screen.
     */
    public static double CONSTANT_DAY_ORDER_MONEY = 0;
    //键值
    public static final String BUNDLE_UPDATE_STAFF = "update_staff";
    public static final String BUNDLE_CHECK_STAFF_INFO = "check_staff";
    public static final String BUNDLE_APPEND_STAFF = "append_staff";
    public static final String BUNDLE_SELECT_STORE_NAME = "select_store_name";
    public static final String BUNDLE_SELECT_STORE_CODE = "select_store_code";
    public static final String BUNDLE_SELECT_STORE_RESULT = "select_store_result";
    public static final String BUNDLE_SELECT_STORE_BEAN = "select_store_bean";
    public static final String BUNDLE_CHECK_ROLE = "check_role";
    public static final String BUNDLE_STORE_DEVICE_LIST = "store_device_list";
    public static final String BUNDLE_AI_REGISTER_MEMBER = "register_member";
    public static final String BUNDLE_AI_SCAN_DEVICE = "can_device";
    public static final String BUNDLE_AI_REGISTER_MEMBER_TYPE = "ai_register_member_type";
    public static final String BUNDLE_ACCOUNT_NAME = "account_name";
    public static final String BUNDLE_NO_CARD = "bundle_no_card";
    public static final String BUNDLE_SELECT_CASHIER_DESK = "select_cashier_desk";
    public static final String BUNDLE_TICKET_COUPON_ID = "ticket_coupon_id";

    /**
     * Key whose int value is one of the three modes below, 1 to 3.
     */
    public static final String BUNDLE_CHECK_TYPE = "check_type";
    public static final int BUNDLE_CHECK_NEW = 1;
    public static final int BUNDLE_CHECK_BIND = 2;
    public static final int BUNDLE_CHECK_UPDATE = 3;

    //选中仓库的结果
    public static final String BUNDLE_SELECT_STORE_RESULT_LIST = "store_result_list";
    public static final String BUNDLE_SELECT_ACCOUNT_RESULT_LIST = "account_result_list";

    //供应商收款到期常量
    public static final String BUNDLE_SELECT_JDS_ACCOUNT = "allinfoBean";

    public static final String BUNDLE_OPEN_STATISTICS = "open_statistics";

    public static final String BUNDLE_ERP_CARD_CODE = "erp_card_code";

    //微信绑定
    public static final String BUNDLE_OPEN_ID = "bundle_open_id";

    public static final String PAY_ZFB_STATE = "ALI";
    public static final String PAY_WX_STATE = "WX";
    public static final String PAY_QP_ASS="QPASS";

    public static final String BUNDLE_ERP_ACCOUNT = "erp_account";
    public static final String BUNDLE_WAIT_USER_ID = "wait_user_id";

    /**
     * Staff screen modes 0 and 1, with BUNDLE_CHECK_STAFF (2) as the third. These ints are only
     * unique within their own group, because 0 also appears as BUNDLE_MORE_SELECT,
     * BUNDLE_SELECT_RANGE and BUNDLE_SELECT_STORE, so a reader must know which key an int came
     * from.
     */
    public static final int BUNDLE_NEW_STAFF = 0;
    public static final int BUNDLE_BIND_STAFF = 1;
    //点击进入查看权限
    public static final int BUNDLE_CHECK_STAFF = 2;


    //开单 常量
    public static final String BUNDLE_TOOLBAR_TITLE = "toolbar_title";
    public static final String BUNDLE_CUSTOM_MONEY_MIN = "custom_money_min";
    public static final String BUNDLE_CUSTOM_ID = "bundle_custom_id";
    //选择模式
    public static final String BUNDLE_MORE_SINGLE_SELECT = "more_single_select";
    public static final int BUNDLE_MORE_SELECT = 0;
    public static final int BUNDLE_SINGLE_SELECT = 1;
    public static final int BUNDLE_SINGLE_SAVE_SELECT = 2;
    public static final int BUNDLE_SHOW_CASHIER_DESK = 3;

    //标签类别
    public static final String BUNDLE_MEMBER_RANGE = "member_range";
    public static final int BUNDLE_SELECT_RANGE = 0;
    public static final int BUNDLE_SELECT_INFORM = 1;

    //选择数字上传小票
    public static final int BUNDLE_SELECT_STORE = 0;
    public static final int BUNDLE_SELECT_USE = 1;

    public static final String BUNDLE_SELECT_RANGE_INFORM = "select_range_inform";
    public static final String BUNDLE_SELECT_MEMBER = "select_member";
    public static final String BUNDLE_SELECT_RECHARGE_STORE = "select_recharge_store";
    public static final String BUNDLE_SELECT_HEAD = "filepath";

    //提醒内容选择
    //生日回访 消费回访 节日回访 沉睡唤醒 新客回访
    public static final String BUNDLE_USER_ID = "user_id";
    public static final String BUNDLE_MEMBER_NAME = "bundle_member_name";
    public static final String BUNDLE_VISIT_TYPE = "Visit_Type";
    public static final String BUNDLE_XF_VISIT_TYPE = "XF_Visit_Type";
    public static final String BUNDLE_JR_VISIT_TYPE = "JR_Visit_Type";

    /**
     * Visit kinds 1 to 3; the next group reuses 1 to 3 with other meanings, so values from the two
     * groups must not be mixed.
     */
    public static final int BIRTHDAY_RETURN_VISIT = 1;
    public static final int CONSUME_RETURN_VISIT = 2;
    public static final int DEGRE_OF_SATISFACTION = 3;

    /**
     * Visit categories numbered 1 to 6 in sequence.
     */
    public static final int FEEL_GRATEFUL_VISIT = 1;/**  感恩回访 */
    public static final int WASHING_AND_MAINTENANCE = 2;/** 洗化美容 */
    public static final int FESTIVAL_RETURN_VISIT = 3;/** 节日回访 */
    public static final int DORMANCY_RETURN_VISIT = 4;/** 沉睡回访 */
    public static final int NEW_RETURN_VISIT = 5;/** 新客回访 */
    public static final int ALL_RETURN_VISIT = 6;/** 会员管理 */

    //积分扣减
    public static final int GUIDE_INTEGRAL = 4004;

    //权限控制 判断消息阅读
    public static final String PERMISSION_SHOW = "show";
    public static final String PERMISSION_HINE = "hide";

    /**
     * Request codes for screen results. Each is distinct (40000, and 40501 to 40510) so a receiver
     * can tell which result came back by code alone.
     */
    public final static int RECHARGE_SELECT_STORE = 40510; //充值后才上传数字

    public final static int SCAN_QB_CODE = 40501; //客户扫描二维码
    public final static int SELECT_ERP_STORE_REQUEST = 40502; //选择仓库
    public final static int SELECT_JDS_STORE_RESULT = 40503; //选择大小区返回
    public final static int SELECT_JDS_ROLE_RESULT = 40504; //人员返回
    public final static int SELECT_ERP_ACCOUNT_RESULT = 40505; //erp收款帐号
    public final static int SELECT_JDS_CASHIER_DESK = 40506; //收银台
    public final static int SELECT_JDS_RANGE = 40507; //范围
    public final static int SELECT_JDS_INFORM = 40508; //提醒内容
    public final static int SELECT_JDS_ACCOUNT = 40509; //选择帐号


    public final static int SELECT_HEAD_CODE = 40000; //选择图片


    //网络请求code
    public static final int DEFAULT_TIMEOUT = 30 * 1000;// 默认超时时间
    public static final String REQ_TYPE = "Android";//请求类型

    /**
     * Int status codes: -20000 for failure and 10000 for success.
     */
    public static final int NET_DATA_DEFEATED = -20000;
    public static final int NET_DATA_SUCCESS = 10000;
    /**
     * Hex literal 0x000 is just 0.
     */
    public final static int NET_ERP_SUCCESS = 0x000;


    /**
     * These codes are Strings, so they must be compared with equals and match exactly: "0000" does
     * not equal "0".
     */
    public static final String NET_AI_SUCCESS = "0000";
    public static final String NET_UNKNOWN_ERROR = "1000";
    public static final String NET_CONNECT_ERROR = "1001";
    public static final String NET_CONNECT_TIMEOUT = "1002";
    public static final String NET_BAD_NETWORK = "1003";
    public static final String NET_PARSE_ERROR = "1004";
    public static final String OK_EMPTY = "1005";

    /**
     * Uppercase "SUCCESS" and lowercase "failed" differ in case, so equals checks must match it
     * exactly.
     */
    public static final String OK_SUCCESS = "SUCCESS";
    public static final String FAILED = "failed";


    //第一页的图标入口
    public static final int PERMISSION_STATISTICS_ITEMS = 21001;
    public static final int PERMISSION_INTEGRAL_WRITE_DOWN = 21113; //积分扣除
    public static final int PERMISSION_COMPILE_MEMBER_INFO = 21111; //会员编辑
    public static final int PERMISSION_FIND_MEMBER_INFO = 21107; //会员搜索
    public static final int PERMISSION_OPEN_MEMBER_NAPE = 21007; //会员开卡入口
    public static final int PERMISSION_IN_ONLINE_SERVICE = 21006; //会员提供服务
    public static final int PERMISSION_IN_RECHARGE = 21005; //会员充值
    public static final int PERMISSION_IN_OPEN_CARD = 21004; //会员入口
    public static final int PERMISSION_GATHERING_SHOW = 21002; //收款统计
    public static final int PERMISSION_GATHERING_CODE = 21003; //顾客主动收款
    public static final int PERMISSION_CHARGE_OFF = 21008; //交账功能
    public static final int PERMISSION_SEND_TICKET = 21009; //发送优惠券减免

    //权限管理
    public final static int PERMISSION_AI_HOME = 23001;//智能客服首页
    public final static int PERMISSION_VISIT_INFORM = 23002;//回访提醒(新)
    public final static int PERMISSION_PASSENGER_FLOW_STATISTICS = 23003;//客流统计
    public final static int PERMISSION_CUSTOMER_ANALYSIS = 23005;//客流分析
    public final static int PERMISSION_CUSTOMER_MEMBER = 23006;//会员列表
    public final static int PERMISSION_MEMBER_PUSH = 23007;//会员推送
    public final static int PERMISSION_VISITOR_MANAGER = 23008;//回访管理
    public final static int PERMISSION_ADD_DEVICE = 23009;//添加设备

    public final static int PERMISSION_MINE_HELP = 24004;//帮助中心
    public final static int PERMISSION_STAFF_MANAGER = 24002;//员工管理
    public final static int PERMISSION_UPDATE_PASSWORD = 24001;//重置密码
    public final static int PERMISSION_BUGLE_SETTING = 24003;//喇叭管理

    public final static int PERMISSION_GUIDE_PERFORMANCE = 22001;//导购业绩
    public final static int PERMISSION_STORE_PERFORMANCE = 22002;//门店业绩
    public final static int PERMISSION_PROFITABILITY_ANALYSIS = 22003;//盈利分析
    public final static int PERMISSION_INENTORY_ANALYSIS = 22004;//库存分析
    public final static int PERMISSION_ITEM_NUMBER = 22005;//项目条数、项目占比
    public final static int PERMISSION_CATEGORY_ANALYSIS = 22006;//门类分析
    public final static int PERMISSION_SINGLE_INVENTORY = 22007;//单品库存成本分析
    public final static int PERMISSION_RISK_WARNING = 22008;//风险预警
    public final static int PERMISSION_SUPPLIER_ACCOUNT = 22009;//供应商对账
    public final static int PERMISSION_RETAIL_PRESENTATION = 22010;//零售实况展示
    public final static int PERMISSION_MEMBER_STATISTICS = 22011;//会员统计
    public final static int PERMISSION_SUMMARY_OPERATIONS = 22012;//汇总操作
    public final static int PERMISSION_SUPPLIER_ERP = 22013;//供应商对账erp
    public final static int PERMISSION_BUY_WHOLESALE = 22014;//进销存
    public final static int PERMISSION_CUSTOMER_BILL = 22015;//异常账单

    public final static int PERMISSION_RUNNING_TAB = 12001;//导航菜单

    public final static int MEMBER_MEMBER_MANAGE = 2006; //会员管理
    public final static int MEMBER_SERVICE = 2007; //会员回访
    public final static int PERMISSION_DAY_INCOME = 21201;//日收入统计
    public final static int PERMISSION_MEMBER_TOTAL = 21202;//会员概括

    //push
    public static int ORDER_DETAIL = 1000; //订单详情
    public static int DETAIL_SUPPLIER_ACCOUNTS = 1001; //对账详情
    public static int DETAIL_SUPPLIER_INVOICING = 1002; //进销存详情
    public static int DETAIL_SUPPLIER_FUKUAN = 1005; //应付账款详情
    public static int BUSINESS_WATER_CONSUME = 1003; //流水消费详情
    public static int BUSINESS_WATER_RECHARGE = 1004; //流水充值详情

    /**
     * Has the value 24004, the same as PERMISSION_MINE_HELP; a switch over permission ids cannot
     * list both as case labels, since duplicate labels do not compile.
     */
    public static final int PERMISSION_CHECK_STAFF = 24004;//成员列表

    /**
     * Negative sentinels, outside the positive code ranges used elsewhere.
     */
    public static final int SERVICE_SESSION_LIST = -1;
    public static final int SERVICE_NO_SHOW_INFO = -2;

    /**
     * One permission id per visit type; each type also has a WeChat, phone and SMS id in the group
     * below.
     */
    public final static int PERMISSION_SLEEP_AWAKEN = 15046; //会员唤醒
    public final static int PERMISSION_BIRTHDAY_VISIT = 15044; //生日回访
    public final static int PERMISSION_FESTIVAL_VISIT = 15045; //节日回访
    public final static int PERMISSION_NEW_MEMBER = 15048; //会员回访
    public final static int PERMISSION_CONSUME_VISIT = 15049; //消费回访

    public final static int PERMISSION_NEW_MEMBER_WX = 15041; //徽信
    public final static int PERMISSION_NEW_MEMBER_PHONE = 15042; //电话
    public final static int PERMISSION_NEW_MEMBER_SMS = 15043; //短信
    public final static int PERMISSION_BIRTHDAY_VISIT_WX = 15013; //徽信
    public final static int PERMISSION_BIRTHDAY_VISIT_PHONE = 15014; //电话
    public final static int PERMISSION_BIRTHDAY_VISIT_SMS = 15033; //短信
    public final static int PERMISSION_FESTIVAL_VISIT_WX = 15017; //徽信
    public final static int PERMISSION_FESTIVAL_VISIT_PHONE = 15018; //电话
    public final static int PERMISSION_FESTIVAL_VISIT_SMS = 15034; //短信
    public final static int PERMISSION_CONSUMPTION_VISIT_WX = 15009; //徽信
    public final static int PERMISSION_CONSUMPTION_VISIT_PHONE = 15010; //电话
    public final static int PERMISSION_CONSUMPTION_VISIT_SMS = 15032; //短信
    public final static int PERMISSION_DORMANCY_AWAKEN_WX = 15021; //徽信
    public final static int PERMISSION_DORMANCY_AWAKEN_PHONE = 15022; //电话
    public final static int PERMISSION_DORMANCY_AWAKEN_SMS = 15035; //短信

    public final static int PERMISSION_MEMBER_LIST = 15047; //会员列表
    public final static int PERMISSION_MEMBER_LIST_WX = 15038; //会员列表
    public final static int PERMISSION_MEMBER_LIST_PHONE = 15039; //会员列表
    public final static int PERMISSION_MEMBER_LIST_SMS = 15040; //会员列表


    public final static int PERMISSION_INTEGRAL_GRADE = 14003; //积分秤
    public final static int PERMISSION_MINE_GUIDE_GRADE = 14002; //导购
    public final static int PERMISSION_TASK_FINISH = 14004; //任务

    public static final String J_PUSH_KEY_SP = "push_key_sp";

    /**
     * Contact channel indices 0 to 2 (phone, SMS, WeChat).
     */
    public final static int MEMBER_VINDICATE_PHONE = 0;
    public final static int MEMBER_VINDICATE_SMS = 1;
    public final static int MEMBER_VINDICATE_WX = 2;

    public static final int MEMBER_RECHARGE_MEMBER = 2001;//会员充值
    public static final int MEMBER_OPEN_CARD = 2002;//开卡
    public static final int MEMBER_CANCEL_AFTER_VERIFICATION = 2003;//取消核销
    public static final int MEMBER_UP_ROLL = 2005;
    public static final int MEMBER_MANAGE_TASK = 2009;//回访任务


    /**
     * Pay screen modes 1 to 4.
     */
    public final static int PAY_COLLECT_SETTING = 1;//收款设置
    public final static int PAY_PROCEEDS_SCAN = 2;//收款扫一扫
    public final static int PAY_PROCEEDS_CODE = 3;//生成二维码
    public final static int PAY_RECHARGE_SCAN = 4;//会员充值

    /**
     * String tags for the kind of content being shared; they are compared as exact strings, so
     * case matters ("memberCard", "H5").
     */
    public static final String SHARE_GOODS = "goods";
    public static final String SHARE_TICKET = "ticket";
    public static final String SHARE_MEMBER_CARD = "memberCard";
    public static final String SHARE_H5 = "H5";
    public static final String SHARE_TEXT = "text";
    public static final String SHARE_IMAGR = "image";
    public static final String COLLECT_MONEY_REQUEST_MAP = "collect_money_request_map";
    /**
     * Request code 5, separate from the 405xx request codes above.
     */
    public static final int COLLECT_SELECT_ERP_STORE = 5;
    public static final String POS_QB_CODE_REQUEST = "pos_qb_code_request";
    public static final String NUMDLE_PAY_MONEY = "numdle_pay_money";

    /**
     * Android package names, usable to look up an installed app; both fields hold the same value.
     */
    public static final String WX_WORK_PACKAGE_NAME = "com.tencent.wework";
    public static final String WX_APP_PACKAGE_NAME = "com.tencent.wework";


    //服务器地址
    public static final String URL_HEAD = "";
    public static final String URL_HEAD2 = "https://open.app.api.service.example:449/";
    public static final String PURL_HOME =  "https://open.common.api.service.example:444/";


    /**
     * With DEBUG false, URL_HOME is URL_HEAD2, and URL_HTML becomes URL_HEAD2 + "appBind/". Every
     * base ends in '/', so relative paths added to them should not start with another '/'.
     */
    public static final String URL_HOME = DEBUG ? "http://test.api.service.example:449/" : URL_HEAD2;
    public static final String URL_HTML = DEBUG ? URL_HOME + "appBind/" : URL_HEAD2 + "appBind/";
    public static final String URL_PAY = DEBUG ? "https://dev.pay.service.example:448/" : "https://open.pay.service.example:448/";
    public static final String URL_ERP = DEBUG ? "http://203.0.113.11:8083/" : "https://open.erp.mdapi.service.example/";
    public static final String URL_POS_LOGIN = DEBUG ? "http://dev.pos.pay.partner.example/" : "http://dev.pos.pay.partner.example/";
    /**
     * Not switched by DEBUG: the same address in every build.
     */
    public static final String URL_AI_HOME = "http://203.0.113.10:8001/";


    //网络缓存
    public static final long HTTP_CACHE_TIME = 1024 * 1024 * 100L;
    public static final String HTTP_CACHE_PATH = "YHttpCache";
    /**
     * Connect and read timeouts of 30000 as longs.
     */
    public static final long HTTP_CONNECT_TIME_OUT = 30000L;
    public static final long HTTP_READ_TIME_OUT = 30000L;


    public static final int IS_CUSTOM_STORE_MEMBER = 3;

    public static final int REFREESH_TIME = 100;

    /**
     * Mutable shared counter that starts at -2.
     */
    public static int serviceUmRead = -2;

    //聊天频道
    public static final String SERVICE_CHANNEL_ID = "chatServiceId";
    public static final String SERVICE_CHANNEL_NAME = "客服聊天";
    public static String feedBackchannelId = "feedBackReply";
    public static String feedBackchannelName = "反馈回复";

    public static final String SERVICE_TICKET_IMAGE = "https://union.service.example/AppCommon/Imgs/coupon.png";

    public static final String SERVICE_EVALUATE_IMAGE =
            "https://union.service.example/AppCommon/Imgs/appraise.png?tdsourcetag=s_pctim_aiomsg";


    public static final int SERVICE_SHOW_CIRCLE = -1;


    /**
     * String.valueOf(0) is "0", so longitude and latitude start as the text "0" until some code
     * overwrites them.
     */
    public static String longitude = String.valueOf(0);
    public static String latitude = String.valueOf(0);
    /**
     * Read from string resources once, when the class is first initialized; later resource changes
     * do not reach these fields unless code reassigns them.
     */
    public static String district = Utils.getString(R.string.district);
    public static String city = Utils.getString(R.string.city);
    public static String province = Utils.getString(R.string.province);

    /**
     * Arrays.asList returns a fixed-size list: set works, but add or remove throws
     * UnsupportedOperationException. It holds two entries.
     */
    public final static List<String> orderHintDatas = Arrays.asList("温馨提示 : 此明细仅为通过剪刀手交易的收入统计"
            , "温馨提示 : 此明细仅为通过剪刀手交易的收入统计");

    /**
     * Mutable shared id that starts at -2.
     */
    public static int service_custom_id = -2;

    public static final int NORMAL_NOTIFICATION = -2;


    /**
     * 需求角色 boss(1)、 店长(2)、 老板娘(3)
     */
    public static boolean getRankPermission(int rank) {
        // True only for ranks 1, 2 and 3; for example rank 4 or 0 gives false.
        return rank == 1 || rank == 2 || rank == 3;
    }

    //需要隐藏 门店管理
    //店员(4)、 技师(5) 、迎宾(6)
    public static boolean getRankStore(int rank) {
        // True only for ranks 4, 5 and 6, which do not overlap getRankPermission's 1 to 3, so no
        // rank passes both checks; rank 0 or 7 passes neither.
        return rank == 4 || rank == 5 || rank == 6;
    }

    /**
     * 根据是否选中返回请求码
     */
    public static int getRequestCode(boolean isShow) {
        // true gives 10002 and false gives 10003.
        return isShow ? 10002 : 10003;
    }

}
