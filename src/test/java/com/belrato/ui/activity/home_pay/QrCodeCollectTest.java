/*
 * Reaches CodeMoneyActivity through the calculator with 8.8 and 微信 chosen, and checks the QR code
 * shown from the pay server's signed answer. The answer fields come from answer(), are signed by
 * login.signedPayAnswer and are registered for PATH before the screen asks for them. One test
 * keeps the signed answer intact and expects the code image; the other changes a value after
 * signing and expects the error text with code 40202 in place of the image.
 */
package com.belrato.ui.activity.home_pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrato.R;
import com.belrato.testing.ShopLogin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * J19: collecting from the home's 收款码 by showing a QR code (CodeMoneyActivity): the pay server's signed answer
 * carries the code to show; a tampered answer shows the error instead.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeCollectTest {
    /**
     * The pay request path: answered by the login, and its recorded requests are read to check the
     * amount sent.
     */
    private static final String PATH = "api/Pay/mDynamicOrder";
    private ShopLogin login;

    @After
    public void tearDown() {
        // login is only set inside the tests, so it can still be null here.
        if (login != null) login.stop();
    }

    /** Home → 收款码 → 8.8 keyed in, 微信 chosen → 确认收款 → the QR code. */
    private CodeMoneyActivity open() {
        CalculatorActivity calculator = PayAmountRulesTest.openCalculator();
        // Keys and buttons are found by their visible text, so relabelling one breaks this path.
        for (String key : new String[]{"8", ".", "8", "微信", "确认收款"}) {
            ShopLogin.tapText(calculator, key);
        }
        return (CodeMoneyActivity) ShopLogin.next(calculator);
    }

    /**
     * A fresh map per call; the fields are signed as a whole, so changing any value after signing
     * makes the check fail.
     */
    private Map<String, String> answer() {
        Map<String, String> fields = new HashMap<>();
        fields.put("return_code", "SUCCESS");
        fields.put("trade_state", "SUCCESS");
        fields.put("qr_code_url", "https://qr.example/pay/123");
        return fields;
    }

    @Test
    public void signedAnswerShowsTheCode() throws Exception {
        login = ShopLogin.login("coupons");
        login.answer(PATH, login.signedPayAnswer(answer()));
        CodeMoneyActivity activity = open();
        assertEquals("使用微信扫码支付", ((TextView) activity.findViewById(R.id.tv_qr_code_title)).getText().toString());
        ImageView code = activity.findViewById(R.id.iv_code_image);
        // the layout's placeholder is a shape; the code arrives as a bitmap (maybe already during start)
        assertTrue(ShopLogin.screenText(activity), ShopLogin.waitFor(() -> code.getDrawable() instanceof android.graphics.drawable.BitmapDrawable));
        assertEquals(View.VISIBLE, code.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_code_error).getVisibility());
        // 8.8 is sent with two decimals as "8.80".
        assertTrue(login.sent(PATH).get(0).body.contains("\"total_amount\":\"8.80\""));
    }

    @Test
    public void tamperedAnswerShowsTheError() throws Exception {
        login = ShopLogin.login("coupons");
        // Replacing part of the URL after signing leaves the signature as it was, so the screen
        // must detect the change and show error 40202.
        login.answer(PATH, login.signedPayAnswer(answer()).replace("pay/123", "pay/666"));
        CodeMoneyActivity activity = open();
        assertTrue(ShopLogin.waitFor(() -> ((TextView) activity.findViewById(R.id.tv_code_error)).getText().toString().contains("40202")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_code_error).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_code_image).getVisibility());
    }
}
