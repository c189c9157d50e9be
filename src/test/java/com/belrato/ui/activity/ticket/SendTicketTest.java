/*
 * Walks the coupon send from the home tile: pick a coupon or bag on the coupon list, pick every
 * member on the recipient list, confirm in the dialog, and check the request the server recorded.
 * setUp primes the member search reply with one member and its card number, so openRecipients can
 * wait for exactly one row. openFromHome and openRecipients are public static because
 * CouponFilterTest reuses them. pickCoupon and pickAllMembers each finish their child screen and
 * leave the send screen holding the choice.
 */
package com.belrato.ui.activity.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.belrato.R;
import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.database.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * J24: sending a coupon (or coupon bag) from the home's 发券 tile: pick the coupon on
 * SelectTicketActivity, the recipients on SelectMemberTicketActivity (J25), confirm, and the send
 * goes to the server with the members' ids.
 */
@RunWith(RobolectricTestRunner.class)
public class SendTicketTest extends LoggedInTest {
    public SendTicketTest() {
        super("coupons");
    }

    @Before
    public void setUp() throws Exception {
        SPUtils.putBoolean(RuntimeEnvironment.getApplication(), "showTicketDialog", false);
        // One member, M5 with card VIP401, so the recipient list has a single row and the row test
        // can check its card number.
        login.answer("Api/AppApi/Voucher_FilterUser", "{\"errcode\":10000,\"errmsg\":\"成功\",\"data\":{\"retUserInfo\":"
                + "[{\"UserId\":\"M5\",\"TrueName\":\"王五\",\"ErpCardNo\":\"VIP401\"}],\"memberNum\":1}}");
    }

    /** Home → the 发券 tile. */
    public static RefactorSendTicketActivity openFromHome() {
        return (RefactorSendTicketActivity) ShopLogin.fromHome("发券");
    }

    /** 选择会员 → the recipient list. */
    public static SelectMemberTicketActivity openRecipients(RefactorSendTicketActivity send) throws Exception {
        ShopLogin.tap(send.findViewById(R.id.rl_select_user));
        SelectMemberTicketActivity select = (SelectMemberTicketActivity) ShopLogin.next(send);
        RecyclerView members = select.findViewById(R.id.recycle_select_member);
        // The list fills from the primed reply after the screen opens, so its count is awaited.
        assertTrue(ShopLogin.waitFor(() -> members.getAdapter().getItemCount() == 1));
        return select;
    }

    /** Picks the coupon at a row of SelectTicketActivity and hands the result back. */
    private void pickCoupon(RefactorSendTicketActivity send, int row) throws Exception {
        ShopLogin.tap(send.findViewById(R.id.rl_send_ticket));
        // Peeked, so the started intent stays queued; this copy is the request that the result
        // below answers.
        Intent pick = shadowOf(send).peekNextStartedActivityForResult().intent;
        SelectTicketActivity select = (SelectTicketActivity) ShopLogin.next(send);
        RecyclerView list = select.findViewById(R.id.lv_ticket_layout);
        // The adapter may be unset until the coupon reply arrives, so it is checked for null
        // before counting the two rows: a coupon at row 0 and a bag at row 1.
        assertTrue(ShopLogin.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        ShopLogin.tap(ShopLogin.row(list, row));
        assertTrue(select.isFinishing());
        // The result intent the coupon screen set is handed to the send screen with code 1.
        shadowOf(send).receiveResult(pick, 1, shadowOf(select).getResultIntent());
    }

    /** Selects every listed member; they go back to the send screen beneath, no new one opens. */
    private void pickAllMembers(RefactorSendTicketActivity send) throws Exception {
        SelectMemberTicketActivity select = openRecipients(send);
        ShopLogin.tapText(select, "全选");
        ShopLogin.tap(select.findViewById(R.id.but_sure_select));
        assertTrue(select.isFinishing());
        assertNull(shadowOf(select).getNextStartedActivity());
        assertEquals(1, ((RecyclerView) send.findViewById(R.id.recycle_send_ticket)).getAdapter().getItemCount());
    }

    private StandInServer.Request sent(String path) {
        // Returns the first recorded request whose path ends with the given path, or null if none
        // does.
        for (StandInServer.Request r : login.server.requests()) if (r.path.endsWith(path)) return r;
        return null;
    }

    @Test
    public void aCouponIsSentToThePickedMembers() throws Exception {
        RefactorSendTicketActivity send = openFromHome();
        ShopLogin.tap(send.findViewById(R.id.tv_sure_send));
        // Sending before a coupon is chosen is refused with a toast.
        assertEquals("请选择优惠券", ShadowToast.getTextOfLatestToast());

        pickCoupon(send, 0);
        // The coupon at row 0 shows its title on the send screen.
        assertTrue(((TextView) send.findViewById(R.id.tv_select_ticket)).getText().toString().startsWith("满100减10"));
        pickAllMembers(send);
        ShopLogin.tap(send.findViewById(R.id.tv_sure_send));
        // The confirm dialog's button sends; the toast is awaited because the reply comes later.
        ShopLogin.tap(ShadowDialog.getLatestDialog().findViewById(R.id.but_sure_click));

        assertTrue(ShopLogin.waitFor(() -> "发券成功".equals(ShadowToast.getTextOfLatestToast())));
        StandInServer.Request request = sent("Api/AppApi/SendVouchers_New");
        assertEquals("C7", request.params.get("CouponId"));
        // all listed members were picked: the server selects them by the filter, not by ids
        assertEquals("true", request.params.get("IsCheckAll"));
        assertEquals("", request.params.get("UserIdList"));
        assertEquals("S1", request.params.get("ShopId"));
    }

    @Test
    public void aCouponBagGoesToTheBagSend() throws Exception {
        RefactorSendTicketActivity send = openFromHome();
        pickCoupon(send, 1);
        pickAllMembers(send);
        ShopLogin.tap(send.findViewById(R.id.tv_sure_send));
        ShopLogin.tap(ShadowDialog.getLatestDialog().findViewById(R.id.but_sure_click));
        assertTrue(ShopLogin.waitFor(() -> "券包发送成功".equals(ShadowToast.getTextOfLatestToast())));
        // A bag goes to its own endpoint with its id B2, not to the coupon send.
        assertEquals("B2", sent("Api/AppApi/SendVouchersBag").params.get("CouponBagId"));
    }

    /** J25: a recipient's row shows the name with the card number under it, whole and inside the row. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a phone
    public void aRecipientsCardNumberLiesInsideItsRow() throws Exception {
        SelectMemberTicketActivity select = openRecipients(openFromHome());
        SuperTextView row = ShopLogin.row(select.findViewById(R.id.recycle_select_member), 0).findViewById(R.id.stv_select_user);
        // The card line is the third child of the row's second child inside the SuperTextView, so
        // this depends on that library's view order.
        TextView card = (TextView) ((ViewGroup) row.getChildAt(1)).getChildAt(2);
        assertEquals("NO.VIP401", card.getText().toString());
        assertTrue(card.isShown());
        int[] rowAt = new int[2];
        int[] cardAt = new int[2];
        row.getLocationOnScreen(rowAt);
        card.getLocationOnScreen(cardAt);
        // The view is at least one line tall, so the number is not clipped away.
        assertTrue(card.getHeight() >= card.getLineHeight());
        // In screen coordinates, its top is at or below the row's top and its bottom at or above
        // the row's bottom.
        assertTrue(cardAt[1] >= rowAt[1]);
        assertTrue(cardAt[1] + card.getHeight() <= rowAt[1] + row.getHeight());
    }

    @Test
    public void withoutRecipientsNothingIsSent() throws Exception {
        RefactorSendTicketActivity send = openFromHome();
        pickCoupon(send, 0);
        ShopLogin.tap(send.findViewById(R.id.tv_sure_send));
        // With a coupon but no recipients, the send is refused with the select_recharge string.
        assertEquals(Utils.getString(R.string.select_recharge), ShadowToast.getTextOfLatestToast());
    }
}
