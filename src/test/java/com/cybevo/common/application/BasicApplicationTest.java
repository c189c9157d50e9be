/*
 * Checks that Robolectric starts the app with its own `BasicApplication`, reachable through
 * `getApp`. By then the application has already created the jds_yun.db database with an empty
 * table for each of the six DAOs in one shared session, and has initialised ARouter.
 */
package com.cybevo.common.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybevo.common.dao.greendao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app starts with its own Application: the database jds_yun.db with a table for each entity,
 * one shared session, and the router.
 */
@RunWith(RobolectricTestRunner.class)
public class BasicApplicationTest {

    @Test
    public void startsWithDatabaseAndRouter() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BasicApplication);
        // `getApp` must return the very instance Robolectric created, not a copy.
        assertSame(app, BasicApplication.getApp());

        DaoSession session = BasicApplication.getApp().getDaoSession();
        assertTrue(app.getDatabasePath("jds_yun.db").exists());
        // Six DAOs are registered in the session.
        assertEquals(6, session.getAllDaos().size());
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            // The table name is the assertion message, so a failure names the table that is not
            // empty.
            assertEquals(dao.getTablename(), 0, dao.count());
        }
        // getInstance throws while ARouter.init has not run
        assertNotNull(ARouter.getInstance());
    }
}
