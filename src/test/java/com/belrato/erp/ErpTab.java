package com.belrato.erp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.belrato.testing.ShopLogin;
import com.belrato.ui.activity.MainActivity;
import com.cybevo.common.bean.db.DBLoginPermissionInfo;
import com.cybevo.common.dao.search.GetUserInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The ERP tab as a user reaches it, and its reports opened from their tiles. */
final class ErpTab {
    private ErpTab() {
    }

    /** Grants the user a permission code (the tiles' P codes, 21001 for the chart). */
    static void allow(String code) {
        DBLoginPermissionInfo row = new DBLoginPermissionInfo();
        row.setCode(code);
        row.setShowMsg("show");
        GetUserInfo.getInstance().insertPermission(row);
    }

    /** The main screen with the ERP tab tapped. */
    static MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShopLogin.tap(main.findViewById(R.id.rb_main_erp));
        return main;
    }

    /** A report the user may see (P code) and the shop paid for (BUY code), opened from its tile. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T report(ShopLogin login, String tile, String code, String buy) throws InterruptedException {
        allow(code);
        login.server.setPaid(buy);
        MainActivity main = open();
        ShopLogin.tapText(main, tile);
        assertTrue(tile, ShopLogin.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        return (T) ShopLogin.next(main);
    }
}
