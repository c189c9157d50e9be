/*
 * Serializable data record of names, ids, store and trade-store links, and roles, built only of
 * getters and setters with no logic. Under Gson, the JSON key IsChecked maps to the isChecked
 * field through @SerializedName. Each of nMember and nTradeStore has two accessor pairs, such as
 * getnMember and getNMember, that read and write the same field, so a change made through one
 * spelling shows in the other.
 */
package com.cybevo.common.bean.activity;

import com.google.gson.annotations.SerializedName;
import com.cybevo.common.bean.activity.user_role.UserRoleBean;
import com.cybevo.common.bean.base.LTDBean;

import java.io.Serializable;
import java.util.List;

public class StaffInfoBean implements Serializable {

    /**
     * Kept as a String here, unlike the int IsChecked in the account entry bean, so the JSON
     * value's type must fit a String.
     */
    @SerializedName("IsChecked")
    private String isChecked;

    private int nMember;
    private int nTradeStore;
    private String ErpUserName;
    private String ErpUserNo;
    private String IdNo;
    private String RealName;
    private String StoreId;
    private String StoreName;
    private String UserSex;
    /**
     * An int value with no range enforced here; it defaults to 0 when absent.
     */
    private int ViewStatistics;
    private String WxAvatar;
    /**
     * Holds the same LTDBean element type as the LTD list in store entries.
     */
    private List<LTDBean> strTradeStore;

    public String getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    public int getnMember() {
        return nMember;
    }

    public void setnMember(int nMember) {
        this.nMember = nMember;
    }

    public int getnTradeStore() {
        return nTradeStore;
    }

    public void setnTradeStore(int nTradeStore) {
        this.nTradeStore = nTradeStore;
    }

    /**
     * Returns the stored reference, or null if neither the JSON nor a caller set it.
     */
    public List<LTDBean> getStrTradeStore() {
        return strTradeStore;
    }

    public void setStrTradeStore(List<LTDBean> strTradeStore) {
        this.strTradeStore = strTradeStore;
    }

    public String getErpUserName() {
        return ErpUserName;
    }

    public void setErpUserName(String ErpUserName) {
        this.ErpUserName = ErpUserName;
    }

    public String getErpUserNo() {
        return ErpUserNo;
    }

    public void setErpUserNo(String ErpUserNo) {
        this.ErpUserNo = ErpUserNo;
    }

    public String getIdNo() {
        return IdNo;
    }

    public void setIdNo(String IdNo) {
        this.IdNo = IdNo;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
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

    public String getUserSex() {
        return UserSex;
    }

    public void setUserSex(String UserSex) {
        this.UserSex = UserSex;
    }

    public int getViewStatistics() {
        return ViewStatistics;
    }

    public void setViewStatistics(int ViewStatistics) {
        this.ViewStatistics = ViewStatistics;
    }

    public String getWxAvatar() {
        return WxAvatar;
    }

    public void setWxAvatar(String WxAvatar) {
        this.WxAvatar = WxAvatar;
    }

    /**
     * Declared after the accessors above, but still part of the same record.
     */
    private String membername;

    private String strNickName;
    private String strStoreID;
    private String strTel;
    private String strUserName;
    private String strstorename;
    private String tradename;
    /**
     * These store entries compare equal by code and name only, so a lookup or a duplicate check on
     * this list ignores their selection flag and LTD items.
     */
    private List<StoreDeviceListBean> memberstores;
    /**
     * The setter stores the given list reference as is, so later changes to that list show through
     * this record.
     */
    private List<UserRoleBean> roles;

    public String getMembername() {
        return membername;
    }

    public void setMembername(String membername) {
        this.membername = membername;
    }

    /**
     * Second accessor for nMember. Bean introspection names this property NMember, while
     * getnMember yields nMember, even though both share one field.
     */
    public int getNMember() {
        return nMember;
    }

    public void setNMember(int nMember) {
        this.nMember = nMember;
    }

    /**
     * Reads the same field as getnTradeStore.
     */
    public int getNTradeStore() {
        return nTradeStore;
    }

    public void setNTradeStore(int nTradeStore) {
        this.nTradeStore = nTradeStore;
    }

    public String getStrNickName() {
        return strNickName;
    }

    public void setStrNickName(String strNickName) {
        this.strNickName = strNickName;
    }

    public String getStrStoreID() {
        return strStoreID;
    }

    public void setStrStoreID(String strStoreID) {
        this.strStoreID = strStoreID;
    }

    public String getStrTel() {
        return strTel;
    }

    public void setStrTel(String strTel) {
        this.strTel = strTel;
    }

    public String getStrUserName() {
        return strUserName;
    }

    public void setStrUserName(String strUserName) {
        this.strUserName = strUserName;
    }

    public String getStrstorename() {
        return strstorename;
    }

    public void setStrstorename(String strstorename) {
        this.strstorename = strstorename;
    }

    public String getTradename() {
        return tradename;
    }

    public void setTradename(String tradename) {
        this.tradename = tradename;
    }

    public List<StoreDeviceListBean> getMemberstores() {
        return memberstores;
    }

    public void setMemberstores(List<StoreDeviceListBean> memberstores) {
        this.memberstores = memberstores;
    }

    public List<UserRoleBean> getRoles() {
        return roles;
    }

    public void setRoles(List<UserRoleBean> roles) {
        this.roles = roles;
    }

}
