/*
 * Opens ERP reports the way a user reaches them. report grants the permission code, tells the
 * server the paid code, opens the main screen on the ERP tab and follows the tile's text to the
 * screen it opens. scan plays the scanner for a screen's 扫码 button.
 */
package com.belrato.erp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belrato.R;
import com.belrato.testing.ShopLogin;
import com.belrato.ui.activity.erp_statistics.StatisticsSearchScanActivity;
import com.cybevo.common.bean.db.DBLoginPermissionInfo;
import com.cybevo.common.dao.search.GetUserInfo;

/** The ERP tab as a user reaches it, and its reports opened from their tiles. */
final class ErpTab {
    private ErpTab() {
    }

    /** Grants the user a permission code (the tiles' P codes, 21001 for the chart). */
    static void allow(String code) {
        // Inserted into the user database behind GetUserInfo, so it must run after ShopLogin has
        // rebound that singleton for this test.
        GetUserInfo.getInstance().insertPermission(new DBLoginPermissionInfo(null, null, code, "show"));
    }

    /** A report the user may see (P code) and the shop paid for (BUY code), opened from its tile. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T report(ShopLogin login, String tile, String code, String buy) throws InterruptedException {
        allow(code);
        login.server.setPaid(buy);
        // The cast is unchecked, so a caller that names the wrong screen type fails only where it
        // uses the result.
        return (T) ShopLogin.follow(ShopLogin.main(R.id.rb_main_erp), tile);
    }

    /** The 扫码 beside a search field: the scanner opens for request 1200 and hands a code back, as it does on a scan. */
    static void scan(Activity screen, String code) {
        ShopLogin.tapText(screen, "扫码");
        org.robolectric.shadows.ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(StatisticsSearchScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(1200, scan.requestCode);
        // Result code 1 is Activity.RESULT_FIRST_USER, not RESULT_OK, and the code goes back under
        // the extra spkhResult.
        shadowOf(screen).receiveResult(scan.intent, 1, new Intent().putExtra("spkhResult", code));
    }
}
