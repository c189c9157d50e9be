/*
 * Holds one visit report: shop, store, user and device fields plus a list of DataListBean entries,
 * with getters and setters only.
 */
package com.cybevo.jds.bean.activity;

import java.util.List;

/**
 * Does not override equals or hashCode, so two reports compare by identity even when their
 * DataList entries, which compare by value, all match.
 */
public class UpdateSMSResultBean {

    private String DeviceType;
    private String ShopId;
    private String ShopName;
    private String StoreId;
    private String StoreName;
    private String UserId;
    private String VisitPerson;
    /**
     * May be null if never set. The setter keeps the reference it is given, so later changes to
     * the caller's list show up here too.
     */
    private List<DataListBean> DataList;

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String DeviceType) {
        this.DeviceType = DeviceType;
    }

    public String getShopId() {
        return ShopId;
    }

    public void setShopId(String ShopId) {
        this.ShopId = ShopId;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String ShopName) {
        this.ShopName = ShopName;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String StoreId) {
        this.StoreId = StoreId;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String StoreName) {
        this.StoreName = StoreName;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getVisitPerson() {
        return VisitPerson;
    }

    public void setVisitPerson(String VisitPerson) {
        this.VisitPerson = VisitPerson;
    }

    public List<DataListBean> getDataList() {
        return DataList;
    }

    public void setDataList(List<DataListBean> DataList) {
        this.DataList = DataList;
    }
}
