/*
 * Tests the login screen against a StandInServer that serves the "core" answers. setUp resets the
 * GetUserInfo singleton, starts the server, and points ServerSetting.PROPERTY at its address. The
 * activity is built only after that, so it talks to that server. The tests check that fields are
 * validated before any request, what a refused and an accepted login store, the ERP address
 * saving, and the agreement page. tearDown stops the server and clears the property.
 */
package com.belrato.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.belrato.R;
import com.belrato.testing.ShopLogin;
import com.belrato.ui.activity.MainActivity;
import com.belrato.ui.activity.activity_common.MyWebViewActivity;
import com.cybevo.common.bean.db.DBUserInfo;
import com.cybevo.common.constant.SConstant;
import com.cybevo.common.dao.search.GetUserInfo;
import com.cybevo.common.https.tools.ServerSetting;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.database.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.StandInServer;

/**
 * J03 log in (rules: empty fields, the agreement tick, a refused login, what a good login stores),
 * J04 the ERP server address and J06 the agreement page, all from the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StandInServer server;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        // GetUserInfo keeps the DAOs of the first Application it saw; each test has a new one
        java.lang.reflect.Field store = GetUserInfo.class.getDeclaredField("mInstance");
        store.setAccessible(true);
        // Resets the cached singleton so its DAOs belong to this test's new Application.
        store.set(null, null);
        // Port 0 lets the system pick a free port; the address actually chosen is read back
        // through server.address().
        server = new StandInServer(new File("src/test/resources/core"), 0);
        System.setProperty(ServerSetting.PROPERTY, server.address());
        // Built after the property is set, so the activity is created with the server address
        // already in place.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerSetting.PROPERTY);
    }

    private void type(String name, String password) {
        ((EditText) activity.findViewById(R.id.et_user_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_user_password)).setText(password);
    }

    private void login() {
        ShopLogin.tap(activity.findViewById(R.id.but_user_login));
    }

    @Test
    public void loginRulesAndARefusedLogin() throws Exception {
        // without the agreement ticked, the privacy popup comes instead; 同意 ticks it
        type("boss", "secret");
        login();
        ShopLogin.tap(activity.getWindow().getDecorView().findViewById(R.id.tv_confirm));
        // After 同意, the popup's confirm button is no longer in the window, which shows the popup
        // has closed.
        assertNull(activity.getWindow().getDecorView().findViewById(R.id.tv_confirm));

        type("", "secret");
        login();
        assertEquals(Utils.getString(R.string.place_input_user_name), ShadowToast.getTextOfLatestToast());
        type("boss", "");
        login();
        assertEquals(Utils.getString(R.string.place_input_password), ShadowToast.getTextOfLatestToast());
        // Both empty-field checks are made on the screen, so none of these attempts reached the
        // server.
        assertTrue(server.requests().isEmpty());

        type("wrong", "secret");
        login();
        assertTrue(ShopLogin.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // A refused login stores no user and starts no screen.
        assertNull(GetUserInfo.getInstance().selectUserInfo("wrong"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void goodLoginStoresTheUserAndOpensTheMainScreen() throws Exception {
        // Ticking the agreement first keeps the privacy popup from replacing the login attempt.
        ShopLogin.tap(activity.findViewById(R.id.ll_user_agreement));
        type("boss", "secret");
        login();
        assertTrue(ShopLogin.waitFor(() -> GetUserInfo.getInstance().selectUserInfo("boss") != null));

        // only the salted password is sent
        StandInServer.Request sent = server.requests().get(0);
        assertEquals("boss", sent.params.get("UserName"));
        // The password goes out as Utils.encodeSalt of what was typed, never as the typed text.
        assertEquals(Utils.encodeSalt("secret"), sent.params.get("UserPSW"));

        DBUserInfo user = GetUserInfo.getInstance().selectUserInfo("boss");
        assertEquals("tk-1", user.getToken());
        assertEquals("S7", user.getShopID());
        assertEquals("boss", SConstant.getUserName());
        assertEquals("tk-1", SConstant.getToken());
        // A good login also writes the UniqueID preference and the permission codes from the
        // server's answer, which later screens read.
        assertEquals("Q7", SPUtils.getString(activity, "UniqueID", ""));
        assertEquals("hide", GetUserInfo.getInstance().queryPermissionCode("24002"));
        assertEquals("show", GetUserInfo.getInstance().queryPermissionCode("21201"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void erpAddressIsSavedAndAgreementPageOpens() {
        // J04: a blank address is refused, another is saved (the app then restarts itself)
        EditText address = activity.findViewById(R.id.etErpUserNo);
        assertEquals("http://erp-api.example/", address.getText().toString());
        // An address of only spaces counts as blank and is refused with 请输入地址.
        address.setText("  ");
        ShopLogin.tap(activity.findViewById(R.id.butSure));
        assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());
        address.setText("http://erp.shop.example/");
        ShopLogin.tap(activity.findViewById(R.id.butSure));
        // A non-blank address is saved under the ERP_HOME_URL preference.
        assertEquals("http://erp.shop.example/", SPUtils.getString(activity, "ERP_HOME_URL", ""));

        // J06: 用户协议 opens the in-app browser on its page
        ShopLogin.tap(activity.findViewById(R.id.tv_user_agreement));
        MyWebViewActivity page = (MyWebViewActivity) ShopLogin.next(activity);
        // 用户协议 opens MyWebViewActivity, whose web view has loaded the agreement page.
        assertEquals("https://docs.qq.com/doc/DY2ViVVVtRmp1dFBV",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_my_web_view)).getLastLoadedUrl());
        assertFalse(page.isFinishing());
    }
}
