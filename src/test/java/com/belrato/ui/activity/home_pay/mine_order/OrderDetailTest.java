/*
 * Follows an order from the day's list into its detail. It taps the detail area of row 2, builds
 * the screen that was started, and waits for the goods list to hold two lines. It then checks that
 * the detail request carried that row's order number. Tapping copy must show the toast and leave
 * the same number on the system clipboard.
 */
package com.belrato.ui.activity.home_pay.mine_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrato.R;
import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * J15: an order's detail, opened from its row of the day's orders: its goods lines come from the
 * server; the order number can be copied.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest extends LoggedInTest {
    public OrderDetailTest() {
        super("cashier");
    }

    @Test
    public void theOrderLinesAreShownAndTheNumberCopied() throws Exception {
        DayOrderActivity orders = DayOrderTest.openDayOrders();
        RecyclerView list = orders.findViewById(R.id.recycle_day_order);
        // Row 2 holds the order whose number, NO124, both the detail request and the clipboard
        // must carry.
        ShopLogin.tap(ShopLogin.row(list, 2).findViewById(R.id.rl_dayOrder_Detail));
        OrderDetailActivity activity = (OrderDetailActivity) ShopLogin.next(orders);

        ListView lines = activity.findViewById(R.id.lv_store_details_layout);
        // The adapter stays null until the detail answer is bound, so it is checked before its
        // count is read.
        assertTrue(ShopLogin.waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 2));
        assertEquals("NO124", login.sent("Api/AppOrder/GetOrderDetail").get(0).params.get("OrderNo"));

        // The copy control is tapped only after the lines have loaded, so the number it copies is
        // already known to the screen.
        ShopLogin.tap(activity.findViewById(R.id.tv_order_code_copy));
        assertEquals("订单号已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("NO124", clipboard.getText().toString());
    }
}
