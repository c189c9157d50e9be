/*
 * Writes greenDAO rows through the app's own stores and reads them back: the logged-in user with
 * its permissions, the call records, and the call log. `freshStore` resets the `GetUserInfo`
 * singleton before each test, so it opens the DAOs of that test's new Application. The user test
 * shows that a new login replaces the stored user, and that permissions belong to a user through
 * its generated ID. The call-record test filters by record state and user, updates in a
 * transaction and filters again.
 */
package com.cybevo.common.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cybevo.common.bean.db.CallLogBean;
import com.cybevo.common.bean.db.CallPhoneRecord;
import com.cybevo.common.bean.db.DBLoginPermissionInfo;
import com.cybevo.common.bean.db.DBUserInfo;
import com.cybevo.common.dao.search.CallLogDao;
import com.cybevo.common.dao.search.CallPhoneRecordOperation;
import com.cybevo.common.dao.search.GetUserInfo;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The greenDAO tables written and read back through the app's own stores: the logged-in user and
 * its permissions, call records and the call log.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoTablesTest {

    @Before
    public void freshStore() throws Exception {
        // GetUserInfo keeps the DAOs of the first Application it saw; each test has a new one
        Field instance = GetUserInfo.class.getDeclaredField("mInstance");
        // Reflection is used because `mInstance` is private; the field name must stay in step with
        // `GetUserInfo`.
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static DBUserInfo user(String loginName, String shopId) {
        // The constructor is positional: shopId goes in the eighth argument and loginName in the
        // fifteenth, and the admin flag 1 and the final "1" are read back as `getISAdmin` and
        // `getIsShowAIModule`.
        return new DBUserInfo(null, "erp name", "E01", "v2", 1, "key", "org", shopId, "shop",
                "S1", "store", "13800000000", "tk", "U1", loginName, "uq", "nick", "a.png",
                "J1", "jds store", "1");
    }

    @Test
    public void loginUserIsStoredWithItsPermissions() {
        GetUserInfo store = GetUserInfo.getInstance();
        assertTrue(store.insertUserInfo(user("old", "SH0")));
        DBUserInfo saved = user("anna", "SH1");
        // greenDAO assigns the generated key to `saved` on insert, and the permission rows below
        // rely on that ID.
        assertTrue(store.insertUserInfo(saved));

        // a login replaces the user stored before
        assertEquals(1, store.getDBUserInfo().size());
        // The user stored first can no longer be found by its login name.
        assertNull(store.selectUserInfo("old"));
        DBUserInfo read = store.selectUserInfo("anna");
        assertEquals("SH1", read.getShopID());
        assertEquals(1, read.getISAdmin());
        assertEquals("anna", read.getUserLoginName());
        assertEquals("uq", read.getUniqueID());
        assertEquals("1", read.getIsShowAIModule());

        // Only this permission carries the user's ID; the next row uses ID + 1, so it belongs to
        // no stored user.
        store.insertPermission(new DBLoginPermissionInfo(null, saved.getId(), "21005", "hide"));
        store.insertPermission(new DBLoginPermissionInfo(null, saved.getId() + 1, "21006", "show"));
        List<DBLoginPermissionInfo> own = read.getUserPermissions();
        // `getUserPermissions` returns only the rows whose user ID matches, here 1 of the 2
        // inserted.
        assertEquals(1, own.size());
        assertEquals("21005", own.get(0).getCode());
        assertEquals("hide", own.get(0).getShowMsg());

        // After everything is deleted, the lookup by login name returns null again.
        assertTrue(store.deleteAllUserInfo());
        assertNull(store.selectUserInfo("anna"));
    }

    @Test
    public void callRecordsAreFoundByRecordStateAndUser() {
        CallPhoneRecordOperation records = new CallPhoneRecordOperation();
        // The records are (U1, "0"), (U1, "1") and (U2, "0") in the user and record-state fields,
        // so each filter below selects a known subset.
        records.insertSearch(new CallPhoneRecord(null, "13900000001", "U1", "U9", "Li", "t", "x", "j",
                "w", "c", "0", "35", 1700000000123L, "1"));
        records.insertSearch(new CallPhoneRecord(null, "13900000002", "U1", "U9", "Wu", "t", "x", "j",
                "w", "c", "1", "20", 1700000000456L, "2"));
        records.insertSearch(new CallPhoneRecord(null, "13900000003", "U2", "U9", "Xu", "t", "x", "j",
                "w", "c", "0", "10", 1700000000789L, "1"));

        // Filtering by state "0" and user U1 leaves only the first record; the third has state "0"
        // but belongs to U2.
        List<CallPhoneRecord> open = records.queryListCondition("0", "U1");
        assertEquals(1, open.size());
        CallPhoneRecord first = open.get(0);
        assertEquals("13900000001", first.getPhone());
        assertEquals(1700000000123L, first.getCallPhoneDate());
        assertEquals("35", first.getPhoneTime());

        // Marking the first record "1" moves it from one filter to the other: state "0" for U1
        // then finds 0 rows, and state "1" finds 2.
        first.setIsRecord("1");
        assertTrue(records.updateProsonInTx(Arrays.asList(first)));
        assertEquals(0, records.queryListCondition("0", "U1").size());
        assertEquals(2, records.queryListCondition("1", "U1").size());

        CallLogDao callLog = new CallLogDao();
        assertTrue(callLog.insertSearchInTx(Arrays.asList(
                new CallLogBean(null, 1700000000999L, "13900000004", "61", "3"),
                new CallLogBean(null, 1700000001000L, "13900000005", "0", "2"))));
        List<CallLogBean> log = callLog.queryCallLogBean();
        assertEquals(2, log.size());
        // `equals` must compare field values, because the read row is a different object from the
        // one built here; it is also the entry with the earlier of the two times.
        assertEquals(new CallLogBean(null, 1700000000999L, "13900000004", "61", "3"), log.get(0));
    }
}
