/*
 * Walks the password reset from the login screen's 忘记密码 to a completed reset, checking each
 * refusal along the way. The test checks the refusals in this order: a short phone number,
 * mismatched passwords, a rejected SMS code and a name the server rejects. Only after a code is
 * accepted does a request reach the app server. The final request's phone, salted password and
 * user name are then compared with what was typed.
 */
package com.belrato.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.belrato.R;
import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.cybevo.common.utils.common.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.smssdk.SMSSDK;
import server.StandInServer;

/** J05 reset the password with an SMS code, from the login screen's 忘记密码. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest extends LoggedInTest {
    public ResetPasswordTest() {
        super("core");
    }

    private static void type(ForgetPasswordActivity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    @Test
    public void resetPasswordWithSmsCode() throws Exception {
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShopLogin.tapText(loginScreen, "忘记密码");
        ActivityController<ForgetPasswordActivity> screen = Robolectric.buildActivity(ForgetPasswordActivity.class,
                shadowOf(loginScreen).getNextStartedActivity()).setup();
        ForgetPasswordActivity page = screen.get();
        type(page, R.id.et_login_name, "boss");
        // Seven digits are refused locally with a toast before any code is requested. The 11-digit
        // number typed next is accepted.
        type(page, R.id.et_phone_code, "1380000");
        ShopLogin.tapText(page, "获取验证码");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(page, R.id.et_phone_code, "13800000007");
        ShopLogin.tapText(page, "获取验证码");
        assertTrue(ShopLogin.waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast())));

        type(page, R.id.et_verification_code, "123456");
        type(page, R.id.et_new_password, "newpw1");
        type(page, R.id.et_again_password, "newpw2");
        ShopLogin.tap(page.findViewById(R.id.but_forget_sure));
        // The password mismatch is caught before the SMS code is checked, so this tap reaches
        // neither the SMS service nor the app server.
        assertEquals("两次输入的密码不同", ShadowToast.getTextOfLatestToast());

        // a refused code shows the SMS service's description; nothing goes to the app server
        type(page, R.id.et_again_password, "newpw1");
        ShopLogin.tap(page.findViewById(R.id.but_forget_sure));
        // The submitted code is answered as rejected, and the assertion requires
        // decideSubmittedCode to return true.
        assertTrue(SMSSDK.decideSubmittedCode(false));
        assertTrue(ShopLogin.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(login.server.requests().isEmpty());

        // The full stop-and-restart cycle checks that the page keeps its typed fields and can
        // still submit afterwards.
        screen.pause().stop().restart().start().resume(); // left to read the SMS, and back
        // a name that the server refuses shows its message and keeps the screen
        type(page, R.id.et_login_name, "nobody");
        ShopLogin.tap(page.findViewById(R.id.but_forget_sure));
        assertTrue(SMSSDK.decideSubmittedCode(true));
        assertTrue(ShopLogin.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast())));
        // On this refusal the page stays open, so the fields can be corrected and submitted again.
        assertFalse(page.isFinishing());

        type(page, R.id.et_login_name, "boss");
        ShopLogin.tap(page.findViewById(R.id.but_forget_sure));
        assertTrue(SMSSDK.decideSubmittedCode(true));
        assertTrue(ShopLogin.waitFor(() -> Utils.getString(R.string.psw_update_success).equals(ShadowToast.getTextOfLatestToast())));
        // Index 1 is this reset because the rejected code sent nothing. The "nobody" attempt is
        // request 0.
        StandInServer.Request sent = login.server.requests().get(1);
        assertEquals("13800000007", sent.params.get("strTel"));
        // The password is compared after Utils.encodeSalt, so the plain text never appears in the
        // request.
        assertEquals(Utils.encodeSalt("newpw1"), sent.params.get("strPassWord"));
        assertEquals("boss", sent.params.get("strUserName"));
        assertTrue(page.isFinishing());
    }

}
