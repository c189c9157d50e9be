/*
 * Drives the calculator keypad reached from the home's 收款码 and reads the toast each refused amount
 * shows, then checks what a good amount sends on to CodeMoneyActivity. press opens the keypad
 * lazily on first use, so every test starts on a fresh keypad. chooseDefaultDesk and
 * openCalculator are static because QrCodeCollectTest, RechargeScanTest and ScanCollectTest use
 * them to reach the same screens. The last test checks the custom recharge amount screen against
 * the minimum from the recharge answer.
 */
package com.belrato.ui.activity.home_pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.belrato.R;
import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.belrato.ui.activity.MainActivity;
import com.cybevo.common.bean.db.PayDefaultCashierDeskBean;
import com.cybevo.common.dao.search.DefaultCashierDeskDao;
import com.cybevo.common.dao.search.GetUserInfo;
import com.cybevo.common.utils.database.SPUtils;
import com.cybevo.common.bean.base.PayInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The amount rules of the calculator keypad (J19): empty and zero amounts, the 50000 cap, more
 * than two decimals, a negative result; a good amount goes on to the QR code with the channel.
 * And the custom recharge amount (J20): empty, zero and under the minimum are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PayAmountRulesTest extends LoggedInTest {
    public PayAmountRulesTest() {
        super("coupons");
    }

    /**
     * Null at the start of each test, because JUnit makes a new instance per test method.
     */
    private CalculatorActivity calculator;

    /** The desk D001 chosen as the default, with no reminder to choose one. */
    static void chooseDefaultDesk() {
        PayDefaultCashierDeskBean desk = new PayDefaultCashierDeskBean();
        desk.setDefaultCashierDeskId("D001");
        assertTrue(new DefaultCashierDeskDao().insertSearch(desk));
        SPUtils.putBoolean(RuntimeEnvironment.getApplication(), "pay_is_hint_default_code", false);
    }

    /** Home → 收款码 (with a default desk, no reminder) → the calculator keypad. */
    static CalculatorActivity openCalculator() {
        chooseDefaultDesk();
        // Granted on the application before MainActivity is built, so any location check on the
        // way to the keypad sees them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShopLogin.tap(main.findViewById(R.id.tv_proceeds_code));
        return (CalculatorActivity) ShopLogin.next(main);
    }

    private void press(int... ids) {
        // The first press of a test opens the keypad, so every key sequence runs on the same fresh
        // calculator.
        if (calculator == null) calculator = openCalculator();
        for (int id : ids) ShopLogin.tap(calculator.findViewById(id));
    }

    private String pressSure() {
        // Cleared first, so the returned text belongs to this press; null means the press showed
        // no toast at all.
        ShadowToast.reset();
        press(R.id.tv_sure_send);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void emptyAndZeroAmountsAreRefused() {
        assertEquals("请设置金额", pressSure());
        // A zero followed by tv_calculator_both_add still gives an amount of zero, which is
        // refused like an empty one.
        press(R.id.tv_calculator_zero, R.id.tv_calculator_both_add);
        assertEquals("请设置金额", pressSure());
        // peek leaves the queue as it is; null proves neither refused press opened a screen.
        assertNull(shadowOf(calculator).peekNextStartedActivity());
    }

    @Test
    public void amountsOverTheCapAreRefused() {
        // Keys 5, 0, 0, 0, 1 make 50001, one above the 50000 cap.
        press(R.id.tv_calculator_five, R.id.tv_calculator_zero, R.id.tv_calculator_zero,
                R.id.tv_calculator_zero, R.id.tv_calculator_one);
        assertEquals("单笔收款最高金额为50000", pressSure());
        assertNull(shadowOf(calculator).peekNextStartedActivity());
    }

    @Test
    public void aThirdDecimalIsRefused() {
        // 1.23 already has two decimals, so the next digit is refused at once, before 确认.
        press(R.id.tv_calculator_one, R.id.tv_calculator_dot, R.id.tv_calculator_two, R.id.tv_calculator_three);
        ShadowToast.reset();
        press(R.id.tv_calculator_four);
        assertEquals("只能输入两位小数", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNegativeResultIsRefused() {
        // 5 − 9 gives −4: the first 确认 refuses the negative result, and the second finds no amount
        // left and asks for one.
        press(R.id.tv_calculator_five, R.id.tv_calculator_subtract, R.id.tv_calculator_nine);
        assertEquals(calculator.getString(R.string.result_minus), pressSure());
        assertEquals("请设置金额", pressSure());
    }

    @Test
    public void aGoodAmountGoesToTheQrCodeWithTheChosenChannel() {
        // Keys 1, 2, ., 5 make 12.5; with 支付宝 chosen, the bean carries ALI as pay way and the
        // default desk D001 as pay code.
        press(R.id.tv_calculator_one, R.id.tv_calculator_two, R.id.tv_calculator_dot, R.id.tv_calculator_five);
        ShopLogin.tapText(calculator, "支付宝");
        // No toast at all means the amount passed every rule.
        assertNull(pressSure());
        Intent next = shadowOf(calculator).getNextStartedActivity();
        assertEquals(CodeMoneyActivity.class.getName(), next.getComponent().getClassName());
        PayInfoBean bean = (PayInfoBean) next.getSerializableExtra("numdle_pay_money");
        assertEquals("12.5", bean.getPayMoney());
        assertEquals("ALI", bean.getPayWay());
        assertEquals("D001", bean.getPayCode());
    }

    @Test
    public void customRechargeAmountsNeedAPositiveAmountOverTheMinimum() throws Exception {
        // minimumMoney 50 is the floor the custom amount is checked against.
        login.answer("api/Recharge/Common_Jds_Recharge", "{\"errcode\":10000,\"errmsg\":\"成功\",\"data\":{\"topList\":"
                + "[{\"itemId\":\"T1\",\"rechargeMoney\":100,\"giveMoney\":20}],\"minimumMoney\":50,\"isShowMoney\":1}}");
        login.user.setErpVersion("V9"); // recharge is for ERP shops
        GetUserInfo.getInstance().updateUserInfo(login.user);
        Activity recharge = ShopLogin.fromHome("会员充值");
        ShopLogin.assertShows(recharge, "自定义金额");
        ShopLogin.tapText(recharge, "自定义金额");
        Activity custom = ShopLogin.next(recharge);
        com.belrato.ui.weight.MoneyEditText money = custom.findViewById(R.id.met_money_custom);
        // All three entries count as no amount; the entry is the assert message, so a failure
        // names the value that slipped through.
        for (String entry : new String[]{"", "0", "0.00"}) {
            money.setText(entry);
            ShadowToast.reset();
            ShopLogin.tap(custom.findViewById(R.id.but_sure_money));
            assertEquals(entry, "请输入支付金额", ShadowToast.getTextOfLatestToast());
        }
        // MoneyEditText does not keep text with three decimals, so the field ends up empty.
        money.setText("12.345");
        assertEquals("", money.getText().toString());
        money.setText("49.99");
        ShopLogin.tap(custom.findViewById(R.id.but_sure_money));
        // 49.99 is under the minimum; the expected toast formats the minimum as the double 50.0,
        // as the screen does.
        assertEquals(String.format(custom.getString(R.string.rechargeAlertMinMoney), 50.0), ShadowToast.getTextOfLatestToast());
        money.setText("50.5");
        ShopLogin.tap(custom.findViewById(R.id.but_sure_money));
        assertTrue(custom.isFinishing());
        // An accepted amount ends the screen and goes back as the double extra "money"; 0.001 is
        // the tolerance for comparing doubles.
        assertEquals(50.5, shadowOf(custom).getResultIntent().getDoubleExtra("money", 0), 0.001);
    }
}
