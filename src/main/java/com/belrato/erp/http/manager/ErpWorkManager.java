/*
 * Builds the ERP service once and hands the same instance to every caller; the lock on
 * createService keeps two threads from building two clients.
 */
package com.belrato.erp.http.manager;

import com.belrato.erp.http.api.ErpApi;
import com.belrato.http.manager.NetWorkManager;
import com.cybevo.common.constant.Constant;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.database.SPUtils;

/**
 * ERP 请求管理类: Retrofit service of the ERP server (ErpApi paths are relative). The base address
 * is the one saved on the login screen (SP ERP_HOME_URL), else Constant.URL_ERP.
 */
public class ErpWorkManager {

    private static ErpApi sErpApi;

    public static synchronized ErpApi createService() {
        // The address is read only on the first call. sErpApi is never reset here, so a later
        // change to ERP_HOME_URL is not seen while the process lives; this client also gets no
        // header or token interceptors.
        if (sErpApi == null) {
            sErpApi = NetWorkManager.createRetrofit(SPUtils.getString(Utils.getContext(), "ERP_HOME_URL", Constant.URL_ERP),
                    "ErpCache").create(ErpApi.class);
        }
        return sErpApi;
    }
}
