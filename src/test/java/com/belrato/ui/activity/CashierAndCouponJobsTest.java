/*
 * Checks three coupon jobs under the "coupons" login: the scan button on the coupon recipients
 * screen, the scanned code the coupon record filter hands back, and the store list its store
 * picker gets. Each test reaches its screen through the navigation helpers of SendTicketTest and
 * VerificationTest, so changes to those paths show up here. A canned server answer is registered
 * with login.answer before the screen that asks for it is opened.
 */
package com.belrato.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belrato.R;
import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.belrato.ui.activity.home_verification.VerificRecordActivity;
import com.belrato.ui.activity.home_verification.VerificationScanActivity;
import com.belrato.ui.activity.home_verification.VerificationTest;
import com.belrato.ui.activity.home_verification.search_ticket.SearchTicketActivity;
import com.belrato.ui.activity.ticket.SelectMemberTicketActivity;
import com.belrato.ui.activity.ticket.SendTicketTest;
import com.cybevo.common.utils.database.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Cashier and coupon jobs: the coupon recipients' scan, the coupon-record query. */
@RunWith(RobolectricTestRunner.class)
public class CashierAndCouponJobsTest extends LoggedInTest {
    public CashierAndCouponJobsTest() {
        super("coupons");
    }

    /** The recipients' scan button opens the scanner. */
    @Test
    public void theRecipientsScanButtonOpensTheScanner() throws Exception {
        // Written before any screen opens, so whatever reads the preference on the way to the
        // recipients sees false.
        SPUtils.putBoolean(RuntimeEnvironment.getApplication(), "showTicketDialog", false);
        // One member and memberNum 1, so the recipients screen has a filled list when 扫码 is
        // tapped.
        login.answer("Api/AppApi/Voucher_FilterUser", "{\"errcode\":10000,\"errmsg\":\"成功\",\"data\":{\"retUserInfo\":"
                + "[{\"UserId\":\"M5\",\"TrueName\":\"王五\"}],\"memberNum\":1}}");
        SelectMemberTicketActivity select = SendTicketTest.openRecipients(SendTicketTest.openFromHome());
        ShopLogin.tapText(select, "扫码");
        // Robolectric hands out started intents oldest first, so this holds only if the scanner
        // was the first screen still queued.
        assertEquals(VerificationScanActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }

    /** Home → 核销 → 核销记录 → its filter. */
    private static SearchTicketActivity openRecordFilter() {
        VerificRecordActivity records = VerificationTest.openRecords();
        ShopLogin.tap(records.findViewById(R.id.ivToolbarRight));
        // The cast fails with a ClassCastException if the toolbar icon opened anything but the
        // filter screen.
        return (SearchTicketActivity) ShopLogin.next(records);
    }

    /** A scanned coupon code goes back with the query as its code. */
    @Test
    public void aScannedCouponCodeIsSent() throws Exception {
        SearchTicketActivity search = openRecordFilter();
        // The scan icon sits inside the ticket-code row, so it is looked up within that row rather
        // than across the whole screen.
        ShopLogin.tap(search.findViewById(R.id.tLvTicketCode).findViewById(R.id.iv_input_Point));
        Intent scan = shadowOf(search).getNextStartedActivityForResult().intent;
        // receiveResult matches the pending request through the started intent and delivers result
        // code 1 with spkhResult "Q123", as the scanner returns it.
        shadowOf(search).receiveResult(scan, 1, new Intent().putExtra("spkhResult", "Q123"));
        ShopLogin.tap(search.findViewById(R.id.sButQuery));
        // The query button ends the filter with the scanned code under QbarCode, not under the
        // extra name the scanner used.
        assertEquals("Q123", shadowOf(search).getResultIntent().getStringExtra("QbarCode"));
    }

    /** The stores come from the answer's StoreDeviceList. */
    @Test
    public void theStoresAreListed() throws Exception {
        login.answer("Api/AppCommon/GetStoreAndDevice", "{\"errcode\":10000,\"errmsg\":\"成功\",\"data\":{\"StoreDeviceList\":"
                + "[{\"strStoreCode\":\"ST1\",\"strStoreName\":\"一号店\"}]}}");
        SearchTicketActivity search = openRecordFilter();
        ShopLogin.tap(search.findViewById(R.id.tLvStoreSearch).findViewById(R.id.tv_right_hint));
        // the started screens are recorded app-wide: skip any the home started meanwhile
        Intent[] picker = new Intent[1];
        assertTrue(ShopLogin.waitFor(() -> {
            // Each poll takes one intent off the queue; any without biserialBean is dropped, and
            // the loop ends at the first that has it.
            Intent started = shadowOf(search).getNextStartedActivity();
            if (started != null && started.hasExtra("biserialBean")) picker[0] = started;
            return picker[0] != null;
        }));
        // The answer lists exactly one store (ST1), so the picker must get a list of one.
        assertEquals(1, ((List<?>) picker[0].getSerializableExtra("biserialBean")).size());
    }
}
