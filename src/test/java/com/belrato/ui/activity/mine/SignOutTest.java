/*
 * Checks the two ways out of a session for the logged-in "cashier" user. The forced sign-out
 * screen swallows the back key and leaves only through 重新登录. Logging out from the mine tab goes
 * through a confirm dialog. In both cases the login screen that opens next is pre-filled with the
 * last user name.
 */
package com.belrato.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.EditText;

import com.belrato.R;
import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.belrato.ui.activity.MainActivity;
import com.cybevo.common.dao.search.GetUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J10 the forced sign-out screen: every key is swallowed; its button signs out to the login.
 * J09 logging out of the mine tab keeps the last user name for the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest extends LoggedInTest {
    public SignOutTest() {
        super("core");
    }

    /** The app opens this screen itself (a sign-in elsewhere); the login after it shows the last user name. */
    @Test
    public void forcedSignOutOnlyLeavesThroughItsButton() {
        OutAppActivity page = ShopLogin.open(OutAppActivity.class, null);
        // onKeyDown returning true means the back press was consumed, so it cannot close the
        // screen.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ShopLogin.tapText(page, "重新登录");
        // 重新登录 removes the stored user before the login screen opens.
        assertNull(GetUserInfo.getInstance().selectUserInfo("cashier"));
        LoginActivity login = (LoginActivity) ShopLogin.next(page);
        assertEquals("cashier", ((EditText) login.findViewById(R.id.et_user_name)).getText().toString());
    }

    @Test
    public void loginAfterLogoutShowsTheLastUserName() {
        MainActivity main = ShopLogin.main(R.id.rb_main_mine);
        ShopLogin.tapText(main, "退出登录");
        // The first tap opens the confirm dialog and the second taps the dialog's button that
        // carries the same text.
        ShopLogin.tapText(main, "退出登录"); // the dialog's
        LoginActivity login = (LoginActivity) ShopLogin.next(main);
        assertEquals("cashier", ((EditText) login.findViewById(R.id.et_user_name)).getText().toString());
    }
}
