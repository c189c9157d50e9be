/*
 * Checks the day's income orders screen. openDayOrders goes from home to the list and waits until
 * its adapter holds three items; both this test and OrderDetailTest start from it. The test then
 * reads the shown summary and order texts, and checks the parameters that the order and summary
 * requests sent, as recorded by login.sent.
 */
package com.belrato.ui.activity.home_pay.mine_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.belrato.R;
import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * J14: today's income orders, reached from the home's today button: the summary header and the
 * order rows come from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class DayOrderTest extends LoggedInTest {
    public DayOrderTest() {
        super("cashier");
    }

    /** Home → 今日收入 → the day's orders. */
    static DayOrderActivity openDayOrders() throws Exception {
        DayOrderActivity activity = (DayOrderActivity) ShopLogin.fromHome("今日订单");
        RecyclerView list = activity.findViewById(R.id.recycle_day_order);
        // The adapter must reach three items before the method returns, so callers can ask for row
        // 2. The wait is asserted, so a list that never fills fails here rather than in a later
        // lookup.
        assertTrue(ShopLogin.waitFor(() -> list.getAdapter().getItemCount() == 3));
        return activity;
    }

    @Test
    public void todaysOrdersAreListedUnderTheirSummary() throws Exception {
        DayOrderActivity activity = openDayOrders();
        RecyclerView list = activity.findViewById(R.id.recycle_day_order);
        // Asking for row 2 brings the last item onto the screen, so its texts are bound before
        // assertShows looks for them.
        ShopLogin.row(list, 2);
        ShopLogin.assertShows(activity, "今日收入", "2单", "20.50", "12.50", "8.00", "12.5", "微信", "支付宝", "收银台2");
        // get(0) is the first request recorded for that path. PageIndex 1 shows that the list
        // starts at the first page.
        Map<String, String> sent = login.sent("api/apporder/todayorderdetail").get(0).params;
        assertEquals("S1", sent.get("ShopId"));
        assertEquals("U1", sent.get("UserId"));
        assertEquals("1", sent.get("PageIndex"));
        assertEquals("U1", login.sent("api/apporder/TodayOrderSummary").get(0).params.get("UserId"));
    }
}
