/*
 * Drives the recipient filter drawer of the coupon send and reads the map it posts on the
 * EventBus. setUp primes the member search reply and opens the send screen and the drawer; only
 * then does it register this test, so onFilter sees events from the test's own taps. sure clears
 * the captured map, taps confirm and requires that a map arrived during that tap. The tests
 * compare the map's keys with the chips tapped, the money range typed and the tags chosen.
 */
package com.belrato.ui.activity.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.belrato.R;
import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.cybevo.common.bean.RxBusEvent;
import com.cybevo.common.utils.database.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * J25: the recipient filters of the coupon send (FilterFragments, the drawer of 发券 → 选择会员 → 筛选) are passed on as the map the
 * member search sends (Birth, MonthOn, MonthNo, BuyNum, SaleSum range, Label); unset ones as -1.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponFilterTest extends LoggedInTest {
    public CouponFilterTest() {
        super("coupons");
    }

    private RefactorSendTicketActivity send;
    private FilterFragments filters;
    /**
     * Set by onFilter and reset to null by sure before each confirm.
     */
    private Map<String, Object> passedOn;

    /**
     * With no thread mode given, EventBus delivers on the posting thread, so the map is in place
     * when the confirm tap returns.
     */
    @Subscribe
    public void onFilter(RxBusEvent<Map<String, Object>> event) {
        // Events of any other type posted while the test is registered are ignored.
        if (event.getType() == 10028) passedOn = event.getData();
    }

    /** 筛选 on the recipient list opens the filter drawer. */
    private FilterFragments openFilters(RefactorSendTicketActivity send) throws Exception {
        SelectMemberTicketActivity select = SendTicketTest.openRecipients(send);
        ShopLogin.tap(select.findViewById(R.id.tbv_select_member).findViewById(R.id.tvToolbarRight));
        DrawerLayout drawer = select.findViewById(R.id.drawer_layout);
        // the drawer slides in as frames are drawn (computeScroll), which Robolectric does not draw
        assertTrue(ShopLogin.waitFor(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.END);
        }));
        // The drawer's content is a fragment of the recipient screen; the first FilterFragments
        // found is returned.
        for (Fragment f : select.getSupportFragmentManager().getFragments()) {
            if (f instanceof FilterFragments) return (FilterFragments) f;
        }
        throw new AssertionError("no filter drawer");
    }

    @Before
    public void setUp() throws Exception {
        SPUtils.putBoolean(RuntimeEnvironment.getApplication(), "showTicketDialog", false);
        login.answer("Api/AppApi/Voucher_FilterUser", "{\"errcode\":10000,\"errmsg\":\"成功\",\"data\":{\"retUserInfo\":"
                + "[{\"UserId\":\"M5\",\"TrueName\":\"王五\"}],\"memberNum\":1}}");
        send = SendTicketTest.openFromHome();
        filters = openFilters(send);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private void tap(int flowLayout, int position) {
        // A filter group is a layout whose children are its chips, counted from 0.
        ShopLogin.tap(((ViewGroup) filters.getView().findViewById(flowLayout)).getChildAt(position));
    }

    private Map<String, Object> sure() {
        passedOn = null;
        ShopLogin.tap(filters.getView().findViewById(R.id.sBut_sure_layout));
        assertNotNull(passedOn);
        return passedOn;
    }

    @Test
    public void nothingChosenPassesOnNoFilter() {
        Map<String, Object> map = sure();
        // With nothing chosen, Birth is empty and the numeric filters are -1, while ShopId still
        // carries the shop S1.
        assertEquals("", map.get("Birth"));
        assertEquals("-1", map.get("BuyNum"));
        assertEquals("-1", map.get("SaleSumStart"));
        assertEquals("-1", map.get("SaleSumEnd"));
        assertEquals("-1", map.get("LastSaleStart"));
        assertEquals("S1", map.get("ShopId"));
    }

    @Test
    public void chosenFiltersArePassedOn() throws Exception {
        ShopLogin.tap(filters.getView().findViewById(R.id.sTv_member_tag)); // the tags' group opens
        ViewGroup tags = filters.getView().findViewById(R.id.fl_member_tag);
        // The tag chips arrive from a request after the group opens, so two are awaited before
        // tapping.
        assertTrue(ShopLogin.waitFor(() -> tags.getChildCount() == 2));
        tap(R.id.fl_birthday_screen, 1);
        tap(R.id.fl_active_member, 2);
        tap(R.id.fl_sleep_member, 0);
        tap(R.id.fl_buy_time, 3);
        tap(R.id.fl_member_tag, 1);
        // Tags tapped second-then-first go out in tap order, L2,L1.
        tap(R.id.fl_member_tag, 0);
        ((EditText) filters.getView().findViewById(R.id.tv_start_money)).setText("800");
        ((EditText) filters.getView().findViewById(R.id.tv_end_money)).setText("200");

        Map<String, Object> map = sure();
        assertEquals("ThisMonthBirth", map.get("Birth"));
        assertEquals("SixMonthOn", map.get("MonthOn"));
        assertEquals("CreateCard", map.get("MonthNo"));
        assertEquals("3", map.get("BuyNum"));
        // a range given backwards is passed on in order
        assertEquals("200", map.get("SaleSumStart"));
        assertEquals("800", map.get("SaleSumEnd"));
        assertEquals("L2,L1", map.get("Label"));
    }

    @Test
    public void aSecondTapClearsAChoice() {
        tap(R.id.fl_birthday_screen, 0);
        // The same chip tapped twice clears it, so Birth goes back to empty.
        tap(R.id.fl_birthday_screen, 0);
        // A preset amount chip sets only the lower bound, 3000, and leaves the upper bound at -1.
        tap(R.id.fl_consume_money, 3);
        Map<String, Object> map = sure();
        assertEquals("", map.get("Birth"));
        assertEquals("3000", map.get("SaleSumStart"));
        assertEquals("-1", map.get("SaleSumEnd"));
    }

    /** A group opened once is open again the next time the filter opens. */
    @Test
    public void anOpenedGroupStaysOpen() throws Exception {
        assertEquals(View.GONE, filters.getView().findViewById(R.id.fl_member_tag).getVisibility());
        ShopLogin.tap(filters.getView().findViewById(R.id.sTv_member_tag));
        // Reopening goes back through the recipient list and the drawer, and the tag group opened
        // on the first pass is visible from the start.
        FilterFragments again = openFilters(send);
        assertEquals(View.VISIBLE, again.getView().findViewById(R.id.fl_member_tag).getVisibility());
    }
}
