/*
 * Holds the int codes that tell apart the messages posted on the app's event bus, one code per
 * kind of event, from 10022 up to 10070. Senders attach a code and receivers compare against these
 * fields, so events stay distinguishable only while no two fields share a value. Every field is a
 * compile-time constant copied into callers at build time.
 */
package com.cybevo.common.constant;

/**
 * 常量 Eventbus
 */
public class EConstant {

    /**
     * 上传开卡图片
     */
    public final static int RXBUS_UPDATE_HEAD = 10022;

    /**
     * 接收推送
     */
    public final static int RXBUS_RECEIVER_PUSH = 10023;

    /**
     * 外呼电话
     */
    public final static int RXBUS_OUT_CALL = 10024;

    /**
     * 审核会员信息
     */
    public final static int RxBus_OPEN_AUDIT_MEMBER = 10025;

    /**
     * 提交会员信息
     */
    public final static int RXBUS_AUDIT_MEMBER = 10026;

    /**
     * 刷新会员列表
     */
    public final static int RXBUS_REFRESH_MEMBER = 10027;

    /**
     * 时间筛选
     */
    public final static int RXBUS_MEMBER_FILTRATE = 10028;

    /**
     * 会员权益发送优惠券
     */
    public final static int RXBUS_SENT_TICKET_ITEM = 10029;

    /**
     * Sent-ticket, select-member and select-all events take 10030 to 10032, continuing the
     * sequence directly after the member-benefit ticket code.
     */
    public final static int RXBUS_SENT_TICKET_HEAD = 10030;

    public final static int RXBUS_SELECT_MEMBER_HEAD = 10031;

    public final static int RXBUS_SELECT_ALL_MEMBER = 10032;

    /**
     * 打开照片
     */
    public static final int EVENTBUS_OPEN_IMAGE_DETAIL = 10033;

    /**
     * 刷新反馈信息
     */
    public static final int EVENTBUS_REFRESH_FEED_BACK = 10034;

    /**
     * 选中仓库
     */
    public static final int EVENTBUS_SELSCT_STORE_NAME = 10035;

    /**
     * 结算交账
     */
    public static final int EVENTBUS_SELECT_BREAD = 10038;

    /**
     * 选中商品类别
     */
    public static final int EVENTBUS_SELECT_CLASS = 10037;

    /**
     * 选择供应商
     */
    public static final int EVENTBUS_SELECT_SUPPLIER = 10039;

    /**
     * 选择操作员
     */
    public static final int EVENTBUS_SELECT_OPERATOR = 10040;

    /**
     * 多选供应商
     */
    public static final int EVENTBUS_SELECT_SUPPLIER_MORE = 10042;

    /**
     * 选择的会员
     */
    public static final int EVENTBUS_SCAN_MEMBER_SELECT = 10043;

    /**
     * 选择的会员 核销
     */
    public static final int EVENTBUS_SELECT_VERIFICATION_MEMBER = 10044;

    /**
     * 选择的门店 核销
     */
    public static final int EVENTBUS_SELECT_VERIFICATION_STORE = 10045;

    /**
     * 部分充值列表选择会员
     */
    public static final int EVENTBUS_SELECT_RECHARGE_MEMBER = 10046;

    /**
     * The service and feedback events take 10047 to 10051 in sequence, and the AI codes that
     * follow start at 10052.
     */
    public final static int SERVICE_PIC_REQUEST_CODE = 10047;
    public final static int SERVICE_PUSH_SESSION = 10048;
    public final static int SERVICE_PUSH_UP = 10049;
    public final static int SEREVICE_CLEAR_UNREAD = 10050;
    public final static int FEED_BACK_SUBMIT_SUCCESS = 10051;


    /**
     * ------------  ↓   AI助手 ↓    ------------
     */
    /**
     * 重复到店
     */
    public final static int AI_REPETITION_TO_STORE = 10052;

    /**
     * 年龄区间结构排序
     */
    public final static int AI_AGE_ALAYZE_SORT = 10053;


    /**
     * 客流来访 时段排序
     */
    public final static int AI_VISIT_STRUCTURE_SORT = 10054;

    /**
     * 来访性别排序
     */
    public final static int AI_SEX_DISTRIBUTION_SORT = 10055;

    /**
     * AI客户分析
     */
    public final static int AI_CUSTOMER_ANALYZE = 10056;

    /**
     * AI时间筛选
     */
    public final static int AI_REPETITION_TO_STORE_SELECT_TIME = 10057;

    /**
     * AI回复模板
     */
    public final static int SERVICE_SUPER_PUSH_TEMPLATE = 10058;

    /**
     * AI选择门店
     */
    public final static int AI_HOME_SELECT_STORE = 10059;

    /**
     * AI客流统计选择门店
     */
    public final static int AI_PASSENGER_FLOW_STATISTICS = 10060;

    /**
     * AI客户分析选择门店
     */
    public final static int AI_CUSTOMER_ANALYZE_SELECT_STORE = 10061;

    /**
     * AI 注册分析选择门店
     */
    public final static int AI_REGISTER_ANAKYZE_SELECT_STORE = 10062;

    /**
     * AI设备选择门店
     */
    public final static int AI_ADD_DEVICE_SELECT_STORE = 10063;

    /**
     * AI购买分析选择门店
     */
    public final static int AI_BUY_ANALYZE_SELECT_STORE = 10064;

    /**
     * AI 通话记录选择门店
     */
    public final static int AI_CALLER_LIST_SELECT_STORE = 10065;

    /**
     * AI 刷新首页数据
     */
    public final static int AI_BIND_REFRESH_HOME_DATA = 10066;

    /**
     * 喇叭刷新绑定设备信息
     */
    public final static int BUGLE_EVENT_REFRESH_DEVICE_BIND = 10068;

    /**
     * 员工信息发生变化
     */
    public final static int STAFF_INFO_UPDATE = 10069;

    /**
     * 初始化语音
     */
    public final static int EVENT_INIT_SPEECH = 10070;

}
