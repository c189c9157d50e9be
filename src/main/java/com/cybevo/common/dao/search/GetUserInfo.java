/*
 * Singleton gateway to the stored login user and permission tables. The DBUserInfo and
 * DBLoginPermissionInfo DAOs are taken from the application's greenDAO session once, when the
 * instance is first created. insertUserInfo replaces the stored user by clearing both tables
 * first, and permission codes are later looked up with queryPermissionCode. The boolean methods
 * swallow exceptions and report false, while the query, insertPermission, deletePermission and
 * updatePermissionData methods let exceptions propagate.
 */
package com.cybevo.common.dao.search;

import com.cybevo.common.application.BasicApplication;
import com.cybevo.common.bean.db.DBLoginPermissionInfo;
import com.cybevo.common.bean.db.DBUserInfo;
import com.cybevo.common.dao.greendao.DBLoginPermissionInfoDao;
import com.cybevo.common.dao.greendao.DBUserInfoDao;
import com.cybevo.common.utils.common.LogUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class GetUserInfo {
  private static GetUserInfo mInstance;
  private final DBUserInfoDao dbUserInfoDao;
  private final DBLoginPermissionInfoDao bdLoginPermissionInfoDao;

  /**
   * Double-checked creation under the class lock, so concurrent first calls build only one
   * instance; the application's DAO session must exist before the first call, because the
   * constructor reads it.
   */
  public static GetUserInfo getInstance() {
    if (mInstance == null) {
      synchronized (GetUserInfo.class) {
        if (mInstance == null) {
          mInstance = new GetUserInfo();
        }
      }
    }
    return mInstance;
  }

  private GetUserInfo() {
    dbUserInfoDao = BasicApplication.getApp().getDaoSession().getDBUserInfoDao();
    bdLoginPermissionInfoDao =
        BasicApplication.getApp().getDaoSession().getDBLoginPermissionInfoDao();
  }

  public boolean insertUserInfo(DBUserInfo dbUserInfo) {
    //保存信息之前先清空当前用户信息和权限数据
    if (!deleteAllUserInfo()) {
      return false;
    }
    if (!deleteAllPermission()) {
      return false;
    }
    boolean success = false;
    try {
      long result = dbUserInfoDao.insert(dbUserInfo);
      if (result != -1) success = true;
    } catch (Exception e) {
      e.printStackTrace();
      LogUtils.d("信息储存失败" + e.getMessage());
    }
    return success;
  }

  //清空用户信息
  public boolean deleteAllUserInfo() {
    boolean success = false;
    try {
      BasicApplication.getApp().getDaoSession().deleteAll(DBUserInfo.class);
      success = true;
    } catch (Exception e) {
      e.printStackTrace();
      LogUtils.d("用户信息清除失败,请检查,异常信息 : " + e.getMessage());
    }
    return success;
  }

  //修改数据库数据里的用户信息
  public boolean updateUserInfo(final DBUserInfo dbUserInfo) {
    boolean success = false;
    try {
      dbUserInfoDao.update(dbUserInfo);
      success = true;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return success;
  }

  public List<DBUserInfo> getDBUserInfo() {
    // Returns every stored user through an unfiltered query; the list is empty, not null, when the
    // table is empty.
    List<DBUserInfo> accountInfoBeanList = dbUserInfoDao.queryBuilder().list();
    dbUserInfoDao.loadAll();
    return accountInfoBeanList;
  }

  public void queryPermissionInfoDao() {
    List<DBUserInfo> accountInfoBeanList = dbUserInfoDao.queryBuilder().list();
    for (DBUserInfo accountInfoBean : accountInfoBeanList) {
      accountInfoBean.getUserPermissions();
    }
  }

  public long insertPermission(DBLoginPermissionInfo dbLoginPermissionInfo) {
    // Returns the new row id; exceptions from the insert reach the caller.
    return bdLoginPermissionInfoDao.insert(dbLoginPermissionInfo);
  }

  public void deletePermission(long id) {
    bdLoginPermissionInfoDao.deleteByKey(id);
  }

  public boolean deleteAllPermission() {
    boolean success = false;
    try {
      BasicApplication.getApp().getDaoSession().deleteAll(DBLoginPermissionInfo.class);
      success = true;
    } catch (Exception e) {
      e.printStackTrace();
      LogUtils.d("用户信息清除失败,请检查,异常信息 : " + e.getMessage());
    }
    return success;
  }

  public void updatePermissionData(DBLoginPermissionInfo dbLoginPermissionInfo) {
    bdLoginPermissionInfoDao.update(dbLoginPermissionInfo);
  }

  public List<DBLoginPermissionInfo> queryAllPermissionData() {
    List<DBLoginPermissionInfo> permissionInfoBeanList = bdLoginPermissionInfoDao.queryBuilder().list();
    bdLoginPermissionInfoDao.loadAll();
    return permissionInfoBeanList;
  }

  //根据用户名查询当前用户信息
  public DBUserInfo selectUserInfo(String userLoginName) {
    QueryBuilder<DBUserInfo> queryBuilder = dbUserInfoDao.queryBuilder();
    queryBuilder.where(DBUserInfoDao.Properties.UserLoginName.eq(userLoginName));
    List<DBUserInfo> userInfoList = queryBuilder.list();
    if (userInfoList != null) {
      if (userInfoList.size() > 0){
        // When several rows share the login name, the last one in query order is returned; null
        // means there was no match.
        return userInfoList.get(userInfoList.size() - 1);
      }
    }
    return null;
  }

  // 未找到对应权限时默认返回 "show"
  public String queryPermissionCode(String permissionCode) {
    QueryBuilder<DBLoginPermissionInfo> queryBuilder = bdLoginPermissionInfoDao.queryBuilder();
    queryBuilder.where(DBLoginPermissionInfoDao.Properties.Code.eq(permissionCode));
    List<DBLoginPermissionInfo> dbLoginPermissionInfoList = queryBuilder.list();
    if (dbLoginPermissionInfoList != null) {
      if (dbLoginPermissionInfoList.size() > 0) {
        // As with users, the last matching permission row wins, and its showMsg is returned even
        // if that value is null.
        DBLoginPermissionInfo permissionInfo =
            dbLoginPermissionInfoList.get(dbLoginPermissionInfoList.size() - 1);
        if (permissionInfo != null) {
          return permissionInfo.getShowMsg();
        }
      }
    }
    // A code with no matching row gets the default "show", so an unknown permission code is
    // treated as shown.
    return "show";
  }
}
