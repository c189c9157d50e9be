/*
 * Drives two ERP report behaviours through the UI, on a fresh login for each test. Supplier lists
 * that hold few rows must switch their load-more footer to End. Confirming the query conditions of
 * a drill-down list must send its query a second time. Reports open through ErpTab.report and
 * screens are followed with ShopLogin.next. Request counts come from the log of the server that
 * LoggedInTest starts before each test, so every count starts at zero.
 */
package com.belrato.erp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** ERP lists: a short list stops loading more; new query conditions request the list again. */
@RunWith(RobolectricTestRunner.class)
public class ErpListJobsTest extends LoggedInTest {
    public ErpListJobsTest() {
        super("erp");
    }

    /**
     * Counts the Face/ExecuteJson requests whose sqlid parameter matches. The tests compare with
     * ==, so a screen that sends its query twice on opening makes the waits time out.
     */
    private long sent(String sqlid) {
        return login.sent("Face/ExecuteJson").stream().filter(r -> sqlid.equals(r.params.get("sqlid"))).count();
    }

    @Test
    public void shortSupplierListsEndLoadMore() throws Exception {
        // Each row holds the tile's text, its permission code and its paid code, in the order
        // ErpTab.report takes them.
        for (String[] tile : new String[][] {{"供应商往来账", "22009", "916610"}, {"供应商进销存", "22013", "916614"}}) {
            Activity screen = ErpTab.report(login, tile[0], tile[1], tile[2]);
            RecyclerView list = screen.findViewById(R.id.recycleSupplierAccounts);
            assertTrue(ShopLogin.waitFor(() -> list.getAdapter().getItemCount() > 1));
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            // The tile text is the failure message, so a failure names which of the two reports
            // never reached End.
            assertTrue(tile[0], ShopLogin.waitFor(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End));
        }
    }

    /** Confirms unchanged the query conditions that the report opened and hands them back, as the conditions screen does. */
    private static void confirmConditions(Activity report) {
        Activity conditions = ShopLogin.next(report);
        ShopLogin.tapText(conditions, "确定");
        // Robolectric delivers no results by itself. The report's for-result start record gives
        // the intent to pair with, and the conditions screen's own result code and intent are
        // handed to the report as onActivityResult would receive them.
        ShadowActivity shadow = shadowOf(report);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent,
                shadowOf(conditions).getResultCode(), shadowOf(conditions).getResultIntent());
    }

    @Test
    public void newConditionsRequestTheListsAgain() throws Exception {
        Activity guides = ErpTab.report(login, "导购业绩", "22001", "916601");
        ShopLogin.tap(ShopLogin.row(guides.findViewById(R.id.RecycleGuideRanking), 0));
        Activity guide = ShopLogin.next(guides);
        ShopLogin.tap(guide.findViewById(R.id.TvSaleroom));
        Activity sales = ShopLogin.next(guide);
        // The first request is awaited before the conditions open, so the count of 2 further down
        // can only come from confirming them.
        assertTrue(ShopLogin.waitFor(() -> sent("JDS0203") == 1));
        ShopLogin.tap(sales.findViewById(R.id.ivToolbarRight));
        confirmConditions(sales);
        assertTrue(ShopLogin.waitFor(() -> sent("JDS0203") == 2));

        Activity overview = ErpTab.report(login, "经营概况", "22012", "916613");
        ShopLogin.tap(overview.findViewById(R.id.LLPurchase));
        Activity purchase = ShopLogin.next(overview);
        assertTrue(ShopLogin.waitFor(() -> sent("jyzk019") == 1));
        ShopLogin.tapText(purchase, "查询条件");
        confirmConditions(purchase);
        assertTrue(ShopLogin.waitFor(() -> sent("jyzk019") == 2));
    }
}
