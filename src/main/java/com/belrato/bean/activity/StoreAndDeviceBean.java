package com.belrato.bean.activity;

import com.cybevo.common.bean.activity.StoreDeviceListBean;
import java.util.List;

/**
 * 店铺和收银台 (Receipt_Stores, Api/AppCommon/GetStoreAndDevice).
 */
public class StoreAndDeviceBean {
    private int errcode;
    private String errmsg;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<StoreDeviceListBean> storeDeviceList;

        public List<StoreDeviceListBean> getStoreDeviceList() {
            return storeDeviceList;
        }

        public void setStoreDeviceList(List<StoreDeviceListBean> storeDeviceList) {
            this.storeDeviceList = storeDeviceList;
        }
    }
}
