/*
 * Drives the coupon redemption path on screens that are built one at a time. After each tap the
 * test reads the intent the screen started and builds that activity from it. The scanner leads to
 * the search screen, a search to the ticket, and the ticket's store picker back to the ticket
 * through a result handed over by hand. The submit then leads to the result screen, and the
 * records list leads to a record's detail. Requests recorded by the login are checked for the
 * parameters each step sends. The later tests check that refused input sends nothing.
 */
package com.belrato.ui.activity.home_verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belrato.R;
import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.belrato.ui.activity.activity_common.SelectErpStoreActivity;
import com.belrato.ui.activity.ticket.TicketDetailsActivity;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.jds.ui.activity.verification_record.VerificationRecordDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

/**
 * J22: finding a member's coupon (scanner → manual entry → search) and redeeming it at a chosen
 * store; J23: the redemption records and one record's detail; then the checks on that path.
 */
@RunWith(RobolectricTestRunner.class)
public class VerificationTest extends LoggedInTest {
    public VerificationTest() {
        super("cashier");
    }

    @Before
    public void setUp() throws Exception {
        // Camera and location are granted to the application before every test, so the screens
        // that check them run as if the user had allowed them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Home → the 核销 tile → the coupon scanner. */
    public static VerificationScanActivity openScanner() {
        return (VerificationScanActivity) ShopLogin.fromHome("核销");
    }

    /** The scanner's toolbar 核销记录 → the redemption records. */
    public static VerificRecordActivity openRecords() {
        // The records are reached through the scanner's toolbar, so a fresh scanner is opened
        // first.
        VerificationScanActivity scanner = openScanner();
        ShopLogin.tapText(scanner, "核销记录");
        return (VerificRecordActivity) ShopLogin.next(scanner);
    }

    /** The screen the activity started last, built from the intent it started it with. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Peeking first lets the class check fail on the wrong screen before the intent is
        // consumed. getNextStartedActivity then removes it, so a later call sees only the screen
        // started after it.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        shadowOf(from).getNextStartedActivity();
        // setup() drives the new activity through create, start and resume, so its loading begins
        // as it would on a device.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static RecyclerView shownList(Activity activity, int id, int rows) throws Exception {
        RecyclerView list = activity.findViewById(id);
        // The adapter may be set only when the answer arrives, so both null and the row count are
        // checked inside the wait.
        assertTrue(ShopLogin.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows));
        return list;
    }

    @Test
    public void aCouponFoundByPhoneIsRedeemedAtTheChosenStore() throws Exception {
        VerificationScanActivity scanner = openScanner();
        ShopLogin.tap(scanner.findViewById(R.id.tv_oneself_input));
        // tv_oneself_input, the manual entry on the scanner, leads to the search screen.
        VerificationActivity search = next(scanner, VerificationActivity.class);
        ((EditText) search.findViewById(R.id.et_search_layout)).setText("13800001111");
        ShopLogin.tap(search.findViewById(R.id.tv_search));

        // The search moves on only by starting the ticket screen, so waiting for a started
        // activity is waiting for the search answer.
        assertTrue(ShopLogin.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null));
        // Type is mobile for a typed phone number; the scan test below expects voucher.
        Map<String, String> query = login.sent("Api/AppOrder/GetVouchersInfo_New").get(0).params;
        assertEquals("mobile", query.get("Type"));
        assertEquals("13800001111", query.get("SearchInfo"));
        assertEquals("S1", query.get("ShopId"));
        TicketDetailsActivity ticket = next(search, TicketDetailsActivity.class);
        ShopLogin.assertShows(ticket, "满100减10", "序列号 : 1234 5678 9012");

        ShopLogin.tap(ticket.findViewById(R.id.rl_select_gathering));
        // The store picker is started for a result. Peeking keeps its request intent for handing
        // the result back, and leaves the record queued for next() to consume.
        Intent pick = shadowOf(ticket).peekNextStartedActivityForResult().intent;
        SelectErpStoreActivity stores = next(ticket, SelectErpStoreActivity.class);
        RecyclerView list = shownList(stores, R.id.recycle_base_activity, 2);
        // The stores are asked for by coupon id C7, the same id that the redemption must send.
        assertEquals("C7", login.sent("Api/AppOrder/SelectHXStore").get(0).params.get("couponid"));
        // Row 1 is the second store, 二店, so the redemption must carry its id D2 and its name.
        ShopLogin.tap(ShopLogin.row(list, 1));
        assertTrue(stores.isFinishing());
        // The two activities are built separately, so the picker's result code and intent are
        // passed back by hand against the saved request.
        shadowOf(ticket).receiveResult(pick, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        ShopLogin.assertShows(ticket, "二店");

        ((EditText) ticket.findViewById(R.id.et_place_input_remark_detail)).setText("柜台");
        ShopLogin.tap(ticket.findViewById(R.id.but_sure_submit_gathering));
        // Submitting only opens a confirmation dialog. Its sure button is what sends the
        // redemption.
        ShopLogin.tap(ShadowDialog.getLatestDialog().findViewById(R.id.but_sure_click));
        assertTrue(ShopLogin.waitFor(() -> shadowOf(ticket).peekNextStartedActivity() != null));
        Map<String, String> redeem = login.sent("api/AppOrder/DoHXVoucher_New").get(0).params;
        assertEquals("C7", redeem.get("CouponId"));
        // QbarCode is the serial shown on the ticket, spaces included, not the phone number that
        // was typed.
        assertEquals("1234 5678 9012", redeem.get("QbarCode"));
        assertEquals("M1", redeem.get("UserId2"));
        assertEquals("D2", redeem.get("StoreId"));
        assertEquals("二店", redeem.get("StoreName"));
        assertEquals("柜台", redeem.get("Remark"));
        // A successful redemption opens the result screen and finishes the ticket.
        ShopLogin.assertShows(next(ticket, GatheringResultActivity.class), Utils.getString(R.string.gathering_result));
        assertTrue(ticket.isFinishing());
    }

    @Test
    public void redemptionRecordsOpenTheirDetail() throws Exception {
        VerificRecordActivity records = openRecords();
        // One record is expected. Its row 0 opens the detail, whose request sends OrderNo 7.
        RecyclerView list = shownList(records, R.id.recycle_base_activity, 1);
        ShopLogin.assertShows(records, "核销员 : 张三", "用户 : 李四");
        Map<String, String> query = login.sent("api/AppOrder/GetRecordList").get(0).params;
        assertEquals("U1", query.get("UserId"));
        assertEquals("1", query.get("PageIndex"));

        ShopLogin.tap(ShopLogin.row(list, 0));
        VerificationRecordDetailActivity detail = next(records, VerificationRecordDetailActivity.class);
        ShopLogin.assertShows(detail, "满100减10", "一店", "张三", "柜台");
        assertEquals("7", login.sent("Api/AppOrder/HXVoucher_Detail").get(0).params.get("OrderNo"));
    }

    @Test
    public void badScansEmptySearchesAndMissingStoresAreRefused() throws Exception {
        VerificationScanActivity scanner = openScanner();
        ZXingView camera = scanner.findViewById(R.id.zxingview);
        // A code that is not numeric is refused: the toast asks for a usable ticket and no screen
        // is started.
        assertTrue(camera.presentCode("ABC123"));
        assertEquals(Utils.getString(R.string.place_scan_available_ticket), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(scanner).peekNextStartedActivity());

        // a scanned number is searched at once as a voucher number
        assertTrue(camera.presentCode("123456789012"));
        VerificationActivity search = next(scanner, VerificationActivity.class);
        assertTrue(ShopLogin.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null));
        Map<String, String> query = login.sent("Api/AppOrder/GetVouchersInfo_New").get(0).params;
        // The twelve scanned digits are sent split into groups of four, the same form the ticket
        // shows.
        assertEquals("voucher", query.get("Type"));
        assertEquals("1234 5678 9012", query.get("SearchInfo"));

        TicketDetailsActivity ticket = next(search, TicketDetailsActivity.class);
        ShopLogin.tap(ticket.findViewById(R.id.but_sure_submit_gathering));
        // Submitting before a store is chosen only shows a toast. The check at the end confirms
        // that no redemption request followed.
        assertEquals("请选取核销店铺", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.et_search_layout)).setText(" ");
        // A single space counts as empty. The search asks for input, and the request count stays
        // at the one that the scan made.
        ShopLogin.tap(search.findViewById(R.id.tv_search));
        assertEquals(Utils.getString(R.string.place_input_search), ShadowToast.getTextOfLatestToast());
        assertEquals(1, login.sent("Api/AppOrder/GetVouchersInfo_New").size());
        // No redemption request was sent anywhere in this test.
        assertEquals(0, login.sent("api/AppOrder/DoHXVoucher_New").size());
    }

    /** On the search screen the 扫码核销 row goes back to scanning, the toolbar's 核销记录 to the records. */
    @Test
    public void theSearchScreensScanRowAndRecordsAction() throws Exception {
        VerificationScanActivity scanner = openScanner();
        ShopLogin.tap(scanner.findViewById(R.id.tv_oneself_input));
        VerificationActivity search = next(scanner, VerificationActivity.class);
        ShopLogin.tapText(search, "扫码核销");
        // next() asserts the class and consumes the intent, so the second tap is made on the same
        // search screen.
        next(search, VerificationScanActivity.class);
        ShopLogin.tapText(search, "核销记录");
        next(search, VerificRecordActivity.class);
    }
}
