/*
 * Tests the points and balance write-down screens reached from the first member's profile centre.
 * The tap helper clears earlier toasts, presses a button and returns the toast it raised. This
 * lets each amount check be asserted by its message alone. A balance deduction first needs a
 * password entered in a dialog. Only after that does the screen send UserWriteDown and finish with
 * result code 1.
 */
package com.belrato.ui.activity.member;

import static com.belrato.testing.ShopLogin.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.EditText;

import com.belrato.R;
import com.belrato.testing.ShopLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Points and stored-balance write-down (J31): the amount checks, and a balance deduction that asks
 * for the member's password.
 */
@RunWith(RobolectricTestRunner.class)
public class WriteDownTest extends MemberScreens {
    /** The first member's 积分核销 or 余额核销, from the profile centre. */
    private IBWriteDownActivity open(String action) throws InterruptedException {
        // Each call starts again from the home screen through memberCenter, so one test can open
        // both write-down screens one after the other.
        return (IBWriteDownActivity) follow(memberCenter(), action);
    }

    private static String tap(IBWriteDownActivity screen, int id) {
        // Clearing first means a tap that raises no toast returns no text, instead of an older
        // toast's text.
        ShadowToast.reset();
        ShopLogin.tap(screen.findViewById(id));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void j31_aBalanceDeductionAsksForThePassword() throws Exception {
        IBWriteDownActivity screen = open("余额核销");
        ((EditText) screen.findViewById(R.id.metMoneyWrite)).setText("20");
        // With an amount entered, the deduct button opens the password dialog and does not send
        // anything yet.
        tap(screen, R.id.SButDeductWriteDown);
        Dialog password = ShadowDialog.getLatestDialog();
        ShopLogin.tap(password.findViewById(R.id.SButSurePsw));
        // Confirming with an empty password only shows the input prompt and leaves the dialog up
        // for the next attempt.
        assertEquals(screen.getString(R.string.place_input_password), ShadowToast.getTextOfLatestToast());
        EditText typed = password.findViewById(R.id.EtInputPsw);
        typed.setText("123456");
        // 显示密码 shows what was typed
        ShopLogin.tapText(screen, "显示密码");
        // Tapping 显示密码 switches the field to a visible transformation method.
        assertTrue(typed.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        ShopLogin.tap(password.findViewById(R.id.SButSurePsw));

        assertTrue(ShopLogin.waitFor(screen::isFinishing));
        // After the deduction is sent, the screen finishes with result code 1, which the opening
        // screen receives.
        assertEquals(1, shadowOf(screen).getResultCode());
        assertSent("Api/AppOrder/UserWriteDown", "UserId2", "M1", "WriteDownType", "reduce",
                "OperType", "balance", "Amount", "20", "PassWord", "123456");
    }

    @Test
    public void amountsAreCheckedAgainstWhatTheMemberHas() throws Exception {
        IBWriteDownActivity points = open("积分核销");
        assertEquals(points.getString(R.string.place_input_integral), tap(points, R.id.SButDeductWriteDown));
        ((EditText) points.findViewById(R.id.metMoneyWrite)).setText("121");
        // 121 is refused as more points than the member has, and no request is made.
        assertEquals(points.getString(R.string.integral_insufficient), tap(points, R.id.SButDeductWriteDown));

        IBWriteDownActivity balance = open("余额核销");
        ((EditText) balance.findViewById(R.id.metMoneyWrite)).setText("50.5");
        // 50.5 is refused for the balance; the screen stays open.
        assertEquals(balance.getString(R.string.balance_insufficient), tap(balance, R.id.SButDeductWriteDown));
        assertFalse(balance.isFinishing());
        // No write-down request was sent by any of the refused amounts; sent matches on the path's
        // ending, so this covers either prefix.
        assertTrue(login.sent("UserWriteDown").isEmpty());
    }

    @Test
    public void pointsAreAdded() throws Exception {
        IBWriteDownActivity points = open("积分核销");
        ((EditText) points.findViewById(R.id.metMoneyWrite)).setText("30");
        tap(points, R.id.SButAddWriteDown);
        assertTrue(ShopLogin.waitFor(points::isFinishing));
        // Adding points never opens the password dialog, so PassWord is sent empty.
        assertSent("Api/AppOrder/UserWriteDown", "WriteDownType", "add", "OperType", "integral", "PassWord", "");
    }
}
