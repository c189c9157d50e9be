/*
 * Response model whose data carries StoreDeviceList, a list of StoreDeviceListBean entries.
 */
package com.belrato.bean.activity;

import com.cybevo.common.https.http.BaseResponse;

import com.cybevo.common.bean.activity.StoreDeviceListBean;
import java.util.List;

/**
 * 店铺和收银台 (Receipt_Stores, Api/AppCommon/GetStoreAndDevice).
 */
public class StoreAndDeviceBean extends BaseResponse<StoreAndDeviceBean.DataBean> {

    public static class DataBean {
        private List<StoreDeviceListBean> StoreDeviceList;

        public List<StoreDeviceListBean> getStoreDeviceList() {
            return StoreDeviceList;
        }

        /**
         * The parameter is lower-case and the field capitalised, so the assignment needs no this
         * prefix.
         */
        public void setStoreDeviceList(List<StoreDeviceListBean> storeDeviceList) {
            StoreDeviceList = storeDeviceList;
        }
    }
}
