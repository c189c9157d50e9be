package com.belrato.ui.activity.home_pay.mine_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.belrato.R;
import com.belrato.bean.activity.PageListBean;
import com.belrato.testing.ShopLogin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * J15: an order's detail: its goods lines come from the server; the order number can be copied.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    private ShopLogin login;

    @After
    public void tearDown() {
        login.stop();
    }

    @Test
    public void theOrderLinesAreShownAndTheNumberCopied() throws Exception {
        login = ShopLogin.login("i12");
        PageListBean order = new PageListBean();
        order.setStrOrderID("NO123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("pageListBean", order);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();

        ListView lines = activity.findViewById(R.id.lv_store_details_layout);
        assertTrue(ShopLogin.waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 2));
        assertEquals("NO123", login.server.requests().get(0).params.get("OrderNo"));

        ShopLogin.tap(activity.findViewById(R.id.tv_order_code_copy));
        assertEquals("订单号已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("NO123", clipboard.getText().toString());
    }
}
