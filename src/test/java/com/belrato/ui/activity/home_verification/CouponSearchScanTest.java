package com.belrato.ui.activity.home_verification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.belrato.R;
import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.belrato.ui.activity.home_verification.search_ticket.SearchTicketActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The coupon search's scanned code fills the code field, keeps its label, and goes out with the query. */
@RunWith(RobolectricTestRunner.class)
public class CouponSearchScanTest extends LoggedInTest {
    public CouponSearchScanTest() {
        super("i13");
    }

    @Test
    public void aScannedCodeIsQueried() {
        SearchTicketActivity screen = ShopLogin.open(SearchTicketActivity.class, null);
        ShopLogin.tap(screen.findViewById(R.id.tLvTicketCode).findViewById(R.id.iv_input_Point));
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(scan, 1, new Intent().putExtra("spkhResult", "Q1234"));

        assertEquals("券码", ((TextView) screen.findViewById(R.id.tLvTicketCode).findViewById(R.id.tv_left_text)).getText().toString());
        ShopLogin.tap(screen.findViewById(R.id.sButQuery));
        assertEquals("Q1234", shadowOf(screen).getResultIntent().getStringExtra("QbarCode"));
    }
}
