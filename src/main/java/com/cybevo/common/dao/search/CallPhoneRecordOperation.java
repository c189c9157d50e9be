/*
 * Reads and writes CallPhoneRecord rows through the application's shared greenDAO session,
 * catching every exception so callers get false or null instead. Records are looked up by their
 * recording flag together with a user id. Batch updates have a fallback: if updateInTx throws,
 * every CallPhoneRecord row is deleted.
 */
package com.cybevo.common.dao.search;

import com.cybevo.common.application.BasicApplication;
import com.cybevo.common.bean.db.CallPhoneRecord;
import com.cybevo.common.dao.greendao.CallPhoneRecordDao;
import com.cybevo.common.utils.common.LogUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class CallPhoneRecordOperation {

  public CallPhoneRecordOperation() {

  }

  public boolean insertSearch(CallPhoneRecord bean) {
    boolean success = false;
    try {
      long result = BasicApplication.getApp().getDaoSession().insert(bean);
      if (result != -1) success = true;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return success;
  }

  private boolean deleteClassify() {
    boolean success = false;
    try {
      BasicApplication.getApp().getDaoSession().deleteAll(CallPhoneRecord.class);
      success = true;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return success;
  }

  public List<CallPhoneRecord> queryClassify() {
    List<CallPhoneRecord> result = null;
    try {
      result = BasicApplication.getApp().getDaoSession().loadAll(CallPhoneRecord.class);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  public List<CallPhoneRecord> queryListCondition(String isRecord, String UserId) {
    List<CallPhoneRecord> result = null;
    try {
      QueryBuilder<CallPhoneRecord> queryBuilder =
          BasicApplication.getApp().getDaoSession().getCallPhoneRecordDao().queryBuilder();
      // Both conditions passed to where are combined with AND, so only rows matching both the
      // given isRecord and the given UserId come back; null is returned if the query throws.
      queryBuilder.where(CallPhoneRecordDao.Properties.IsRecord.eq(isRecord),
          CallPhoneRecordDao.Properties.UserId.eq(UserId));
      result = queryBuilder.list();
    } catch (Exception e) {
      LogUtils.d("MainActivity出现异常" + e.toString());
      e.printStackTrace();
    }
    return result;
  }

  public boolean updateProson(final CallPhoneRecord callPhoneRecord) {
    boolean success = false;
    try {
      // Updates the row whose key matches the record's id.
      BasicApplication.getApp().getDaoSession().update(callPhoneRecord);
      success = true;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return success;
  }

  // 批量更新失败时清空全部通话记录
  public boolean updateProsonInTx(List<CallPhoneRecord> callPhoneRecordList) {
    try {
      BasicApplication.getApp().getDaoSession().getCallPhoneRecordDao().updateInTx(callPhoneRecordList);
      return true;
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Reached only after updateInTx throws; the result is then whether the delete succeeded, so
    // true can mean the table was emptied rather than updated.
    return deleteClassify();
  }
}
