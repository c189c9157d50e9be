/*
 * Saves a default cashier desk straight into its DAO, opens it from the mine tab's 收银收款 and checks
 * the text shown, then cancels it through the confirm dialog. It checks that the desk is deleted,
 * that the screen finishes and that it opens the next page with a PayInfoBean of page type 1. This
 * class logs in by itself and stops the login after each test.
 */
package com.belrato.ui.activity.home_pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.belrato.R;
import com.belrato.testing.ShopLogin;
import com.belrato.ui.activity.MainActivity;
import com.cybevo.common.bean.base.PayInfoBean;
import com.cybevo.common.bean.db.PayDefaultCashierDeskBean;
import com.cybevo.common.dao.search.DefaultCashierDeskDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * J17: the default cashier desk, from the mine tab's 收银收款: the saved desk is shown; cancelling it (after the confirm)
 * deletes it and goes on to choosing a desk again.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultCashierDeskTest {
    /**
     * Assigned inside the test, which lets the test choose the "coupons" login.
     */
    private ShopLogin login;

    @After
    public void tearDown() {
        // Stops the login the test started.
        login.stop();
    }

    @Test
    public void theSavedDeskIsShownAndCanBeCancelled() throws Exception {
        login = ShopLogin.login("coupons");
        DefaultCashierDeskDao dao = new DefaultCashierDeskDao();
        // Clears any saved desk first, so the only row is the one inserted here and the final
        // count of 0 proves the cancel deleted it.
        dao.deleteDeskBean();
        PayDefaultCashierDeskBean desk = new PayDefaultCashierDeskBean();
        desk.setDefaultStore("一号店");
        desk.setDefaultStoreId("ST1");
        desk.setDefaultCashierDesk("收银台A");
        desk.setDefaultCashierDeskId("D001");
        // insertSearch reports with true that the row was stored.
        assertTrue(dao.insertSearch(desk));

        MainActivity main = ShopLogin.main(R.id.rb_main_mine);
        ShopLogin.tap(main.findViewById(R.id.stv_collect_money));
        DefaultCashierDeskActivity activity = (DefaultCashierDeskActivity) ShopLogin.next(main);
        // The store name and the desk name are joined by an ideographic space, the full-width
        // space inside the literal.
        assertEquals("一号店　收银台A", ((TextView) activity.findViewById(R.id.tv_default_check_stand)).getText().toString());

        ShopLogin.tap(activity.findViewById(R.id.but_cancel_Cashier_Desk));
        // The cancel button only asks; the desk is deleted after the dialog's confirm.
        ShopLogin.tap(ShadowDialog.getLatestDialog().findViewById(R.id.but_sure_click));
        assertEquals(0, dao.queryCashierDeskBeann().size());
        assertTrue(activity.isFinishing());
        PayInfoBean next = (PayInfoBean) shadowOf(activity).getNextStartedActivity().getSerializableExtra("numdle_pay_money");
        // Page type 1 is what the screen puts in the PayInfoBean it hands to the screen it opens
        // next, here the page for choosing a desk again.
        assertEquals(1, next.getPageType());
    }
}
