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
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.database.SPUtils;
import com.cybevo.jds.R;
import com.cybevo.jds.ui.activity.bugle.StoreBugleActivity;
import com.cybevo.jds.ui.activity.clearaccount.ClearAccountActivity;
import com.cybevo.jds.ui.activity.clearaccount.ClearAccountEndActivity;
import com.cybevo.jds.ui.activity.clearaccount.ClearAccountReasonActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J90 settings and J11 account cancellation (reason required, confirmed twice). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends LoggedInTest {
    public SettingsTest() {
        super("jds");
    }

    @Test
    public void settingsSwitchesAreStoredAndRowsOpenTheirScreens() {
        SetActivity activity = Robolectric.buildActivity(SetActivity.class).setup().get();

        activity.findViewById(R.id.tvPayHint).performClick();
        assertFalse(SPUtils.getBoolean(activity, "pay_is_hint_default_code", true));
        activity.findViewById(R.id.tvPushSet).performClick();
        assertFalse(SPUtils.getBoolean(activity, "settinf_sound", true));
        assertEquals(View.GONE, activity.findViewById(R.id.tvSoundSet).getVisibility());

        activity.findViewById(R.id.stvJdsBugle).performClick();
        assertEquals(StoreBugleActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.stvClearAccount).performClick();
        assertEquals(ClearAccountActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancellationNeedsAReasonAndASecondConfirmation() throws Exception {
        ClearAccountActivity notice = Robolectric.buildActivity(ClearAccountActivity.class).setup().get();
        notice.findViewById(R.id.tv_start_write_clear).performClick();
        Intent reasonScreen = shadowOf(notice).getNextStartedActivity();
        assertEquals(ClearAccountReasonActivity.class.getName(), reasonScreen.getComponent().getClassName());

        ClearAccountReasonActivity reason = Robolectric.buildActivity(ClearAccountReasonActivity.class, reasonScreen).setup().get();
        RecyclerView reasons = reason.findViewById(R.id.rcv_reason);
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1000, 2000);
        reasons.findViewHolderForAdapterPosition(2).itemView.performClick(); // 其他, nothing typed
        reason.findViewById(R.id.tv_write_next).performClick();
        assertEquals("请选项理由", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(reason).getNextStartedActivity());

        ((EditText) reason.findViewById(R.id.ed_write_reason)).setText("换新店了");
        reason.findViewById(R.id.tv_write_next).performClick();
        Intent endScreen = shadowOf(reason).getNextStartedActivity();
        assertEquals(ClearAccountEndActivity.class.getName(), endScreen.getComponent().getClassName());

        ClearAccountEndActivity end = Robolectric.buildActivity(ClearAccountEndActivity.class, endScreen).setup().get();
        end.findViewById(R.id.tv_check_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialogView(end).findViewById(R.id.tvAlertRight).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("提交成功请等待后台审核", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(end).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith(".LoginActivity"));
    }

    private static View dialogView(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null) return f.getView();
        }
        throw new AssertionError("no dialog shown");
    }
}
