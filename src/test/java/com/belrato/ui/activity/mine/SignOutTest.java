package com.belrato.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.belrato.R;
import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.belrato.ui.activity.MainActivity;
import com.cybevo.common.dao.search.GetUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * J10 the forced sign-out screen: every key is swallowed; its button signs out to the login.
 * J09 logging out of the mine tab keeps the last user name for the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest extends LoggedInTest {
    public SignOutTest() {
        super("core");
    }

    @Test
    public void forcedSignOutOnlyLeavesThroughItsButton() {
        OutAppActivity page = Robolectric.buildActivity(OutAppActivity.class).setup().get();
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ShopLogin.tap(page.findViewById(R.id.but_out_app));
        assertNull(GetUserInfo.getInstance().selectUserInfo("cashier"));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginAfterLogoutShowsTheLastUserName() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.rg_main_tab)).check(R.id.rb_main_mine);
        main.findViewById(R.id.sbut_out_app).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure_login).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("cashier", ((EditText) login.findViewById(R.id.et_user_name)).getText().toString());
    }
}
