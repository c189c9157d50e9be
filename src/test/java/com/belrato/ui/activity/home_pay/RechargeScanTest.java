/*
 * Recharges a member's stored value from the home's 会员充值 tile and checks what RechargeScanActivity
 * sends. open() prepares everything: it logs in, registers the signed pay answer and the recharge
 * template answer, stores a default desk, grants the camera and walks to the scanner with member
 * M9 and card VIP9 picked. The tests then give the scanner a pay code, scanned or typed into the
 * dialog, and read the JSON body recorded for PATH: a Recharge trade for that member at the
 * template's 100.00.
 */
package com.belrato.ui.activity.home_pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.belrato.R;
import com.belrato.testing.ShopLogin;
import com.belrato.ui.activity.member.RechargeActivity;
import com.cybevo.common.bean.activity.UserInfoBean;
import com.cybevo.common.dao.search.GetUserInfo;
import com.cybevo.common.bean.base.PayInfoBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import server.StandInServer;

/**
 * J20: recharging a member's stored value from the home's 会员充值 tile: the chosen template's amount is charged by scanning
 * the customer's pay code (RechargeScanActivity), as a signed Recharge for the member's card.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeScanTest {
    /**
     * The pay request path; its answer is registered and its recorded requests are read.
     */
    private static final String PATH = "api/Pay/mAuthPay";
    private ShopLogin login;

    @After
    public void tearDown() {
        login.stop();
    }

    @Test
    public void aTemplateRechargeIsChargedForTheMember() throws Exception {
        RechargeScanActivity activity = open();
        // presentCode gives the code to the scanner view as if scanned; it must return true, or
        // the scan never reached the screen.
        assertTrue(((ZXingView) activity.findViewById(R.id.zxingview)).presentCode("281234567890123456"));
        // The request goes out asynchronously, so the test waits for it to be recorded and then
        // for the progress dialog to close.
        assertTrue(ShopLogin.waitFor(() -> !login.sent(PATH).isEmpty()));
        assertTrue(ShopLogin.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        // No toast means the signed answer was accepted.
        assertNull(ShadowToast.getTextOfLatestToast());

        StandInServer.Request request = login.sent(PATH).get(0);
        JsonObject sent = JsonParser.parseString(request.body).getAsJsonObject();
        assertEquals("Recharge", sent.get("trade_type").getAsString());
        // The channel comes out as ALI from the 18-digit code scanned above.
        assertEquals("ALI", sent.get("channel_type").getAsString());
        assertEquals("VIP9", sent.get("member_card_id").getAsString());
        assertEquals("M9", sent.get("member_user_id").getAsString());
        // The template's rechargeMoney 100 is sent as "100.00".
        assertEquals("100.00", sent.get("pay_amount").getAsString());
        PayInfoBean result = (PayInfoBean) shadowOf(activity).getNextStartedActivity().getSerializableExtra("numdle_pay_money");
        // The result screen's bean reports success only because the signed answer passed.
        assertTrue(result.isPaySuccess());
    }

    /** 手动输入: the code typed in the dialog is charged like a scanned one. */
    @Test
    public void aTypedCodeIsCharged() throws Exception {
        RechargeScanActivity activity = open();
        ShopLogin.tap(activity.findViewById(R.id.tv_oneself_input));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input_code)).setText("281234567890123456");
        ShopLogin.tap(dialog.findViewById(R.id.but_input_code));
        // Exactly one request: the typed code is charged once, like a scan.
        assertTrue(ShopLogin.waitFor(() -> login.sent(PATH).size() == 1));
        JsonObject sent = JsonParser.parseString(login.sent(PATH).get(0).body).getAsJsonObject();
        assertEquals("281234567890123456", sent.get("auth_code").getAsString());
    }

    /** Home → 会员充值 → a member picked → the 100 template → 立即充值 → the scanner. */
    private RechargeScanActivity open() throws Exception {
        // Logs in here, so every test that calls open() gets a fresh login that tearDown stops.
        login = ShopLogin.login("coupons");
        Map<String, String> answer = new HashMap<>();
        answer.put("result_code", "SUCCESS");
        answer.put("return_code", "SUCCESS");
        answer.put("trade_state", "SUCCESS");
        answer.put("return_msg", "OK");
        // Registered before any screen opens, so the scanner's request finds a signed success
        // answer.
        login.answer(PATH, login.signedPayAnswer(answer));
        login.answer("api/Recharge/Common_Jds_Recharge", "{\"errcode\":10000,\"errmsg\":\"成功\",\"data\":{\"topList\":"
                + "[{\"itemId\":\"T1\",\"rechargeMoney\":100,\"giveMoney\":20}],\"title\":\"充100送20\",\"minimumMoney\":0}}");
        PayAmountRulesTest.chooseDefaultDesk();
        // The scanner needs the camera permission granted before it opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        login.user.setErpVersion("V9"); // recharge is for ERP shops
        GetUserInfo.getInstance().updateUserInfo(login.user);
        RechargeActivity recharge = (RechargeActivity) ShopLogin.fromHome("会员充值");
        ShopLogin.tap(recharge.findViewById(R.id.rl_select_recharge));
        // the member list (a support screen) hands back its pick
        Intent pick = shadowOf(recharge).getNextStartedActivityForResult().intent;
        // Removes the same start from the plain started list as well, so the next screen taken
        // from recharge below is the scanner.
        shadowOf(recharge).getNextStartedActivity();
        UserInfoBean member = new UserInfoBean();
        member.setUserId("M9");
        member.setErpCardNo("VIP9");
        // Result code 1 with the picked member under Select_Member, as the member list returns it.
        shadowOf(recharge).receiveResult(pick, 1, new Intent().putExtra("Select_Member", member));
        // The picked card shows as "NO.VIP9" and the template amount as "100.00".
        ShopLogin.assertShows(recharge, "NO.VIP9", "100.00");
        ShopLogin.tap(recharge.findViewById(R.id.but_promptly_recharge));
        RechargeScanActivity scan = (RechargeScanActivity) ShopLogin.next(recharge);
        // without a store pick the user's own store and ERP operator recharge
        PayInfoBean pay = (PayInfoBean) scan.getIntent().getSerializableExtra("numdle_pay_money");
        assertEquals("ST1", pay.getStoreId());
        assertEquals("E1", pay.getErpId());
        return scan;
    }
}
