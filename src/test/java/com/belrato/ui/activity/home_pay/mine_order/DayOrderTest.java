package com.belrato.ui.activity.home_pay.mine_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belrato.R;
import com.belrato.bean.activity.PageListBean;
import com.belrato.testing.ShopLogin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * J14: today's income orders: the summary header and the order rows come from the server; a row
 * opens the order's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class DayOrderTest {
    private ShopLogin login;

    @After
    public void tearDown() {
        login.stop();
    }

    @Test
    public void todaysOrdersAreListedUnderTheirSummary() throws Exception {
        login = ShopLogin.login("cashier");
        Intent extras = new Intent().putExtra("PageType", 0).putExtra("tabTitle", "今日收入");
        DayOrderActivity activity = ShopLogin.open(DayOrderActivity.class, extras);

        RecyclerView list = activity.findViewById(R.id.recycle_day_order);
        assertTrue(ShopLogin.waitFor(() -> list.getAdapter().getItemCount() == 3));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        ShopLogin.assertShows(activity, "今日收入", "2单", "20.50", "12.50", "8.00", "12.5", "微信", "支付宝", "收银台2");
        Map<String, String> sent = login.sent("api/apporder/todayorderdetail").get(0).params;
        assertEquals("S1", sent.get("ShopId"));
        assertEquals("U1", sent.get("UserId"));
        assertEquals("1", sent.get("PageIndex"));
        assertEquals("U1", login.sent("api/apporder/TodayOrderSummary").get(0).params.get("UserId"));

        ShopLogin.tap(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_dayOrder_Detail));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("NO124", ((PageListBean) next.getSerializableExtra("pageListBean")).getStrOrderID());
    }
}
