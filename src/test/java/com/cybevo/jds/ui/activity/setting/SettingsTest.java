/*
 * Exercises the settings screen and the account-cancellation flow, both reached through
 * openSettings from the main screen's mine tab. The first test taps the payment-hint and push
 * switches, checks the flags they store in SPUtils, and checks the activity the bugle row starts.
 * The second walks through ClearAccountActivity, ClearAccountReasonActivity and
 * ClearAccountEndActivity. Picking the third reason shows the free-text box, and leaving it empty
 * blocks the next step with a toast. Once a reason is typed, the dialog's confirmation leads to a
 * toast and a LoginActivity. dialogView finds the shown dialog's view among the activity's
 * fragments.
 */
package com.cybevo.jds.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.cybevo.common.utils.database.SPUtils;
import com.cybevo.jds.R;
import com.cybevo.jds.ui.activity.bugle.StoreBugleActivity;
import com.cybevo.jds.ui.activity.clearaccount.ClearAccountActivity;
import com.cybevo.jds.ui.activity.clearaccount.ClearAccountEndActivity;
import com.cybevo.jds.ui.activity.clearaccount.ClearAccountReasonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J90 settings and J11 account cancellation (reason required, confirmed twice), from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends LoggedInTest {
    public SettingsTest() {
        super("jds");
    }

    /** Main screen -> 我的 -> 设置, as a user reaches the settings. */
    static SetActivity openSettings() {
        return (SetActivity) ShopLogin.follow(ShopLogin.main(R.id.rb_main_mine), "设置");
    }

    @Test
    public void settingsSwitchesAreStoredAndRowsOpenTheirScreens() {
        SetActivity activity = openSettings();

        ShopLogin.tap(activity.findViewById(R.id.tvPayHint));
        // Reading with default true means a missing key would fail too, so the tap must both store
        // the key and store false.
        assertFalse(SPUtils.getBoolean(activity, "pay_is_hint_default_code", true));
        ShopLogin.tap(activity.findViewById(R.id.tvPushSet));
        // Turning push off also stores the sound flag as false and hides the sound row, so one tap
        // changes both.
        assertFalse(SPUtils.getBoolean(activity, "settinf_sound", true));
        assertEquals(View.GONE, activity.findViewById(R.id.tvSoundSet).getVisibility());

        ShopLogin.tap(activity.findViewById(R.id.stvJdsBugle));
        // Robolectric's getNextStartedActivity removes the intent it returns, so each started
        // intent can be checked only once.
        assertEquals(StoreBugleActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancellationNeedsAReasonAndASecondConfirmation() throws Exception {
        SetActivity settings = openSettings();
        ShopLogin.tap(settings.findViewById(R.id.stvClearAccount));
        ClearAccountActivity notice = (ClearAccountActivity) ShopLogin.next(settings);
        ShopLogin.tapText(notice, "申请注销账号");
        ClearAccountReasonActivity reason = (ClearAccountReasonActivity) ShopLogin.next(notice);
        RecyclerView reasons = reason.findViewById(R.id.rcv_reason);
        assertFalse(reason.findViewById(R.id.ed_write_reason).isShown()); // the reason box comes with 其他
        ShopLogin.tap(ShopLogin.row(reasons, 2)); // 其他, nothing typed
        assertTrue(reason.findViewById(R.id.ed_write_reason).isShown());
        ShopLogin.tapText(reason, "下一步");
        // The step is blocked while 其他 is chosen but its box is empty, so the toast shows and no
        // activity is started.
        assertEquals("请选项理由", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(reason).getNextStartedActivity());

        ((EditText) reason.findViewById(R.id.ed_write_reason)).setText("换新店了");
        ShopLogin.tapText(reason, "下一步");
        ClearAccountEndActivity end = (ClearAccountEndActivity) ShopLogin.next(reason);
        ShopLogin.tapText(end, "确认注销");
        // The tap on the dialog's right button is the second confirmation, after 确认注销.
        ShopLogin.tap(dialogView(end).findViewById(R.id.tvAlertRight));
        // Runs main-looper tasks due within two seconds, so work posted with a delay up to that
        // long runs before the toast and the next activity are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("提交成功请等待后台审核", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(end).getNextStartedActivity();
        // Only the end of the class name is compared, so a LoginActivity in any package passes.
        assertTrue(next.getComponent().getClassName().endsWith(".LoginActivity"));
    }

    /**
     * Returns the view of the first DialogFragment that has one; a dialog fragment with no view
     * yet is skipped, and the test fails with an AssertionError when none is found.
     */
    private static View dialogView(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null) return f.getView();
        }
        throw new AssertionError("no dialog shown");
    }
}
