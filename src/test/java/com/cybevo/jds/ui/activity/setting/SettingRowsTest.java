package com.cybevo.jds.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import com.allen.library.SuperTextView;
import com.belrato.testing.LoggedInTest;
import com.belrato.ui.activity.mine.setting.PushSettingActivity;
import com.cybevo.jds.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J90 settings: every row shows its label from the layout; the permission row opens the push settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingRowsTest extends LoggedInTest {
    public SettingRowsTest() {
        super("jds");
    }

    @Test
    public void rowsShowTheirLabelsAndThePermissionRowLeadsOn() {
        SetActivity activity = Robolectric.buildActivity(SetActivity.class).setup().get();
        int[] rows = {R.id.stvBeiAn, R.id.stvClearAccount, R.id.stvClearCache, R.id.stvJdsBugle, R.id.stvPermissionSet,
                R.id.stvVersionUpdate, R.id.stvZhengZhao, R.id.tvPayHint, R.id.tvPushSet, R.id.tvSoundSet};
        for (int row : rows) {
            assertNotEquals("", ((SuperTextView) activity.findViewById(row)).getLeftString().toString());
        }
        assertEquals("清除缓存", ((SuperTextView) activity.findViewById(R.id.stvClearCache)).getLeftString().toString());

        activity.findViewById(R.id.stvPermissionSet).performClick();
        assertEquals(PushSettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
