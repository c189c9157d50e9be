/*
 * Collects a payment from the home's 云收银: the amount 12.5 is keyed in, and the customer's pay code
 * is given to QrCodeRechargeActivity's scanner. The test acts as the pay server:
 * login.signedPayAnswer signs the answer, and the app's request is checked with the app's public
 * key over an HMAC worked out in hmacOfRequest. Further tests change a field after signing, change
 * the app's AESKey after login, present codes that are not pay codes, and open a scanner whose
 * bean asks for the code choice. payRequest finds the pay call among all recorded requests, and
 * every check on the request waits until one has been recorded.
 */
package com.belrato.ui.activity.home_pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.belrato.R;
import com.belrato.testing.ShopLogin;
import com.belrato.ui.activity.MainActivity;
import com.cybevo.common.utils.database.SPUtils;
import com.cybevo.common.bean.base.PayInfoBean;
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

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import server.StandInServer;

/**
 * J18: collecting a payment from the home's 云收银 by scanning the customer's pay code (QrCodeRechargeActivity), with the
 * test as pay server: it checks the app's signed request and answers with a signed answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanCollectTest {
    /**
     * Matched with endsWith, so the full URL may carry a prefix before this path.
     */
    private static final String PAY_PATH = "api/JdsPay/mAuthPay";
    /**
     * 18 digits with the WeChat prefix: a code the scanner accepts and charges on the WX channel.
     */
    private static final String WX_CODE = "134567890123456789";
    private ShopLogin login;

    @After
    public void tearDown() {
        // login is only set inside the tests, so it can still be null here.
        if (login != null) login.stop();
    }

    /** Home → 云收银 (with a default desk) → the amount 12.5 keyed in → 确认收款 → the scanner. */
    private QrCodeRechargeActivity openScanner() {
        Application app = RuntimeEnvironment.getApplication();
        // Camera for the scanner, location for the path through the home; all granted before
        // MainActivity is built.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        PayAmountRulesTest.chooseDefaultDesk();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // tv_proceeds_layout is the 云收银 entry, not the 收款码 one PayAmountRulesTest uses, and it
        // leads to the scanner instead of the QR code.
        ShopLogin.tap(main.findViewById(R.id.tv_proceeds_layout));
        Activity keypad = ShopLogin.next(main);
        // Keys 1, 2, ., 5 give 12.5, and tv_sure_send confirms it.
        for (int key : new int[]{R.id.tv_calculator_one, R.id.tv_calculator_two, R.id.tv_calculator_dot,
                R.id.tv_calculator_five, R.id.tv_sure_send}) {
            ShopLogin.tap(keypad.findViewById(key));
        }
        QrCodeRechargeActivity scanner = (QrCodeRechargeActivity) ShopLogin.next(keypad);
        return scanner;
    }

    /**
     * out_trade_no is the field the tampering test changes after signing.
     */
    private Map<String, String> successFields() {
        Map<String, String> fields = new HashMap<>();
        fields.put("result_code", "SUCCESS");
        fields.put("return_code", "SUCCESS");
        fields.put("trade_state", "SUCCESS");
        fields.put("return_msg", "OK");
        fields.put("out_trade_no", "jds000001");
        return fields;
    }

    /**
     * Searches every recorded request and returns the first pay call, or null while none has been
     * sent, so it can be polled.
     */
    private StandInServer.Request payRequest() {
        for (StandInServer.Request r : login.server.requests()) {
            if (r.path.endsWith(PAY_PATH)) return r;
        }
        return null;
    }

    @Test
    public void scannedWeChatCodeIsChargedWithASignedRequest() throws Exception {
        login = ShopLogin.login("coupons");
        login.answer(PAY_PATH, login.signedPayAnswer(successFields()));
        QrCodeRechargeActivity activity = openScanner();
        ZXingView scanner = activity.findViewById(R.id.mQRCodeView);

        assertTrue(scanner.presentCode(WX_CODE));
        assertTrue(ShopLogin.waitFor(() -> payRequest() != null));
        assertTrue(ShopLogin.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertNull(ShadowToast.getTextOfLatestToast());

        JsonObject sent = JsonParser.parseString(payRequest().body).getAsJsonObject();
        // mch_id carries the default desk id D001 stored by chooseDefaultDesk.
        assertEquals("D001", sent.get("mch_id").getAsString());
        assertEquals(WX_CODE, sent.get("auth_code").getAsString());
        assertEquals("WX", sent.get("channel_type").getAsString());
        // 12.5 is sent with two decimals as "12.50".
        assertEquals("12.50", sent.get("pay_amount").getAsString());
        // the server checks the request's signature with the app's key from the login answer
        String sign = URLDecoder.decode(sent.get("sign").getAsString(), "UTF-8");
        Signature check = Signature.getInstance("SHA256withRSA");
        check.initVerify(login.appKeys.getPublic());
        // What is signed is the upper-case hex HMAC of the request, not the JSON body itself.
        check.update(hmacOfRequest(sent).getBytes(StandardCharsets.UTF_8));
        assertTrue(check.verify(Base64.getDecoder().decode(sign)));

        Intent next = shadowOf(activity).getNextStartedActivity();
        // Compared by class name, so the result screen class itself is never referenced.
        assertEquals("com.belrato.ui.activity.home_pay.ScanPayActivity", next.getComponent().getClassName());
        PayInfoBean result = (PayInfoBean) next.getSerializableExtra("numdle_pay_money");
        assertTrue(result.isPaySuccess());
        assertEquals("WX", result.getPayWay());
    }

    @Test
    public void tamperedAnswerIsRefused() throws Exception {
        login = ShopLogin.login("coupons");
        String signed = login.signedPayAnswer(successFields());
        // Changing out_trade_no after signing leaves an answer whose signature no longer matches
        // its fields.
        login.answer(PAY_PATH, signed.replace("jds000001", "jds999999"));
        QrCodeRechargeActivity activity = openScanner();
        ZXingView scanner = activity.findViewById(R.id.mQRCodeView);

        scanner.presentCode(WX_CODE);
        // The answer's return_msg "OK" still shows as a toast even though the answer is refused.
        assertTrue(ShopLogin.waitFor(() -> "OK".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(payRequest() != null);
        // The progress dialog is closed on refusal as well.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        PayInfoBean result = (PayInfoBean) shadowOf(activity).getNextStartedActivity().getSerializableExtra("numdle_pay_money");
        // The result screen gets a bean marked as failed.
        assertFalse(result.isPaySuccess());
    }

    @Test
    public void shopKeysOfAnotherLoginAreRefused() throws Exception {
        login = ShopLogin.login("coupons");
        QrCodeRechargeActivity activity = openScanner();
        // the app's session key changed since the shop keys were encrypted for the login
        SPUtils.putString(RuntimeEnvironment.getApplication(), "AESKey", "0123456789abcdef");
        ZXingView scanner = activity.findViewById(R.id.mQRCodeView);

        scanner.presentCode(WX_CODE);
        // The toast is read right after presentCode with no waiting, so this refusal happens
        // before any request is made.
        assertEquals("参数不合法(错误码:40205)", ShadowToast.getTextOfLatestToast());
        // Lets pending work run, so a late request would show in the next check.
        ShopLogin.settle();
        assertEquals(null, payRequest());
        PayInfoBean result = (PayInfoBean) shadowOf(activity).getNextStartedActivity().getSerializableExtra("numdle_pay_money");
        assertFalse(result.isPaySuccess());
        // The same error text reaches the result screen as the failure cause.
        assertEquals("参数不合法(错误码:40205)", result.getPayFailedCause());
    }

    @Test
    public void codesThatAreNotPayCodesAreRefused() throws Exception {
        login = ShopLogin.login("coupons");
        QrCodeRechargeActivity activity = openScanner();
        ZXingView scanner = activity.findViewById(R.id.mQRCodeView);
        String refused = activity.getString(R.string.place_scan_zfb_wx);
        // not numeric; numeric but no WeChat/Alipay prefix; WeChat prefix but 17 digits
        for (String code : new String[]{"ABC123", "991234567890123456", "13456789012345678"}) {
            ShadowToast.reset();
            // presentCode returns true even for refused codes; the refusal shows only as the
            // toast.
            assertTrue(code, scanner.presentCode(code));
            assertEquals(code, refused, ShadowToast.getTextOfLatestToast());
        }
        ShopLogin.settle();
        assertEquals(null, payRequest());
        // peek leaves the queue as it is; null proves no refused code opened a screen.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }

    /**
     * The code choice of a scanner whose bean asks for it (isShowClick, as CodeMoneyActivity's sets):
     * 支付宝码 shows an Alipay code for the amount. The keypad's scanner hides the choice, and its word has no room.
     */
    @Test
    public void theCodeChoiceShowsACodeForTheAmount() throws Exception {
        login = ShopLogin.login("coupons");
        QrCodeRechargeActivity plain = openScanner();
        View choice = plain.findViewById(R.id.iBut_zfb_code);
        assertFalse(choice.isShown());
        // The choice's parent child at index 1 has height 0, so its text takes no room while
        // hidden.
        assertEquals(0, ((ViewGroup) choice.getParent()).getChildAt(1).getHeight());
        PayInfoBean bean = (PayInfoBean) plain.getIntent().getSerializableExtra("numdle_pay_money");
        // The bean is taken from the keypad scanner's own intent, so it still holds 12.5, and only
        // the flag changes before a second scanner opens with it.
        bean.setIsShowClick(true);
        QrCodeRechargeActivity scanner = ShopLogin.open(QrCodeRechargeActivity.class, new Intent().putExtra("numdle_pay_money", bean));
        ShopLogin.tapText(scanner, "支付宝码");
        Activity code = ShopLogin.next(scanner);
        assertEquals(CodeMoneyActivity.class, code.getClass());
        PayInfoBean sent = (PayInfoBean) code.getIntent().getSerializableExtra("numdle_pay_money");
        assertEquals("ALI", sent.getPayWay());
        // The amount goes on as "12.5", the way the keypad passed it, not in the two-decimal
        // request format.
        assertEquals("12.5", sent.getPayMoney());
    }

    /** The server's own HMAC of a request: sorted non-empty fields but sign, "&key=" jDSRSA. */
    private String hmacOfRequest(JsonObject sent) throws Exception {
        // TreeMap orders the keys by natural String order, the order the signed text is built in.
        java.util.TreeMap<String, String> sorted = new java.util.TreeMap<>();
        for (String key : sent.keySet()) {
            // sign and JSON null fields are left out, since they are not part of the signed text.
            if (!key.equals("sign") && !sent.get(key).isJsonNull()) sorted.put(key, sent.get(key).getAsString());
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            // Empty values are skipped, and '&' goes only between pairs; for example, a=1, b=""
            // and c=3 give "a=1&c=3".
            if (e.getValue().isEmpty()) continue;
            if (text.length() > 0) text.append('&');
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        // The key is appended after all fields, and the same string is the HMAC key, so the text
        // ends "...&key=" plus jdsRsa.
        text.append("&key=").append(login.jdsRsa);
        javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
        mac.init(new javax.crypto.spec.SecretKeySpec(login.jdsRsa.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        // b & 0xff keeps bytes above 127 from turning negative, and %02x writes each byte as two
        // lower-case hex digits before the upper-casing below.
        for (byte b : mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b & 0xff));
        return hex.toString().toUpperCase();
    }
}
