/*
 * Carries one ERP user entry: an id, a name, an int bind value and a selection flag. It is
 * Serializable so it can go through Java serialization.
 */
package com.cybevo.common.bean.activity.erp_info;

import java.io.Serializable;

//erp卡号信息的Bean
public class ErpNoListBean implements Serializable{
    private String ErpUserId;
    private String ErpUserName;
    private int IsBind;
    /**
     * isSelect has no counterpart in toString, so a logged item does not show whether it is
     * selected.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * IsBind is a raw int that defaults to 0, and nothing here gives any value a meaning.
     */
    public int getIsBind() {
        return IsBind;
    }

    public void setIsBind(int isBind) {
        IsBind = isBind;
    }

    public String getErpUserId() {
        return ErpUserId;
    }

    public void setErpUserId(String erpUserId) {
        ErpUserId = erpUserId;
    }

    public String getErpUserName() {
        return ErpUserName;
    }

    public void setErpUserName(String erpUserName) {
        ErpUserName = erpUserName;
    }

    @Override
    public String toString() {
        return "ErpNoListBean{" +
                "ErpUserId='" + ErpUserId + '\'' +
                ", ErpUserName='" + ErpUserName + '\'' +
                ", IsBind=" + IsBind +
                '}';
    }
}
