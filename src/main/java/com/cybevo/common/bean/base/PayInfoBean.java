/*
 * A Serializable bag of values for one payment screen. It holds codes, an amount, a remark, a way,
 * a page type, a title, ERP and store ids, a TopListBean and a jump URL, plus the outcome as a
 * success flag and a failure cause. It has no logic: every getter returns its field and every
 * setter overwrites it without checks. Serializing succeeds only if the held TopListBean is null
 * or itself serializable.
 */
package com.cybevo.common.bean.base;

import java.io.Serializable;

public class PayInfoBean implements Serializable {
    private String payCode;
    private String codeCashierDesk;
    private boolean isBackPage;
    private boolean isShowClick;
    /**
     * pageType defaults to 0 and the booleans default to false when they are never set.
     */
    private int pageType;
    private String title;
    /**
     * payMoney is kept as text, so any parsing into a number, and any failure on bad input,
     * happens in the caller.
     */
    private String payMoney;
    private String payRemark;
    private String payWay;
    private TopListBean topListBean;
    private String arJumpUrl;

    private String erpCardNo;
    private String rechargeUserId;
    private String storeId;
    private String erpId;
    private String dataTitle;
    /**
     * isPaySuccess and payFailedCause are independent fields; nothing here clears the cause when
     * success is set to true.
     */
    private boolean isPaySuccess;
    private String payFailedCause;

    public boolean isPaySuccess() {
        return isPaySuccess;
    }

    public void setPaySuccess(boolean paySuccess) {
        isPaySuccess = paySuccess;
    }

    public String getPayFailedCause() {
        return payFailedCause;
    }

    public void setPayFailedCause(String payFailedCause) {
        this.payFailedCause = payFailedCause;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isBackPage() {
        return isBackPage;
    }

    public void setBackPage(boolean backPage) {
        isBackPage = backPage;
    }

    public String getPayRemark() {
        return payRemark;
    }

    public void setPayRemark(String payRemark) {
        this.payRemark = payRemark;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    /**
     * isShowClick has two accessor pairs, isShowClick/setShowClick and
     * getIsShowClick/setIsShowClick. Both pairs read and write the same field.
     */
    public boolean isShowClick() {
        return isShowClick;
    }

    public void setShowClick(boolean showClick) {
        isShowClick = showClick;
    }

    public String getCodeCashierDesk() {
        return codeCashierDesk;
    }

    public void setCodeCashierDesk(String codeCashierDesk) {
        this.codeCashierDesk = codeCashierDesk;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getErpCardNo() {
        return erpCardNo;
    }

    public void setErpCardNo(String erpCardNo) {
        this.erpCardNo = erpCardNo;
    }

    public String getRechargeUserId() {
        return rechargeUserId;
    }

    public void setRechargeUserId(String rechargeUserId) {
        this.rechargeUserId = rechargeUserId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getErpId() {
        return erpId;
    }

    public void setErpId(String erpId) {
        this.erpId = erpId;
    }

    public String getDataTitle() {
        return dataTitle;
    }

    public void setDataTitle(String dataTitle) {
        this.dataTitle = dataTitle;
    }

    /**
     * This exists alongside isShowClick(), so either name can be used, and a change made through
     * one pair is seen by the other.
     */
    public boolean getIsShowClick() {
        return isShowClick;
    }

    public void setIsShowClick(boolean showClick) {
        isShowClick = showClick;
    }

    /**
     * topListBean is held by reference, so changes made to that object after it is set show up
     * here.
     */
    public TopListBean getTopListBean() {
        return topListBean;
    }

    public void setTopListBean(TopListBean topListBean) {
        this.topListBean = topListBean;
    }

    public String getArJumpUrl() {
        return arJumpUrl;
    }

    public void setArJumpUrl(String arJumpUrl) {
        this.arJumpUrl = arJumpUrl;
    }
}
