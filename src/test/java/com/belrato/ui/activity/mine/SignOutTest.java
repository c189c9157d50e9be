package com.belrato.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.belrato.R;
import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.cybevo.common.dao.search.GetUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J10 the forced sign-out screen: every key is swallowed; its button signs out to the login. */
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
}
