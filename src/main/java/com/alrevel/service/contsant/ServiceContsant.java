/*
 * Collects integer codes used across the service module: feedback direction, member-card image
 * kinds and message types.
 */
package com.alrevel.service.contsant;

/**
 * Codes from different groups overlap, e.g. USER_TO_GUIDE, MEMBERCARD_IMAGE and TEXT are all 1, so
 * a value only has meaning within the group it was taken from.
 */
public class ServiceContsant {

    /**
     * 客户建议
     */
    public static final int USER_TO_GUIDE = 1;
    /**
     * 导购回复
     */
    public static final int GUIDE_TO_USER = 2;
    /**
     * 会员卡彩色图片
     */
    public static final int MEMBERCARD_COLOR = 0;
    /**
     * 会员卡图片
     */
    public static final int MEMBERCARD_IMAGE = 1;
    /**
     * 文本消息
     */
    public static final int TEXT = 1;
    /**
     * 图片消息
     */
    public static final int IMAGE = 2;

    public static final int EVALUATE = 8;
    // 消息类型：会员卡
    public static final int MEMBER_CARD = 10;
    // 消息类型：小票
    public static final int TICKET = 9;
    // 消息类型：H5 页面
    public static final int H5 = 11;
    // 消息类型：模板信息
    public static final int TEMPLATE_INFO = 12;

}
