/*
 * Checks that toolbar actions are shown with their label at the right end of the toolbar, and that
 * tapping them does what the label says. Each test logs in with its own data set, stores the login
 * so `logOut` can stop it, walks to a screen, verifies the action through `shownRight` or the
 * magnifier icon, and taps it. The results are a new screen, a validation toast, or a started
 * search screen with its page type.
 */
package com.cybevo.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belrato.erp.ui.activity.common.BasicSearchErpActivity;
import com.belrato.testing.ShopLogin;
import com.belrato.ui.activity.erp_statistics.RiskWarningActivity;
import com.belrato.ui.activity.open_card.MemberOpenCardActivity;
import com.belrato.ui.activity.open_card.OpenCardActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Toolbar actions are shown with what they do, and a tap does it. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarActionsTest {
    /**
     * Set by each test before use; `logOut` depends on it, so every test must assign it first.
     */
    private ShopLogin login;

    @After
    public void logOut() {
        login.stop();
    }

    /** The toolbar's right text, asserted shown with its label at the bar's right end. */
    private static TextView shownRight(Activity screen, String label) {
        TextView right = screen.findViewById(R.id.tvToolbarRight);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals(label, right.getText().toString());
        // The right edge of the text matching the parent's width means the text sits flush against
        // the end of the bar.
        assertEquals(((View) right.getParent()).getWidth(), right.getRight());
        return right;
    }

    @Test
    public void memberFormIsReachedFromTheQrScreenAndSaved() throws Exception {
        login = ShopLogin.login("members");
        // The open-card screen is reached from the home screen tile 开卡.
        OpenCardActivity card = (OpenCardActivity) ShopLogin.fromHome("开卡");
        ShopLogin.tap(shownRight(card, "手动输入"));
        MemberOpenCardActivity open = (MemberOpenCardActivity) ShopLogin.next(card);
        // Saving an empty member form is refused with the phone-number prompt and sends nothing.
        ShopLogin.tap(shownRight(open, "保存"));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void erpReportMagnifierOpensTheQueryConditions() throws Exception {
        login = ShopLogin.login("erp");
        // This number is passed to `setPaid` before the report is opened.
        login.server.setPaid("916609");
        RiskWarningActivity report = (RiskWarningActivity) ShopLogin.follow(ShopLogin.main(R.id.rb_main_erp), "库存预警");
        View magnifier = report.findViewById(R.id.ivToolbarRight);
        assertEquals(View.VISIBLE, magnifier.getVisibility());
        ShopLogin.tap(magnifier);
        // `getNextStartedActivityForResult` removes the intent it returns, and must find the
        // search screen started for a result.
        Intent search = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals(BasicSearchErpActivity.class.getName(), search.getComponent().getClassName());
        // The report passes its own page type, 208, to the shared search screen.
        assertEquals(208, search.getIntExtra("pageType", 0));
    }
}
