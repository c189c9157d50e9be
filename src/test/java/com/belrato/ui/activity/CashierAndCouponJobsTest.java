package com.belrato.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.belrato.R;
import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.belrato.ui.activity.home_verification.VerificationScanActivity;
import com.belrato.ui.activity.home_verification.search_ticket.SearchTicketActivity;
import com.belrato.ui.activity.member.RechargeActivity;
import com.belrato.ui.activity.ticket.RefactorSendTicketActivity;
import com.belrato.ui.activity.ticket.SelectMemberTicketActivity;
import com.cybevo.common.bean.activity.UserInfoBean;
import com.cybevo.common.bean.base.PayInfoBean;
import com.cybevo.common.bean.db.PayDefaultCashierDeskBean;
import com.cybevo.common.dao.search.DefaultCashierDeskDao;
import com.cybevo.common.utils.database.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Cashier and coupon jobs: member recharge, picking coupon recipients, the coupon-record query. */
@RunWith(RobolectricTestRunner.class)
public class CashierAndCouponJobsTest extends LoggedInTest {
    public CashierAndCouponJobsTest() {
        super("i12");
    }

    /** Without a store pick the recharge goes to the scan screen with the user's store and ERP operator. */
    @Test
    public void rechargeSendsTheUsersStoreAndOperator() throws Exception {
        login.answer("api/Recharge/Common_Jds_Recharge", "{\"errcode\":10000,\"errmsg\":\"成功\",\"data\":{\"topList\":"
                + "[{\"itemId\":\"T1\",\"rechargeMoney\":100,\"giveMoney\":20}],\"title\":\"充100送20\",\"minimumMoney\":0}}");
        PayDefaultCashierDeskBean desk = new PayDefaultCashierDeskBean();
        desk.setDefaultCashierDeskId("D001");
        assertTrue(new DefaultCashierDeskDao().insertSearch(desk));
        SPUtils.putBoolean(RuntimeEnvironment.getApplication(), "pay_is_hint_default_code", false);
        Bundle member = new Bundle();
        member.putSerializable("userInfo", new UserInfoBean());
        RechargeActivity recharge = ShopLogin.open(RechargeActivity.class, new Intent().putExtras(member));
        ShopLogin.assertShows(recharge, "100.00");
        ShopLogin.tap(recharge.findViewById(R.id.but_promptly_recharge));
        PayInfoBean pay = (PayInfoBean) shadowOf(recharge).getNextStartedActivity().getSerializableExtra("numdle_pay_money");
        assertEquals("ST1", pay.getStoreId());
        assertEquals("E1", pay.getErpId());
    }

    private SelectMemberTicketActivity openRecipients(RefactorSendTicketActivity send) {
        ShopLogin.tap(send.findViewById(R.id.rl_select_user));
        Intent pick = shadowOf(send).getNextStartedActivity();
        return Robolectric.buildActivity(SelectMemberTicketActivity.class, pick).setup().get();
    }

    /** The picked recipients go back to the send screen beneath; no empty send screen opens on top. */
    @Test
    public void pickedRecipientsGoBackToTheSendScreen() throws Exception {
        login.answer("Api/AppApi/Voucher_FilterUser", "{\"errcode\":10000,\"errmsg\":\"成功\",\"data\":{\"retUserInfo\":"
                + "[{\"UserId\":\"M5\",\"TrueName\":\"王五\"}],\"memberNum\":1}}");
        SPUtils.putBoolean(RuntimeEnvironment.getApplication(), "showTicketDialog", false);
        RefactorSendTicketActivity send = ShopLogin.open(RefactorSendTicketActivity.class, new Intent().putExtras(new Bundle()));
        SelectMemberTicketActivity select = openRecipients(send);
        RecyclerView members = select.findViewById(R.id.recycle_select_member);
        assertTrue(ShopLogin.waitFor(() -> members.getAdapter().getItemCount() == 1));
        ShopLogin.tap(select.findViewById(R.id.but_select_all));
        ShopLogin.tap(select.findViewById(R.id.but_sure_select));
        assertTrue(select.isFinishing());
        assertNull(shadowOf(select).getNextStartedActivity());
        assertEquals(1, ((RecyclerView) send.findViewById(R.id.recycle_send_ticket)).getAdapter().getItemCount());
    }

    /** The recipients' scan button opens the scanner. */
    @Test
    public void theRecipientsScanButtonOpensTheScanner() throws Exception {
        SelectMemberTicketActivity select = openRecipients(ShopLogin.open(RefactorSendTicketActivity.class, new Intent().putExtras(new Bundle())));
        ShopLogin.tap(select.findViewById(R.id.qr_scan));
        assertEquals(VerificationScanActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }

    /** A scanned coupon code goes back with the query as its code. */
    @Test
    public void aScannedCouponCodeIsSent() throws Exception {
        SearchTicketActivity search = ShopLogin.open(SearchTicketActivity.class, null);
        ShopLogin.tap(search.findViewById(R.id.tLvTicketCode).findViewById(R.id.iv_input_Point));
        Intent scan = shadowOf(search).getNextStartedActivityForResult().intent;
        shadowOf(search).receiveResult(scan, 1, new Intent().putExtra("spkhResult", "Q123"));
        ShopLogin.tap(search.findViewById(R.id.sButQuery));
        assertEquals("Q123", shadowOf(search).getResultIntent().getStringExtra("QbarCode"));
    }

    /** The stores come from the answer's StoreDeviceList. */
    @Test
    public void theStoresAreListed() throws Exception {
        login.answer("Api/AppCommon/GetStoreAndDevice", "{\"errcode\":10000,\"errmsg\":\"成功\",\"data\":{\"StoreDeviceList\":"
                + "[{\"strStoreCode\":\"ST1\",\"strStoreName\":\"一号店\"}]}}");
        SearchTicketActivity search = ShopLogin.open(SearchTicketActivity.class, null);
        ShopLogin.tap(search.findViewById(R.id.tLvStoreSearch).findViewById(R.id.tv_right_hint));
        assertTrue(ShopLogin.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null));
        List<?> stores = (List<?>) shadowOf(search).getNextStartedActivity().getSerializableExtra("biserialBean");
        assertEquals(1, stores.size());
    }
}
