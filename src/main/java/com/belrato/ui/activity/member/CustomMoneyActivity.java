/*
 * Screen where the user types a custom money amount, which is checked against a minimum passed in
 * by the caller and then returned. initView reads the minimum from the "custom_money_min" extra,
 * builds a coloured prompt, focuses the MoneyEditText and asks KeyBoard to show the soft keyboard
 * after a 300 ms delay. The confirm button validates the text and, if it passes, returns it as the
 * "money" double extra with result code 1 and finishes. The delay timer sits in a static field
 * shared by every instance and is cancelled in onDestroy.
 */
package com.belrato.ui.activity.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrato.R;
import com.belrato.ui.weight.MoneyEditText;
import com.cybevo.common.base.activity.BasicActivity;
import com.cybevo.common.utils.common.KeyboardUtils;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.text.SpannableStringUtils;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.custom_view.ToolBarView;

import java.util.Timer;
import java.util.TimerTask;

public class CustomMoneyActivity extends BasicActivity {
    @BindView(R.id.met_money_custom)
    MoneyEditText metMoneyCustom;
    @BindView(R.id.but_sure_money)
    Button butSureMoney;
    @BindView(R.id.tbv_custor_money)
    ToolBarView tbvCustorMoney;
    @BindView(R.id.tv_Pay_Money_Msg)
    TextView tvPayMoneyMsg;
    /**
     * Because it is static, each KeyBoard call replaces the timer stored by an earlier call, and
     * onDestroy cancels whichever one is current.
     */
    private static Timer timer;
    /**
     * Lower bound taken from the launching intent. getDouble returns 0.0 when the key is absent,
     * and then any non-zero amount passes the minimum check.
     */
    private double customMoneyMin;

    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras();
        customMoneyMin = extras.getDouble("custom_money_min");
        SpannableStringBuilder builder = null;
        // The minimum is appended in the highlight colour only when it equals 1E7 exactly. With a
        // minimum of 50, for example, the else branch runs and the prompt shows no figure, but
        // onViewClicked still enforces the 50.
        if (customMoneyMin > 0 && customMoneyMin == 1E7) {
            builder = SpannableStringUtils.getBuilder(Utils.getString(R.string.place_input_recharge_money))
                    .setForegroundColor(Utils.getColor(R.color.color_333333))
                    .append(String.format(Utils.getString(R.string.rechargeMinMoney), customMoneyMin))
                    .setForegroundColor(Utils.getColor(R.color.color_258FFA)).create();
        } else {
            builder = SpannableStringUtils.getBuilder(Utils.getString(R.string.place_input_recharge_money))
                    .setForegroundColor(Utils.getColor(R.color.color_333333)).create();
        }
        tvPayMoneyMsg.setText(builder);
        // Focus is set before the keyboard is requested because showSoftInput acts on the view
        // that has input focus.
        metMoneyCustom.setFocusable(true);
        metMoneyCustom.setFocusableInTouchMode(true);
        metMoneyCustom.requestFocus();
        KeyBoard(metMoneyCustom, "open");
    }

    /**
     * @param txtSearchKey the input field the soft keyboard is shown for
     * @param status       控制软键盘的打开和关闭 close：关闭软键盘，open：打开软键盘
     */
    public static void KeyBoard(final EditText txtSearchKey, final String status) {
        // The task runs 300 ms later on the Timer's own background thread, not on the UI thread.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager m = (InputMethodManager) txtSearchKey.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // Any status other than "open" hides the keyboard, so an unknown value behaves
                // like "close".
                if ("open".equals(status)) {
                    // SHOW_FORCED keeps the keyboard up until it is explicitly hidden.
                    m.showSoftInput(txtSearchKey, InputMethodManager.SHOW_FORCED);
                } else {
                    m.hideSoftInputFromWindow(txtSearchKey.getWindowToken(), 0);
                }
            }
        }, 300);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_recharge_layout;
    }

    @OnClick(R.id.but_sure_money)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.but_sure_money) {
            String editText = metMoneyCustom.getMoneyText();
            // An empty field, or text that saveDouble turns into zero, is rejected with a toast
            // before the minimum is checked.
            if (TextUtils.isEmpty(editText) || Utils.saveDouble(editText) == 0) {
                ToastTools.showToast("请输入支付金额");
                return;
            }
            // Example: with customMoneyMin 100, an entry of 99.5 shows the minimum alert and keeps
            // the screen open. An entry of 100 passes because the test is strictly less-than.
            if (Utils.saveDouble(editText) < customMoneyMin) {
                ToastTools.showToast(String.format(Utils.getString(R.string.rechargeAlertMinMoney), customMoneyMin));
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("money", Utils.saveDouble(editText));
            // The caller must match result code 1, which is neither RESULT_OK (-1) nor
            // RESULT_CANCELED (0).
            setResult(1, intent);
            KeyboardUtils.closeKeyboardCommAct(this);
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the shared static timer so a pending show or hide task does not run after the
        // activity is destroyed.
        timer.cancel();
        KeyboardUtils.closeKeyboardCommAct(this);
    }
}
