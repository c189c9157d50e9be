/*
 * Fills the permission table through GetUserInfo with four rows for user 1, then reads them back.
 * Utils.getSViewVisible returns the saved text, and Utils.setBViewVisible is false for "hide" and
 * true for the other cases shown. The table is emptied first so rows left by other tests cannot
 * change the answers, and a code with no row reads as "show". The last checks pass through
 * getPermissionUseCode: page type 6 with 0 lands on a code saved as "hide", and with 1 on one that
 * reads "show".
 */
package com.cybevo.common.utils.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cybevo.common.application.BasicApplication;
import com.cybevo.common.bean.db.DBLoginPermissionInfo;
import com.cybevo.common.dao.search.GetUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Module permissions come from the DBLoginPermissionInfo rows saved at login: "show" opens,
 * "hide" removes the entry, other text is shown instead, and a code without a row is shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BasicApplication.class)
public class UtilsPermissionTest {

    /**
     * Every row belongs to user 1 and takes the caller's id. The code is stored as text, while the
     * lookups pass an int.
     */
    private static void row(long id, String code, String showMsg) {
        DBLoginPermissionInfo info = new DBLoginPermissionInfo();
        info.setId(id);
        info.setUserId(1L);
        info.setCode(code);
        info.setShowMsg(showMsg);
        GetUserInfo.getInstance().insertPermission(info);
    }

    @Test
    public void lookupFollowsTheSavedRows() {
        // Clears every saved permission first, so only the four rows below decide the answers.
        GetUserInfo.getInstance().deleteAllPermission();
        row(1, "21005", "show");
        row(2, "21007", "hide");
        row(3, "22001", "请联系管理员开通该功能");
        row(4, "15039", "hide");

        assertEquals("show", Utils.getSViewVisible(21005));
        assertTrue(Utils.setBViewVisible(21005));

        assertEquals("hide", Utils.getSViewVisible(21007));
        assertFalse(Utils.setBViewVisible(21007));

        // a message keeps the entry listed; the message is shown on click
        assertEquals("请联系管理员开通该功能", Utils.getSViewVisible(22001));
        assertTrue(Utils.setBViewVisible(22001));

        // no row: shown
        assertEquals("show", Utils.getSViewVisible(23003));
        assertTrue(Utils.setBViewVisible(23003));

        // the call button of the member list (pageType 6) is its own code
        assertEquals("hide", Utils.getSViewVisible(Utils.getPermissionUseCode(6, 0)));
        // The second argument picks a different code; this one reads "show", either from a show
        // row or from having no row.
        assertEquals("show", Utils.getSViewVisible(Utils.getPermissionUseCode(6, 1)));
    }
}
