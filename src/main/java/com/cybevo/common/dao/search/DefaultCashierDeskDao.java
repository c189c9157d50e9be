/*
 * Keeps a single default cashier desk record through the application's greenDAO session.
 * insertSearch empties the PayDefaultCashierDeskBean table before inserting, and getpayDefaultBean
 * reads back the first row.
 */
package com.cybevo.common.dao.search;

import com.cybevo.common.application.BasicApplication;
import com.cybevo.common.bean.db.PayDefaultCashierDeskBean;

import java.util.List;

/**
 * 描述：默认收银台
 */

public class DefaultCashierDeskDao {

  public DefaultCashierDeskDao() {

  }

  //存入新的默认值之前先清除旧的默认收银台
  public boolean insertSearch(PayDefaultCashierDeskBean cashierDeskBean) {
    boolean success = false;
    // If clearing fails, nothing is inserted and false is returned, so the old default stays in
    // place.
    if (!deleteDeskBean()) {
      return success;
    }
    try {
      long result = BasicApplication.getApp().getDaoSession().insert(cashierDeskBean);
      // -1 from the session marks a failed insert; the table has already been cleared by then, so
      // a failed insert leaves no default at all.
      if (result != -1) success = true;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return success;
  }

  public boolean deleteDeskBean() {
    boolean success = false;
    try {
      BasicApplication.getApp().getDaoSession().deleteAll(PayDefaultCashierDeskBean.class);
      success = true;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return success;
  }

  public List<PayDefaultCashierDeskBean> queryCashierDeskBeann() {
    List<PayDefaultCashierDeskBean> result = null;
    try {
      result = BasicApplication.getApp().getDaoSession().loadAll(PayDefaultCashierDeskBean.class);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  public PayDefaultCashierDeskBean getpayDefaultBean() {
    PayDefaultCashierDeskBean payDefaultCashierDeskBean = null;
    try {
      List<PayDefaultCashierDeskBean> ls =
          BasicApplication.getApp().getDaoSession().loadAll(PayDefaultCashierDeskBean.class);
      // An empty table, or a load that throws, leaves the result null; when there are several
      // rows, only the first loaded one is returned.
      if (ls.size() > 0) {
        payDefaultCashierDeskBean = ls.get(0);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return payDefaultCashierDeskBean;
  }
}
