/*
 * Opens the payment-collection statistics from the ERP tab's 移动收银 tile with the "erp" login data.
 * It checks the totals shown and that PayCountIndex was requested. Tapping one store's channel
 * then opens StoreStatisticsDetails, which must query CountOrderList with the channel's PayMode.
 */
package com.belrato.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.belrato.R;
import com.belrato.erp.ui.activity.collect_money.CollectMoneyCountActivity;
import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.belrato.ui.activity.home_pay.mine_order.StoreStatisticsDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J21: payment-collection statistics by store, from the ERP tab's 移动收银 tile; a store's channel opens its orders. */
@RunWith(RobolectricTestRunner.class)
public class CollectMoneyCountTest extends LoggedInTest {
    public CollectMoneyCountTest() {
        super("erp");
    }

    @Test
    public void totalsAndStores() throws Exception {
        // follow taps the tile by its text and returns the activity that tap started.
        CollectMoneyCountActivity screen = (CollectMoneyCountActivity) ShopLogin.follow(ShopLogin.main(R.id.rb_main_erp), "移动收银");
        ShopLogin.assertShows(screen, "140.5", "6单", "70.5");
        // All requests are searched, so this holds wherever PayCountIndex falls in the order.
        assertTrue(login.server.requests().stream().anyMatch(r -> r.path.endsWith("api/AppOrder/PayCountIndex")));

        RecyclerView stores = screen.findViewById(R.id.rvCollectMoney);
        // Taps the channel area inside row 1, the second store row, not the row itself.
        ShopLogin.tap(ShopLogin.row(stores, 1).findViewById(R.id.ll_wx_click_layout));
        Activity details = ShopLogin.next(screen);
        assertEquals(StoreStatisticsDetails.class, details.getClass());
        // The details screen sends its request asynchronously, so the test waits for one before
        // reading its parameters.
        assertTrue(ShopLogin.waitFor(() -> !login.sent("api/AppOrder/CountOrderList").isEmpty()));
        // The channel tapped must send PayMode "1".
        assertEquals("1", login.sent("api/AppOrder/CountOrderList").get(0).params.get("PayMode"));
    }
}
