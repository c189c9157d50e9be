/*
 * Wraps the application's greenDAO session for SmSBean rows, which SmSBeanDao maps to the SM_SBEAN
 * table; every method catches exceptions and reports failure as false or null.
 */
package com.cybevo.common.dao.search;

import com.cybevo.common.application.BasicApplication;
import com.cybevo.common.bean.db.SmSBean;

import java.util.List;

/**
 * 信息会员详情表
 */
public class SmSMemberDao {
  public SmSMemberDao() {

  }

  public boolean insertSearch(SmSBean smSBean) {
    boolean success = false;
    try {
      long result = BasicApplication.getApp().getDaoSession().insert(smSBean);
      if (result != -1) success = true;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return success;
  }

  public boolean insertSearchInTx(List<SmSBean> addressBook) {
    boolean success = false;
    try {
      // The list is inserted in one transaction; any exception yields false.
      BasicApplication.getApp().getDaoSession().getSmSBeanDao().insertInTx(addressBook);
      success = true;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return success;
  }

  /**
   * Deletes every SmSBean row and leaves the table itself in place.
   */
  public boolean deleteCallLogBean() {
    boolean success = false;
    try {
      BasicApplication.getApp().getDaoSession().deleteAll(SmSBean.class);
      success = true;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return success;
  }

  /**
   * Returns all SmSBean rows, or null if loading throws.
   */
  public List<SmSBean> queryCallLogBean() {
    List<SmSBean> result = null;
    try {
      result = BasicApplication.getApp().getDaoSession().loadAll(SmSBean.class);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }
}
