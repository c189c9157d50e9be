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
import com.cybevo.common.bean.base.PayInfoBean;
import com.cybevo.common.bean.base.TopListBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import server.StandInServer;

/**
 * J20: recharging a member's stored value: the chosen template's amount is charged by scanning
 * the customer's pay code (RechargeScanActivity), as a signed Recharge for the member's card.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeScanTest {
    private static final String PATH = "api/Pay/mAuthPay";
    private ShopLogin login;

    @After
    public void tearDown() {
        login.stop();
    }

    @Test
    public void aTemplateRechargeIsChargedForTheMember() throws Exception {
        RechargeScanActivity activity = open();
        assertTrue(((ZXingView) activity.findViewById(R.id.zxingview)).presentCode("281234567890123456"));
        assertTrue(ShopLogin.waitFor(() -> !login.server.requests().isEmpty()));
        assertTrue(ShopLogin.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertNull(ShadowToast.getTextOfLatestToast());

        StandInServer.Request request = login.server.requests().get(0);
        assertTrue(request.path.endsWith(PATH));
        JsonObject sent = JsonParser.parseString(request.body).getAsJsonObject();
        assertEquals("Recharge", sent.get("trade_type").getAsString());
        assertEquals("ALI", sent.get("channel_type").getAsString());
        assertEquals("VIP9", sent.get("member_card_id").getAsString());
        assertEquals("M9", sent.get("member_user_id").getAsString());
        assertEquals("100.00", sent.get("pay_amount").getAsString());
        PayInfoBean result = (PayInfoBean) shadowOf(activity).getNextStartedActivity().getSerializableExtra("numdle_pay_money");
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
        assertTrue(ShopLogin.waitFor(() -> login.sent(PATH).size() == 1));
        JsonObject sent = JsonParser.parseString(login.sent(PATH).get(0).body).getAsJsonObject();
        assertEquals("281234567890123456", sent.get("auth_code").getAsString());
    }

    private RechargeScanActivity open() throws Exception {
        login = ShopLogin.login("i12");
        Map<String, String> answer = new HashMap<>();
        answer.put("result_code", "SUCCESS");
        answer.put("return_code", "SUCCESS");
        answer.put("trade_state", "SUCCESS");
        answer.put("return_msg", "OK");
        login.answer(PATH, login.signedPayAnswer(answer));

        TopListBean template = new TopListBean();
        template.setActivityId("A1");
        template.setItemId("T1");
        template.setGiveMoney(20);
        PayInfoBean bean = new PayInfoBean();
        bean.setPayCode("D001");
        bean.setPayMoney("100");
        bean.setTitle("充值");
        bean.setErpCardNo("VIP9");
        bean.setRechargeUserId("M9");
        bean.setDataTitle("充100送20");
        bean.setTopListBean(template);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeScanActivity.class)
                .putExtra("numdle_pay_money", bean);
        return Robolectric.buildActivity(RechargeScanActivity.class, intent).setup().get();
    }
}
