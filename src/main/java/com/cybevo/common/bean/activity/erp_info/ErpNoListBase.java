/*
 * Holds one ERP store entry, its id, its name and the list of ErpNoListBean items under it, as
 * Gson fills it from JSON. The list comes from the key "ErpNos", and the other two come from keys
 * matching their field names under Gson's default naming.
 */
package com.cybevo.common.bean.activity.erp_info;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//erp卡号信息的基类
public class ErpNoListBase {
    private String ErpStoreId;
    private String ErpStoreName;
    @SerializedName("ErpNos")
    private List<ErpNoListBean> erpListInfo;


    public String getErpStoreId() {
        return ErpStoreId;
    }

    public void setErpStoreId(String erpStoreId) {
        ErpStoreId = erpStoreId;
    }

    public String getErpStoreName() {
        return ErpStoreName;
    }

    public void setErpStoreName(String erpStoreName) {
        ErpStoreName = erpStoreName;
    }

    public List<ErpNoListBean> getErpListInfo() {
        return erpListInfo;
    }

    public void setErpListInfo(List<ErpNoListBean> erpListInfo) {
        this.erpListInfo = erpListInfo;
    }
}
