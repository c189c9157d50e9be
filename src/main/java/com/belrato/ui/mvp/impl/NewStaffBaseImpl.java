/*
 * Module contract only: getNotifyCodeInfo takes a tenantId and answers through
 * NotifyCodeInfoListener with a store device list or an error string and code.
 */
package com.belrato.ui.mvp.impl;

import com.belrato.base.mvp.BaseViewImpl;
import com.cybevo.common.bean.activity.StoreDeviceListBean;

import java.util.List;

public interface NewStaffBaseImpl {

    interface NewStaffBaseModule {

        interface NotifyCodeInfoListener extends BaseViewImpl {

            void pStrStoreInfo(List<StoreDeviceListBean> storeDeviceList);

            void pStrStoreError(String error, int code);

        }

        void getNotifyCodeInfo(String tenantId, NotifyCodeInfoListener listener);

    }


}
