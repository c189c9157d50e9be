/*
 * Wrapper that holds one list of store entries; the getter returns the stored reference, which is
 * null until it is set.
 */
package com.cybevo.common.bean.activity;

import java.util.List;

public class BaseStoreList {

    private List<StoreDeviceListBean> StoreDeviceList;

    public List<StoreDeviceListBean> getStoreDeviceList() {
        return StoreDeviceList;
    }

    public void setStoreDeviceList(List<StoreDeviceListBean> storeDeviceList) {
        StoreDeviceList = storeDeviceList;
    }
}
