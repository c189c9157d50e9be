/*
 * Checks that tapping the 类别 tab of the stock analysis report makes the screen query with sqlid
 * JDS0401LB.
 */
package com.belrato.erp;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stock analysis tabs read the grouping that each one asks the server for. */
@RunWith(RobolectricTestRunner.class)
public class StockTabLabelsTest extends LoggedInTest {
    public StockTabLabelsTest() {
        super("erp");
    }

    @Test
    public void theCategoryTabRequestsCategories() throws Exception {
        Activity screen = ErpTab.report(login, "库存分析", "22004", "916604");
        // Lets the screen's first loading run for about 2 s before the tab is tapped.
        ShopLogin.settle();
        ShopLogin.tapText(screen, "类别");
        assertTrue(ShopLogin.waitFor(() -> login.sent("Face/ExecuteJson").stream()
                .anyMatch(r -> "JDS0401LB".equals(r.params.get("sqlid")))));
    }
}
