package com.cybevo.common.bean.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class PayDefaultCashierDeskBean {
    @Id
        private Long id;
    private String loginUserName;
    private String defaultStore;
    private String defaultStoreId;
    private String defaultCashierDesk;
    private String defaultCashierDeskId;
    private String mainStore;
    private String mainStoreID;
    private String mainCashierDesk;
    private String mainCashierDeskID;
    private String isDefault;
    private String payType ;
    private String payMoney ;
    private String redirectPage ;
    private String changeQrCode;
    private String rechargeUserId;
    private String rechargeCardId;
    @Generated(hash = 728315751)
    public PayDefaultCashierDeskBean(Long id, String loginUserName,
            String defaultStore, String defaultStoreId, String defaultCashierDesk,
            String defaultCashierDeskId, String mainStore, String mainStoreID,
            String mainCashierDesk, String mainCashierDeskID, String isDefault,
            String payType, String payMoney, String redirectPage,
            String changeQrCode, String rechargeUserId, String rechargeCardId) {
        this.id = id;
        this.loginUserName = loginUserName;
        this.defaultStore = defaultStore;
        this.defaultStoreId = defaultStoreId;
        this.defaultCashierDesk = defaultCashierDesk;
        this.defaultCashierDeskId = defaultCashierDeskId;
        this.mainStore = mainStore;
        this.mainStoreID = mainStoreID;
        this.mainCashierDesk = mainCashierDesk;
        this.mainCashierDeskID = mainCashierDeskID;
        this.isDefault = isDefault;
        this.payType = payType;
        this.payMoney = payMoney;
        this.redirectPage = redirectPage;
        this.changeQrCode = changeQrCode;
        this.rechargeUserId = rechargeUserId;
        this.rechargeCardId = rechargeCardId;
    }
    @Generated(hash = 1127964714)
    public PayDefaultCashierDeskBean() {
    }
    public PayDefaultCashierDeskBean(String mainCashierDeskID) {
        this.mainCashierDeskID = mainCashierDeskID;
    }

    public PayDefaultCashierDeskBean(String mainCashierDesk ,String mainCashierDeskID) {
        this.mainCashierDesk = mainCashierDesk;
        this.mainCashierDeskID = mainCashierDeskID;
    }

    public PayDefaultCashierDeskBean(String mainStore, String mainStoreID , String mainCashierDesk ,String mainCashierDeskID) {
        this.mainStore = mainStore;
        this.mainStoreID = mainStoreID;
        this.mainCashierDesk = mainCashierDesk;
        this.mainCashierDeskID = mainCashierDeskID;
    }

    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getDefaultStore() {
        return this.defaultStore;
    }
    public void setDefaultStore(String defaultStore) {
        this.defaultStore = defaultStore;
    }
    public String getDefaultStoreId() {
        return this.defaultStoreId;
    }
    public void setDefaultStoreId(String defaultStoreId) {
        this.defaultStoreId = defaultStoreId;
    }
    public String getDefaultCashierDesk() {
        return this.defaultCashierDesk;
    }
    public void setDefaultCashierDesk(String defaultCashierDesk) {
        this.defaultCashierDesk = defaultCashierDesk;
    }
    public String getDefaultCashierDeskId() {
        return this.defaultCashierDeskId;
    }
    public void setDefaultCashierDeskId(String defaultCashierDeskId) {
        this.defaultCashierDeskId = defaultCashierDeskId;
    }
    public String getIsDefault() {
        return this.isDefault;
    }
    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
    public String getPayType() {
        return this.payType;
    }
    public void setPayType(String payType) {
        this.payType = payType;
    }
    public String getPayMoney() {
        return this.payMoney;
    }
    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }
    public String getRedirectPage() {
        return this.redirectPage;
    }
    public void setRedirectPage(String redirectPage) {
        this.redirectPage = redirectPage;
    }
    public String getChangeQrCode() {
        return this.changeQrCode;
    }
    public void setChangeQrCode(String changeQrCode) {
        this.changeQrCode = changeQrCode;
    }
    public String getRechargeUserId() {
        return this.rechargeUserId;
    }
    public void setRechargeUserId(String rechargeUserId) {
        this.rechargeUserId = rechargeUserId;
    }
    public String getRechargeCardId() {
        return this.rechargeCardId;
    }
    public void setRechargeCardId(String rechargeCardId) {
        this.rechargeCardId = rechargeCardId;
    }

    public String getLoginUserName() {
        return loginUserName;
    }

    public void setLoginUserName(String loginUserName) {
        this.loginUserName = loginUserName;
    }

    public String getMainStore() {
        return mainStore;
    }

    public void setMainStore(String mainStore) {
        this.mainStore = mainStore;
    }

    public String getMainStoreID() {
        return mainStoreID;
    }

    public void setMainStoreID(String mainStoreID) {
        this.mainStoreID = mainStoreID;
    }

    public String getMainCashierDesk() {
        return mainCashierDesk;
    }

    public void setMainCashierDesk(String mainCashierDesk) {
        this.mainCashierDesk = mainCashierDesk;
    }

    public String getMainCashierDeskID() {
        return mainCashierDeskID;
    }

    public void setMainCashierDeskID(String mainCashierDeskID) {
        this.mainCashierDeskID = mainCashierDeskID;
    }
}
