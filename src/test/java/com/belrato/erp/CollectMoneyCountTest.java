package com.belrato.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrato.erp.ui.activity.collect_money.CollectMoneyCountActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;

import server.StandInServer;

/** J21: payment-collection statistics by store. */
@RunWith(RobolectricTestRunner.class)
public class CollectMoneyCountTest extends LoggedInTest {
    public CollectMoneyCountTest() {
        super("erp");
    }

    @Test
    public void totalsAndStores() throws Exception {
        CollectMoneyCountActivity screen = Robolectric.buildActivity(CollectMoneyCountActivity.class).setup().get();
        ShopLogin.assertShows(screen, "140.5", "6单", "70.5");
        assertTrue(login.server.requests().stream().anyMatch(r -> r.path.endsWith("api/AppOrder/PayCountIndex")));
    }
}
