/*
 * View contract that receives either a store device list or an error string with an int code, on
 * top of whatever BaseViewImpl declares.
 */
package com.belrato.ui.mvp.impl;

import com.belrato.base.mvp.BaseViewImpl;
import com.cybevo.common.bean.activity.StoreDeviceListBean;

import java.util.List;

public interface CollectMoneyImpl {

    interface CollectMoneyView extends BaseViewImpl {

        void pStrStoreInfo(List<StoreDeviceListBean> storeDeviceList);

        void pStrStoreError(String error, int code);

    }


}
