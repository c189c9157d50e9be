/*
 * Opens the settings screen through SettingsTest.openSettings and checks the left text of its
 * SuperTextView rows. The nickname is set on login.user and saved with GetUserInfo before the
 * screen opens, so the screen finds it when it fills its rows.
 */
package com.cybevo.jds.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.allen.library.SuperTextView;
import com.belrato.testing.LoggedInTest;
import com.cybevo.common.dao.search.GetUserInfo;
import com.cybevo.jds.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J90 settings: every row shows its label from the layout; the first rows show the user's nickname and JDS account. */
@RunWith(RobolectricTestRunner.class)
public class SettingRowsTest extends LoggedInTest {
    public SettingRowsTest() {
        super("jds");
    }

    @Test
    public void rowsShowTheirLabels() {
        login.user.setNickName("店长");
        // Saved before openSettings so the nickname row, filled when the screen is built, shows
        // 店长.
        GetUserInfo.getInstance().insertUserInfo(login.user);
        SetActivity activity = SettingsTest.openSettings();
        int[] rows = {R.id.stvBeiAn, R.id.stvClearAccount, R.id.stvClearCache, R.id.stvJdsBugle, R.id.stvPermissionSet,
                R.id.stvVersionUpdate, R.id.stvZhengZhao, R.id.tvPayHint, R.id.tvPushSet, R.id.tvSoundSet};
        // Every listed row must have non-empty left text; with the SuperTextView stub only the
        // sLeftTextString layout attribute or setLeftString fills it.
        for (int row : rows) {
            assertNotEquals("", ((SuperTextView) activity.findViewById(row)).getLeftString().toString());
        }
        assertEquals("清除缓存", ((SuperTextView) activity.findViewById(R.id.stvClearCache)).getLeftString().toString());
        // The row text is a label and a value joined by a full-width colon.
        assertEquals("昵称：店长", ((SuperTextView) activity.findViewById(R.id.stvUserName)).getLeftString().toString());
        assertEquals("JDS账号：cashier", ((SuperTextView) activity.findViewById(R.id.stvJdsCode)).getLeftString().toString());
    }
}
