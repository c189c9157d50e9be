package com.cybevo.common.bean.db;

import com.google.gson.annotations.SerializedName;
import com.cybevo.common.dao.greendao.DBLoginPermissionInfoDao;
import com.cybevo.common.dao.greendao.DBUserInfoDao;
import com.cybevo.common.dao.greendao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.JoinProperty;
import org.greenrobot.greendao.annotation.ToMany;

@Entity
public class DBUserInfo {
    @Id
    private Long id;
    private String ErpUserName;
    private String ErpUserNo;
    private String ErpVersion;
    private int ISAdmin;
    private String KeyInfo;
    private String OrgID;
    private String ShopID;
    private String ShopName;
    private String StoreID;
    private String StoreName;
    private String Tel;
    private String Token;
    private String UserID;
    private String userLoginName;

    @SerializedName("UniqueID")
    private String uniqueID;
    @SerializedName("NickName")
    private String nickName;
    @SerializedName("Avatar")
    private String userAvatar;

    private String JdsStoreId;
    private String JdsStoreName;
    private String IsShowAIModule;

    @SerializedName("UserPermissions")
    @ToMany(joinProperties = {
            @JoinProperty(name = "id",referencedName = "userId")
    })
    private List<DBLoginPermissionInfo> UserPermissions;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DBUserInfoDao myDao;

    @Generated(hash = 8628500)
    public DBUserInfo(Long id, String ErpUserName, String ErpUserNo,
            String ErpVersion, int ISAdmin, String KeyInfo, String OrgID,
            String ShopID, String ShopName, String StoreID, String StoreName,
            String Tel, String Token, String UserID, String userLoginName,
            String uniqueID, String nickName, String userAvatar,
            String JdsStoreId, String JdsStoreName, String IsShowAIModule) {
        this.id = id;
        this.ErpUserName = ErpUserName;
        this.ErpUserNo = ErpUserNo;
        this.ErpVersion = ErpVersion;
        this.ISAdmin = ISAdmin;
        this.KeyInfo = KeyInfo;
        this.OrgID = OrgID;
        this.ShopID = ShopID;
        this.ShopName = ShopName;
        this.StoreID = StoreID;
        this.StoreName = StoreName;
        this.Tel = Tel;
        this.Token = Token;
        this.UserID = UserID;
        this.userLoginName = userLoginName;
        this.uniqueID = uniqueID;
        this.nickName = nickName;
        this.userAvatar = userAvatar;
        this.JdsStoreId = JdsStoreId;
        this.JdsStoreName = JdsStoreName;
        this.IsShowAIModule = IsShowAIModule;
    }
    @Generated(hash = 1881125797)
    public DBUserInfo() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getErpUserName() {
        return this.ErpUserName;
    }
    public void setErpUserName(String ErpUserName) {
        this.ErpUserName = ErpUserName;
    }
    public String getErpUserNo() {
        return this.ErpUserNo;
    }
    public void setErpUserNo(String ErpUserNo) {
        this.ErpUserNo = ErpUserNo;
    }
    public String getErpVersion() {
        return this.ErpVersion;
    }
    public void setErpVersion(String ErpVersion) {
        this.ErpVersion = ErpVersion;
    }
    public int getISAdmin() {
        return this.ISAdmin;
    }
    public void setISAdmin(int ISAdmin) {
        this.ISAdmin = ISAdmin;
    }
    public String getKeyInfo() {
        return this.KeyInfo;
    }
    public void setKeyInfo(String KeyInfo) {
        this.KeyInfo = KeyInfo;
    }
    public String getOrgID() {
        return this.OrgID;
    }
    public void setOrgID(String OrgID) {
        this.OrgID = OrgID;
    }
    public String getShopID() {
        return this.ShopID;
    }
    public void setShopID(String ShopID) {
        this.ShopID = ShopID;
    }
    public String getShopName() {
        return this.ShopName;
    }
    public void setShopName(String ShopName) {
        this.ShopName = ShopName;
    }
    public String getStoreID() {
        return this.StoreID;
    }
    public void setStoreID(String StoreID) {
        this.StoreID = StoreID;
    }
    public String getStoreName() {
        return this.StoreName;
    }
    public void setStoreName(String StoreName) {
        this.StoreName = StoreName;
    }
    public String getTel() {
        return this.Tel;
    }
    public void setTel(String Tel) {
        this.Tel = Tel;
    }
    public String getToken() {
        return this.Token;
    }
    public void setToken(String Token) {
        this.Token = Token;
    }
    public String getUserID() {
        return this.UserID;
    }
    public void setUserID(String UserID) {
        this.UserID = UserID;
    }
    public String getUserLoginName() {
        return this.userLoginName;
    }
    public void setUserLoginName(String userLoginName) {
        this.userLoginName = userLoginName;
    }
    public String getUniqueID() {
        return uniqueID;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getJdsStoreId() {
        return JdsStoreId;
    }

    public void setJdsStoreId(String jdsStoreId) {
        JdsStoreId = jdsStoreId;
    }

    public String getJdsStoreName() {
        return JdsStoreName;
    }

    public void setJdsStoreName(String jdsStoreName) {
        JdsStoreName = jdsStoreName;
    }

    public String getIsShowAIModule() {
        return IsShowAIModule;
    }

    public void setIsShowAIModule(String isShowAIModule) {
        IsShowAIModule = isShowAIModule;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    @Generated(hash = 1096937812)
    public List<DBLoginPermissionInfo> getUserPermissions() {
        if (UserPermissions == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBLoginPermissionInfoDao targetDao = daoSession.getDBLoginPermissionInfoDao();
            List<DBLoginPermissionInfo> UserPermissionsNew = targetDao._queryDBUserInfo_UserPermissions(id);
            synchronized (this) {
                if (UserPermissions == null) {
                    UserPermissions = UserPermissionsNew;
                }
            }
        }
        return UserPermissions;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    @Generated(hash = 303566701)
    public synchronized void resetUserPermissions() {
        UserPermissions = null;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    @Generated(hash = 128553479)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
    * Entity must attached to an entity context.
    */
    @Generated(hash = 1942392019)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
    * Entity must attached to an entity context.
    */
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 1535405764)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDBUserInfoDao() : null;
    }

}
