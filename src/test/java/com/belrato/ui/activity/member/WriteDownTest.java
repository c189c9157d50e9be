package com.belrato.ui.activity.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.belrato.R;
import com.belrato.bean.activity.MemberUserInfoBean;
import com.belrato.testing.ShopLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * Points and stored-balance write-down (J31): the amount checks, and a balance deduction that asks
 * for the member's password.
 */
@RunWith(RobolectricTestRunner.class)
public class WriteDownTest {
    private ShopLogin login;

    @Before
    public void setUp() throws Exception {
        login = ShopLogin.login("i13");
    }

    @After
    public void tearDown() {
        login.stop();
    }

    private IBWriteDownActivity open(String type) {
        MemberUserInfoBean member = new MemberUserInfoBean();
        member.setUserId("M1");
        member.setTrueName("张三");
        member.setErpCardNo("C001");
        member.setCountIntegral(120);
        member.setBalance(50);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IBWriteDownActivity.class)
                .putExtra("page_type", type).putExtra("member_user_info", member);
        return Robolectric.buildActivity(IBWriteDownActivity.class, intent).setup().get();
    }

    private static String tap(IBWriteDownActivity screen, int id) {
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void j31_aBalanceDeductionAsksForThePassword() throws Exception {
        IBWriteDownActivity screen = open("balance");
        ((EditText) screen.findViewById(R.id.metMoneyWrite)).setText("20");
        tap(screen, R.id.SButDeductWriteDown);
        Dialog password = ShadowDialog.getLatestDialog();
        ShopLogin.tap(password.findViewById(R.id.SButSurePsw));
        assertEquals(screen.getString(R.string.place_input_password), ShadowToast.getTextOfLatestToast());
        ((EditText) password.findViewById(R.id.EtInputPsw)).setText("123456");
        ShopLogin.tap(password.findViewById(R.id.SButSurePsw));

        assertTrue(ShopLogin.waitFor(screen::isFinishing));
        assertEquals(1, shadowOf(screen).getResultCode());
        StandInServer.Request request = login.server.requests().get(login.server.requests().size() - 1);
        assertTrue(request.path.endsWith("Api/AppOrder/UserWriteDown"));
        assertEquals("M1", request.params.get("UserId2"));
        assertEquals("reduce", request.params.get("WriteDownType"));
        assertEquals("balance", request.params.get("OperType"));
        assertEquals("20", request.params.get("Amount"));
        assertEquals("123456", request.params.get("PassWord"));
    }

    @Test
    public void amountsAreCheckedAgainstWhatTheMemberHas() {
        IBWriteDownActivity points = open("integral");
        assertEquals(points.getString(R.string.place_input_integral), tap(points, R.id.SButDeductWriteDown));
        ((EditText) points.findViewById(R.id.metMoneyWrite)).setText("121");
        assertEquals(points.getString(R.string.integral_insufficient), tap(points, R.id.SButDeductWriteDown));

        IBWriteDownActivity balance = open("balance");
        ((EditText) balance.findViewById(R.id.metMoneyWrite)).setText("50.5");
        assertEquals(balance.getString(R.string.balance_insufficient), tap(balance, R.id.SButDeductWriteDown));
        assertFalse(balance.isFinishing());
        assertTrue(login.server.requests().isEmpty());
    }

    @Test
    public void pointsAreAdded() throws Exception {
        IBWriteDownActivity points = open("integral");
        ((EditText) points.findViewById(R.id.metMoneyWrite)).setText("30");
        tap(points, R.id.SButAddWriteDown);
        assertTrue(ShopLogin.waitFor(points::isFinishing));
        StandInServer.Request request = login.server.requests().get(login.server.requests().size() - 1);
        assertEquals("add", request.params.get("WriteDownType"));
        assertEquals("integral", request.params.get("OperType"));
        assertEquals("", request.params.get("PassWord"));
    }
}
