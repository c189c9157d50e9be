/*
 * Thin wrappers over the application's shared greenDAO session for CallLogBean rows; each method
 * catches any exception, prints it, and reports failure as false or null instead of throwing.
 */
package com.cybevo.common.dao.search;

import com.cybevo.common.application.BasicApplication;
import com.cybevo.common.bean.db.CallLogBean;

import java.util.List;

public class CallLogDao {

    public CallLogDao() {

    }

    public boolean insertSearch(CallLogBean bean) {
        boolean success = false;
        try {
            long result = BasicApplication.getApp().getDaoSession().insert(bean);
            // The session returns the new row id, and -1 is treated as a failed insert.
            if (result != -1)
                success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    public boolean insertSearchInTx(List<CallLogBean> addressBook) {
        boolean success = false;
        try {
            // Inserts the whole list in one transaction, so a failure returns false without
            // leaving a partial batch.
            BasicApplication.getApp().getDaoSession().getCallLogBeanDao().insertInTx(addressBook);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    private boolean deleteCallLogBean() {
        boolean success = false;
        try {
            BasicApplication.getApp().getDaoSession().deleteAll(CallLogBean.class);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Returns null when loading throws, but an empty list when the table is simply empty.
     */
    public List<CallLogBean> queryCallLogBean() {
        List<CallLogBean> result = null;
        try {
            result = BasicApplication.getApp().getDaoSession().loadAll(CallLogBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
