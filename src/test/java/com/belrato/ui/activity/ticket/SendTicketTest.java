package com.belrato.ui.activity.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrato.R;
import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.cybevo.common.bean.activity.UserInfoBean;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.database.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * J24: sending a coupon (or coupon bag) to a member: pick the coupon on SelectTicketActivity,
 * confirm, and the send goes to the server with the member's id.
 */
@RunWith(RobolectricTestRunner.class)
public class SendTicketTest extends LoggedInTest {
    public SendTicketTest() {
        super("i12");
    }

    @Before
    public void setUp() throws Exception {
        SPUtils.putBoolean(RuntimeEnvironment.getApplication(), "showTicketDialog", false);
    }

    private RefactorSendTicketActivity openForMember() {
        UserInfoBean member = new UserInfoBean();
        member.setUserId("M1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefactorSendTicketActivity.class)
                .putExtra("userInfo", member);
        return Robolectric.buildActivity(RefactorSendTicketActivity.class, intent).setup().get();
    }

    /** Picks the coupon at a row of SelectTicketActivity and hands the result back. */
    private void pickCoupon(RefactorSendTicketActivity send, int row) throws Exception {
        ShopLogin.tap(send.findViewById(R.id.rl_send_ticket));
        Intent pick = shadowOf(send).getNextStartedActivityForResult().intent;
        SelectTicketActivity select = Robolectric.buildActivity(SelectTicketActivity.class, pick).setup().get();
        RecyclerView list = select.findViewById(R.id.lv_ticket_layout);
        assertTrue(ShopLogin.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        ShopLogin.tap(list.findViewHolderForAdapterPosition(row).itemView);
        assertTrue(select.isFinishing());
        shadowOf(send).receiveResult(pick, 1, shadowOf(select).getResultIntent());
    }

    private StandInServer.Request sent(String path) {
        for (StandInServer.Request r : login.server.requests()) if (r.path.endsWith(path)) return r;
        return null;
    }

    @Test
    public void aCouponIsSentToThePresetMember() throws Exception {
        RefactorSendTicketActivity send = openForMember();
        ShopLogin.tap(send.findViewById(R.id.tv_sure_send));
        assertEquals("请选择优惠券", ShadowToast.getTextOfLatestToast());

        pickCoupon(send, 0);
        assertTrue(((TextView) send.findViewById(R.id.tv_select_ticket)).getText().toString().startsWith("满100减10"));
        ShopLogin.tap(send.findViewById(R.id.tv_sure_send));
        Dialog confirm = ShadowDialog.getLatestDialog();
        ShopLogin.tap(confirm.findViewById(R.id.but_sure_click));

        assertTrue(ShopLogin.waitFor(() -> "发券成功".equals(ShadowToast.getTextOfLatestToast())));
        StandInServer.Request request = sent("Api/AppApi/SendVouchers_New");
        assertEquals("C7", request.params.get("CouponId"));
        assertEquals("M1", request.params.get("UserIdList"));
        assertEquals("S1", request.params.get("ShopId"));
    }

    @Test
    public void aCouponBagGoesToTheBagSend() throws Exception {
        RefactorSendTicketActivity send = openForMember();
        pickCoupon(send, 1);
        ShopLogin.tap(send.findViewById(R.id.tv_sure_send));
        ShadowDialog.getLatestDialog().findViewById(R.id.but_sure_click).performClick();
        assertTrue(ShopLogin.waitFor(() -> "券包发送成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("B2", sent("Api/AppApi/SendVouchersBag").params.get("CouponBagId"));
    }

    @Test
    public void withoutRecipientsNothingIsSent() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefactorSendTicketActivity.class)
                .putExtras(new Bundle());
        RefactorSendTicketActivity send = Robolectric.buildActivity(RefactorSendTicketActivity.class, intent).setup().get();
        pickCoupon(send, 0);
        ShopLogin.tap(send.findViewById(R.id.tv_sure_send));
        assertEquals(Utils.getString(R.string.select_recharge), ShadowToast.getTextOfLatestToast());
    }
}
