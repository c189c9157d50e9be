/*
 * Shared constants for the AI module: SharedPreferences and Bundle keys, the four store-access
 * states and the time-range codes.
 */
package com.cybevo.ai.constant;

public class AiConstant {

    /**
     * A mutable static shared by every caller in the process; it starts at 0 until something
     * assigns it.
     */
    public static int isAppErmission; // 是否有Ai权限
    //---------sp-- 相关----

    public static final String AI_TOKEN = "AI_TOKEN"; // 存储Token

    public static final String AI_NO_STORE_DEFAULT = "0"; // 没有门店

    public static final String BUNDLE_AI_STORE_ID = "ai_store_id"; // 通过bundle传递StoreId
    public static final String BUNDLE_AI_START_TIME = "ai_start_time"; // 通过bundle传递StartTime
    public static final String BUNDLE_AI_END_TIME = "ai_end_time"; // 通过bundle传递EndTime
    public static final String BUNDLE_AI_TIME_STATE = "ai_time_state"; // 选择时间状态的值
    public static final String BUNDLE_AI_DEPARTMENT_ID = "ai_department_id"; // 门店ID
    public static final String BUNDLE_AI_DEPARTMENT_NAME = "ai_department_name"; // 门店名字

    /**
     * Store-access states are plain ints 0 to 3, each combining a role (admin or common staff)
     * with whether a store exists.
     */
    public static final int ADMIN_HAVE_STORE = 0; // 超管有门店
    public static final int ADMIN_NO_STORE = 1; // 超管无门店
    public static final int COMMON_HAVE_STORE = 2; // 普通员工有门店
    public static final int COMMON_NO_STORE = 3; // 普通员工无门店

    // 选择时间的编码
    public static final String AI_SELECT_TIME_DAY = "1";
    public static final String AI_SELECT_TIME_YESTERDAY = "2";
    public static final String AI_SELECT_TIME_SEVEN_DAYS = "3";
    public static final String AI_CUSTOM_SELECT_TIME = "6";

}
