/*
 * Holds one DAO per entity type for a single greenDAO database connection. The constructor clones
 * each DAO's config from the shared map, gives the clone an identity scope of the requested type,
 * builds the DAO on that clone, and registers the DAO under its entity class so the session's
 * generic entity methods can find it. The six configs are the state shared with the DAOs, which is
 * why clear() works on them: it empties each identity scope so later loads read rows again instead
 * of returning cached objects.
 */
package com.cybevo.common.dao.greendao;

import com.cybevo.common.bean.db.CallLogBean;
import com.cybevo.common.bean.db.CallPhoneRecord;
import com.cybevo.common.bean.db.DBLoginPermissionInfo;
import com.cybevo.common.bean.db.DBUserInfo;
import com.cybevo.common.bean.db.PayDefaultCashierDeskBean;
import com.cybevo.common.bean.db.SmSBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session clones, so identity scopes set up here stay out of other sessions built from the
     * same config map.
     */
    private final DaoConfig callLogBeanDaoConfig;
    private final DaoConfig callPhoneRecordDaoConfig;
    private final DaoConfig dBLoginPermissionInfoDaoConfig;
    private final DaoConfig dBUserInfoDaoConfig;
    private final DaoConfig payDefaultCashierDeskBeanDaoConfig;
    private final DaoConfig smSBeanDaoConfig;

    private final CallLogBeanDao callLogBeanDao;
    private final CallPhoneRecordDao callPhoneRecordDao;
    private final DBLoginPermissionInfoDao dBLoginPermissionInfoDao;
    private final DBUserInfoDao dBUserInfoDao;
    private final PayDefaultCashierDeskBeanDao payDefaultCashierDeskBeanDao;
    private final SmSBeanDao smSBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for every DAO class: a missing one yields null and the clone
        // call throws, aborting construction. Cloning before initIdentityScope keeps the map's own
        // config unscoped for the next session.
        callLogBeanDaoConfig = daoConfigMap.get(CallLogBeanDao.class).clone();
        callLogBeanDaoConfig.initIdentityScope(type);

        callPhoneRecordDaoConfig = daoConfigMap.get(CallPhoneRecordDao.class).clone();
        callPhoneRecordDaoConfig.initIdentityScope(type);

        dBLoginPermissionInfoDaoConfig = daoConfigMap.get(DBLoginPermissionInfoDao.class).clone();
        dBLoginPermissionInfoDaoConfig.initIdentityScope(type);

        dBUserInfoDaoConfig = daoConfigMap.get(DBUserInfoDao.class).clone();
        dBUserInfoDaoConfig.initIdentityScope(type);

        payDefaultCashierDeskBeanDaoConfig = daoConfigMap.get(PayDefaultCashierDeskBeanDao.class).clone();
        payDefaultCashierDeskBeanDaoConfig.initIdentityScope(type);

        smSBeanDaoConfig = daoConfigMap.get(SmSBeanDao.class).clone();
        smSBeanDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config has its identity scope, because each DAO takes
        // the scope from its config when it is constructed.
        callLogBeanDao = new CallLogBeanDao(callLogBeanDaoConfig, this);
        callPhoneRecordDao = new CallPhoneRecordDao(callPhoneRecordDaoConfig, this);
        dBLoginPermissionInfoDao = new DBLoginPermissionInfoDao(dBLoginPermissionInfoDaoConfig, this);
        dBUserInfoDao = new DBUserInfoDao(dBUserInfoDaoConfig, this);
        payDefaultCashierDeskBeanDao = new PayDefaultCashierDeskBeanDao(payDefaultCashierDeskBeanDaoConfig, this);
        smSBeanDao = new SmSBeanDao(smSBeanDaoConfig, this);

        // Maps each entity class to its DAO; without this, session-level calls such as
        // insert(entity) for that class would find no DAO.
        registerDao(CallLogBean.class, callLogBeanDao);
        registerDao(CallPhoneRecord.class, callPhoneRecordDao);
        registerDao(DBLoginPermissionInfo.class, dBLoginPermissionInfoDao);
        registerDao(DBUserInfo.class, dBUserInfoDao);
        registerDao(PayDefaultCashierDeskBean.class, payDefaultCashierDeskBeanDao);
        registerDao(SmSBean.class, smSBeanDao);
    }
    
    public void clear() {
        // Drops only cached objects; database rows and entity instances already handed out are not
        // changed.
        callLogBeanDaoConfig.clearIdentityScope();
        callPhoneRecordDaoConfig.clearIdentityScope();
        dBLoginPermissionInfoDaoConfig.clearIdentityScope();
        dBUserInfoDaoConfig.clearIdentityScope();
        payDefaultCashierDeskBeanDaoConfig.clearIdentityScope();
        smSBeanDaoConfig.clearIdentityScope();
    }

    public CallLogBeanDao getCallLogBeanDao() {
        return callLogBeanDao;
    }

    public CallPhoneRecordDao getCallPhoneRecordDao() {
        return callPhoneRecordDao;
    }

    public DBLoginPermissionInfoDao getDBLoginPermissionInfoDao() {
        return dBLoginPermissionInfoDao;
    }

    public DBUserInfoDao getDBUserInfoDao() {
        return dBUserInfoDao;
    }

    public PayDefaultCashierDeskBeanDao getPayDefaultCashierDeskBeanDao() {
        return payDefaultCashierDeskBeanDao;
    }

    public SmSBeanDao getSmSBeanDao() {
        return smSBeanDao;
    }

}
