/*
 * Tests the card-opening QR screen reached from the home tile: the code loads and is shown,
 * sharing stops without WeChat, and the configure link appears only for one kind of user. The
 * configure screen validates its steps before returning a new QR address. asUser rewrites the
 * logged-in user and pushes it into GetUserInfo, so it must run before openCard for the screen to
 * see the new values. apply taps the apply button and returns the toast it produced.
 */
package com.belrato.ui.activity.open_card;

import static com.belrato.testing.ShopLogin.fromHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrevel.service.ui.activity.manage.select_member_store.MemberStoreBean;
import com.belrato.R;
import com.belrato.testing.ShopLogin;
import com.belrato.ui.activity.member.MemberScreens;
import com.cybevo.common.dao.search.GetUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The card-opening QR (J26), configuring it (J27, ERP admins only) and its checks.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenCardTest extends MemberScreens {
    private void asUser(String erpVersion, int admin, String erpUserNo) {
        login.user.setErpVersion(erpVersion);
        login.user.setISAdmin(admin);
        login.user.setErpUserNo(erpUserNo);
        GetUserInfo.getInstance().updateUserInfo(login.user);
    }

    /** Home 开卡. */
    static OpenCardActivity openCard() {
        // Package-visible and static because MemberOpenCardTest reaches the QR screen through it.
        return (OpenCardActivity) fromHome("开卡");
    }

    private static String apply(Activity screen) {
        ShadowToast.reset();
        ShopLogin.tap(screen.findViewById(R.id.but_apply_code));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void j26_theQrCodeIsShownAndSharingNeedsWeChat() throws Exception {
        OpenCardActivity card = openCard();
        assertTrue(ShopLogin.waitFor(() -> ShadowToast.showedToast("二维码生成成功")));
        assertNotNull(((ImageView) card.findViewById(R.id.iv_QRCode_image)).getDrawable());
        // The QR request carries the logged-in user's id.
        assertSent("Api/AppApi/ReturnQrcodeInfo", "UserId", "U1");

        // WeChat is not installed here: the share stops before the WeChat request.
        ShopLogin.tap(card.findViewById(R.id.tv_share_qrCode));
        assertEquals(card.getString(R.string.No_Installed_wx_App), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyAnErpAdminMayChangeTheQrCode() {
        // Three users: no ERP version, ERP but not admin, ERP admin. Only the last sees the link;
        // an ERP user number neither grants it (admin 0) nor is needed (admin 1 with none).
        asUser("", 1, "");
        assertEquals(View.GONE, openCard().findViewById(R.id.tv_updateInfo).getVisibility());
        asUser("V9", 0, "E1");
        assertEquals(View.GONE, openCard().findViewById(R.id.tv_updateInfo).getVisibility());
        asUser("V9", 1, "");
        OpenCardActivity card = openCard();
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_updateInfo).getVisibility());
        ShopLogin.tap(card.findViewById(R.id.tv_updateInfo));
        assertEquals(ApplyCodeActivity.class.getName(), ShopLogin.next(card).getClass().getName());
    }

    @Test
    public void j27_anAdminConfiguresTheQrCode() throws Exception {
        asUser("V9", 1, "");
        OpenCardActivity card = openCard();
        ShopLogin.tap(card.findViewById(R.id.tv_updateInfo));
        ApplyCodeActivity apply = (ApplyCodeActivity) ShopLogin.next(card);
        // Checks run in the order department, discount mode, member level, discount value, and
        // each apply reports the first one still missing.
        assertEquals("请选择办卡部门", apply(apply));

        MemberStoreBean store = new MemberStoreBean();
        store.setStrStoreCode("D01");
        store.setStrStoreName("一号店");
        ShopLogin.tap(apply.findViewById(R.id.tivOpenCardDepartment).findViewById(R.id.tv_right_hint));
        Intent stores = shadowOf(apply).getNextStartedActivityForResult().intent;
        // The store chooser is not run; its result is delivered with a MemberStoreBean whose code
        // D01 later goes out as StoreId.
        shadowOf(apply).receiveResult(stores, 1, new Intent().putExtra("select_store_result", store));
        assertEquals("请选择折扣方式", apply(apply));

        ShopLogin.tap(apply.findViewById(R.id.tIvOpenCardDiscount).findViewById(R.id.tv_right_hint));
        RecyclerView modes = ShadowDialog.getLatestDialog().findViewById(R.id.recycle_apply_code);
        // The first mode row is tapped, then the apply button of the second row; the chosen mode
        // is sent as zkfs 02.
        tapRow(modes, 0);
        ShopLogin.tap(modes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_apply_card));
        assertEquals("请选择会员等级", apply(apply));

        ShopLogin.tap(apply.findViewById(R.id.tIvOpenCardGrade).findViewById(R.id.tv_right_hint));
        // The levels' dialog, under the loading dialog of their request.
        Dialog levels = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.recycle_base_layout) != null).findFirst().get();
        RecyclerView levelList = levels.findViewById(R.id.recycle_base_layout);
        // The level list fills after its request returns, so the count is awaited before its
        // single row is tapped; the level is sent as hyjb.
        assertTrue(ShopLogin.waitFor(() -> levelList.getAdapter().getItemCount() == 1));
        tapRow(levelList, 0);

        EditText discount = apply.findViewById(R.id.tIvCardDiscount).findViewById(R.id.tv_right_hint);
        discount.setText("1.5");
        // 1.5 lies outside the allowed range 0.01 to 1, so the apply is refused.
        assertEquals("折扣范围为0.01 - 1", apply(apply));
        // .85 without a leading zero is accepted and sent as 0.85.
        discount.setText(".85");
        apply(apply);
        assertTrue(ShopLogin.waitFor(apply::isFinishing));
        // On success the screen finishes with result code 1 and hands back the QR address under
        // qrcodeurl.
        assertEquals(1, shadowOf(apply).getResultCode());
        assertEquals("http://qr.example/card/new", shadowOf(apply).getResultIntent().getStringExtra("qrcodeurl"));
        assertSent("Api/AppApi/AdminGetQrcode", "StoreId", "D01", "zkfs", "02", "hyjb", "J02", "discount", "0.85");
    }
}
