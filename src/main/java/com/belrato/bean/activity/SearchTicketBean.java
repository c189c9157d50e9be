/*
 * Read-only model with getters and no setters. errcode, errmsg and the couponType list can only be
 * filled by reflection-based parsing.
 */
package com.belrato.bean.activity;

import java.util.List;

/**
 * 券类型 (Api/AppCommon/GetCouponType).
 */
public class SearchTicketBean {
    private int errcode;
    private String errmsg;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> couponType;

        public List<String> getCouponType() {
            return couponType;
        }
    }
}
