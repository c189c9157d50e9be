package com.alrevel.service.bean.activity;

import java.util.List;

/**
 * Holds a list of coupon entries. The note above lists the fields of each SessionSendTicketBean,
 * not of this class.
 */
public class SessionTicketBean {

    /**
     * CouponAmount : 0
     * CouponDiscount : 90
     * CouponId
     * CouponName : 测试2
     * CouponType : 3
     * CouponTypeText : 折扣券
     * CouponUrl : http://mp.weixin.qq.com/mp/aiticket2?action=deal
     * Currency : CNY
     * EndTime : 2017-11-14
     * ReceiveWay : 1
     * ShowCondition : 1
     * ShowMoney : 10
     * ShowTime : 15
     * StartTime : 1479139200
     * UseCondition : 1
     * UseEndTime : 2017-11-14 00:00:00
     * UseStartTime : 2017-10-09
     * ValidDays : 35
     */

    private List<SessionSendTicketBean> CouponList;

    public List<SessionSendTicketBean> getCouponList() {
        return CouponList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up here.
     */
    public void setCouponList(List<SessionSendTicketBean> CouponList) {
        this.CouponList = CouponList;
    }
}
