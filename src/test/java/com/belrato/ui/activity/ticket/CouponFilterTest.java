package com.belrato.ui.activity.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.belrato.R;
import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.cybevo.common.bean.RxBusEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * J25: the recipient filters of the coupon send (FilterFragments) are passed on as the map the
 * member search sends (Birth, MonthOn, MonthNo, BuyNum, SaleSum range, Label); unset ones as -1.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponFilterTest extends LoggedInTest {
    public CouponFilterTest() {
        super("i12");
    }

    private FilterFragments filters;
    private Map<String, Object> passedOn;

    @Subscribe
    public void onFilter(RxBusEvent<Map<String, Object>> event) {
        if (event.getType() == 10028) passedOn = event.getData();
    }

    @Before
    public void setUp() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        filters = new FilterFragments();
        Bundle args = new Bundle();
        args.putString("pageType", "sendTicket");
        filters.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, filters).commitNow();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private void tap(int flowLayout, int position) {
        ((ViewGroup) filters.getView().findViewById(flowLayout)).getChildAt(position).performClick();
    }

    private Map<String, Object> sure() {
        passedOn = null;
        filters.getView().findViewById(R.id.sBut_sure_layout).performClick();
        assertNotNull(passedOn);
        return passedOn;
    }

    @Test
    public void nothingChosenPassesOnNoFilter() {
        Map<String, Object> map = sure();
        assertEquals("", map.get("Birth"));
        assertEquals("-1", map.get("BuyNum"));
        assertEquals("-1", map.get("SaleSumStart"));
        assertEquals("-1", map.get("SaleSumEnd"));
        assertEquals("-1", map.get("LastSaleStart"));
        assertEquals("S1", map.get("ShopId"));
    }

    @Test
    public void chosenFiltersArePassedOn() throws Exception {
        ViewGroup tags = filters.getView().findViewById(R.id.fl_member_tag);
        assertTrue(ShopLogin.waitFor(() -> tags.getChildCount() == 2));
        tap(R.id.fl_birthday_screen, 1);
        tap(R.id.fl_active_member, 2);
        tap(R.id.fl_sleep_member, 0);
        tap(R.id.fl_buy_time, 3);
        tap(R.id.fl_member_tag, 1);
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
        tap(R.id.fl_birthday_screen, 0);
        tap(R.id.fl_consume_money, 3);
        Map<String, Object> map = sure();
        assertEquals("", map.get("Birth"));
        assertEquals("3000", map.get("SaleSumStart"));
        assertEquals("-1", map.get("SaleSumEnd"));
    }
}
