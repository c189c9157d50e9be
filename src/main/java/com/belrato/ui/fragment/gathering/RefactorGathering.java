/*
 * Drives a payment-collection keypad screen. Digit, sign, dot and delete taps edit one expression
 * string, which is shown after every tap and holds at most one pending operation between two
 * numbers. Sign taps and the confirm button evaluate a complete expression through getCondition
 * and getResult. Negative results are rejected, and results of ten or more characters switch to
 * scientific notation. Confirming a plain amount above zero and up to 50000 stores it in the
 * PayInfoBean from the launch intent and routes on to a QR recharge screen, while a remark dialog
 * writes to the same bean.
 */
package com.belrato.ui.fragment.gathering;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belrato.R;
import com.belrato.ui.weight.LineTextView;
import com.cybevo.common.base.activity.BasicActivity;
import com.cybevo.common.bean.base.PayInfoBean;
import com.cybevo.common.utils.common.KeyboardUtils;
import com.cybevo.common.utils.common.LogUtils;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.dialog.CustomDialog;
import com.cybevo.common.utils.toast.ToastTools;

import java.util.Locale;

/**
 * Each keypad button, the confirm button and the remark label send their taps to this one onClick,
 * which picks a handler by view id.
 */
public class RefactorGathering extends BasicActivity implements View.OnClickListener {
    private ImageButton delete_btn;
    private LineTextView subtract_btn;
    private LineTextView plus_btn;
    private LineTextView multiply_btn;
    private LineTextView num0;
    private LineTextView num1;
    private LineTextView num2;
    private LineTextView num3;
    private LineTextView num4;
    private LineTextView num5;
    private LineTextView num6;
    private LineTextView num7;
    private LineTextView num8;
    private LineTextView num9;
    private LineTextView num00;
    private LineTextView dot_btn;
    private TextView butSureScanLayout;
    private TextView mResultText;
    /**
     * The whole expression as typed, such as "12+3.5". Every handler reads and rewrites it, and
     * setShowText copies it to the result view.
     */
    private String existedText = "";
    // 是否已经运算过了
    private boolean isCounted = false;
    // 是否已-开头
    private boolean startWithOperator = false;
    // 是否已负数开头
    private boolean startWithSubtract = false;
    // 不是以+,-开头
    private boolean noStartWithOperator = false;
    private TextView tvGatheringMoney;
    /**
     * Filled in onStart from the launch intent's extras. The remark dialog and the confirm path
     * write into it, so both expect onStart to have run.
     */
    private PayInfoBean payInfoBean;
    private TextView tv_input_record_layout;

    /**
     * Kept as a field because the remark dialog's button listeners are set before the dialog
     * exists and dismiss it through this reference when clicked.
     */
    private CustomDialog build;
    private TextView codeCashierDesk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the display awake while this screen is in the window, so the keypad stays visible
        // during collection.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refautor_layout;
    }

    @Override
    protected void initView() {
        mResultText = findViewById(R.id.tv_result);
        delete_btn = findViewById(R.id.tv_calculator_delete);
        plus_btn = findViewById(R.id.tv_calculator_add);
        subtract_btn = findViewById(R.id.tv_calculator_subtract);
        multiply_btn = findViewById(R.id.tv_calculator_multiply);
        num0 = findViewById(R.id.tv_calculator_zero);
        num1 = findViewById(R.id.tv_calculator_one);
        num2 = findViewById(R.id.tv_calculator_two);
        num3 = findViewById(R.id.tv_calculator_three);
        num4 = findViewById(R.id.tv_calculator_four);
        num5 = findViewById(R.id.tv_calculator_five);
        num6 = findViewById(R.id.tv_calculator_six);
        num7 = findViewById(R.id.tv_calculator_seven);
        num8 = findViewById(R.id.tv_calculator_eight);
        num9 = findViewById(R.id.tv_calculator_nine);
        num00 = findViewById(R.id.tv_calculator_both_add);
        dot_btn = findViewById(R.id.tv_calculator_dot);
        tvGatheringMoney = findViewById(R.id.tv_gathering_money);
        butSureScanLayout = findViewById(R.id.tv_sure_send);
        tv_input_record_layout = findViewById(R.id.tv_input_record_layout);
        codeCashierDesk = findViewById(R.id.TvCodeCashierDesk);
        // Seeds the expression from whatever text the result view starts with, so the first tap
        // edits that value.
        existedText = mResultText.getText().toString();

        setListener();
    }

    /**
     * Wires the keypad, confirm and remark views to onClick. The cashier and amount labels are
     * display-only and get no listener.
     */
    protected void setListener() {
        delete_btn.setOnClickListener(this);
        plus_btn.setOnClickListener(this);
        subtract_btn.setOnClickListener(this);
        multiply_btn.setOnClickListener(this);
        num0.setOnClickListener(this);
        num1.setOnClickListener(this);
        num2.setOnClickListener(this);
        num3.setOnClickListener(this);
        num4.setOnClickListener(this);
        num5.setOnClickListener(this);
        num6.setOnClickListener(this);
        num7.setOnClickListener(this);
        num8.setOnClickListener(this);
        num9.setOnClickListener(this);
        dot_btn.setOnClickListener(this);
        num00.setOnClickListener(this);
        butSureScanLayout.setOnClickListener(this);
        tv_input_record_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Digit keys go through isOverRange, which applies the length and decimal limits and
        // returns the new text. The other keys change the text or open a dialog or screen
        // themselves.
        switch (v.getId()) {
            case R.id.tv_calculator_zero:
                existedText = isOverRange(existedText, "0");
                break;
            case R.id.tv_calculator_one:
                existedText = isOverRange(existedText, "1");
                break;
            case R.id.tv_calculator_two:
                existedText = isOverRange(existedText, "2");
                break;
            case R.id.tv_calculator_three:
                existedText = isOverRange(existedText, "3");
                break;
            case R.id.tv_calculator_four:
                existedText = isOverRange(existedText, "4");
                break;
            case R.id.tv_calculator_five:
                existedText = isOverRange(existedText, "5");
                break;
            case R.id.tv_calculator_six:
                existedText = isOverRange(existedText, "6");
                break;
            case R.id.tv_calculator_seven:
                existedText = isOverRange(existedText, "7");
                break;
            case R.id.tv_calculator_eight:
                existedText = isOverRange(existedText, "8");
                break;
            case R.id.tv_calculator_nine:
                existedText = isOverRange(existedText, "9");
                break;
            case R.id.tv_calculator_both_add:
                existedText = isOverRange(existedText, "00");
                break;
            case R.id.tv_sure_send:
                butSureOnclick();
                break;
            case R.id.tv_input_record_layout:
                showRemarkDialog();
                break;
            case R.id.tv_calculator_add:
                // The first argument is the tapped sign, and the other two are the competing signs
                // it may replace at the end of the text.
                setAddOnclick("+", "-", "×");
                break;
            case R.id.tv_calculator_subtract:
                setAddOnclick("-", "+", "×");
                break;
            case R.id.tv_calculator_multiply:
                setAddOnclick("×", "+", "-");
                break;
            case R.id.tv_calculator_delete:
                setDeleteOnclick();
                break;
            case R.id.tv_calculator_dot:
                setBotOnclick();
                break;
        }
        // Runs after every tap, including ones that changed nothing, so the result view and button
        // label keep matching existedText.
        setShowText();
    }

    private void showRemarkDialog() {
        View view1 = Utils.getLayoutID(R.layout.dialog_remark_money_layout);
        customView(view1);
        // customView has already captured this field in its listeners. The assignment here happens
        // before any click can reach them.
        build = new CustomDialog.Builder(RefactorGathering.this)
                .setStyle(R.style.MyDialogStyle)
                .setView(view1)
                .setAnimation(R.style.popupAnimation)
                .build();
        build.show();
        // Closes the soft keyboard however the dialog goes away, including a dismissal that
        // bypasses the buttons.
        build.setOnDismissListener(dialog1 -> KeyboardUtils.closeWhenOncreate(RefactorGathering.this));
    }

    private void customView(View view1) {
        EditText editText = view1.findViewById(R.id.et_add_gathering_record);
        String trim = tv_input_record_layout.getText().toString().trim();
        // The remark label shows the add-record prompt until a remark is set. Only a real remark
        // is copied into the edit box, with the cursor placed after it.
        if (!Utils.getString(R.string.add_record).equals(trim)) {
            editText.setText(trim);
            editText.setSelection(trim.length());
        }
        TextView viewById = view1.findViewById(R.id.but_sure_remark);
        TextView viewById1 = view1.findViewById(R.id.but_cancel_remark);
        viewById1.setOnClickListener(v -> {
            KeyboardUtils.closeWhenOncreate(RefactorGathering.this);
            build.dismiss();
        });
        viewById.setOnClickListener(v -> {
            String trim1 = editText.getText().toString().trim();
            build.dismiss();
            KeyboardUtils.closeWhenOncreate(RefactorGathering.this);
            // An empty entry restores the prompt on the label and leaves the remark already stored
            // in the bean as it was.
            if (!TextUtils.isEmpty(trim1)) {
                payInfoBean.setPayRemark(trim1);
                tv_input_record_layout.setText(trim1);
            } else {
                tv_input_record_layout.setText(Utils.getString(R.string.add_record));
            }
        });
    }

    // 确认收款
    private void butSureOnclick() {
        // Any sign in the text makes this button act as settle: it evaluates the expression
        // instead of paying.
        if (existedText.contains("+") || existedText.contains("×") || existedText.contains("-")) {// 提交
            String result = getResult();
            // The checked slice runs from the dot up to, but not including, the last character.
            // "12.345" gives ".34" of length 3 and is refused, while "12.34" gives ".3" and
            // passes.
            if (result.contains(".")) {// 校验小数点后的位数
                String substring = result.substring(result.indexOf("."), result.length() - 1);
                if (substring.length() > 2) {// 超过两位
                    ToastTools.showToast(Utils.getString(R.string.place_examine_money));
                    return;
                }
            }
            // A result such as "3-5", which evaluates to -2, is not accepted as an amount, and the
            // text resets to "0".
            if (Double.valueOf(result) < 0) {// 两个-号结算为负值,拦住为0
                ToastTools.showToast(Utils.getString(R.string.result_minus));
                existedText = "0";
                setShowText();
                return;
            }
            existedText = result;
            // Marks the text as a finished result, so the next digit replaces it in isOverRange
            // and the next dot starts "0." in setBotOnclick.
            isCounted = true;
            if (result.contains("+") || existedText.contains("-") || existedText.contains("×") || existedText.contains("÷")) {
                existedText = existedText.substring(0, existedText.length() - 1);
            }
            tvGatheringMoney.setText("收款金额 : " + existedText);
        } else {
            // Without a sign the text is the amount itself. An empty text or any zero value such
            // as "0.00" is refused before the upper limit is checked.
            if (TextUtils.isEmpty(existedText) || Double.parseDouble(existedText) == 0) {
                ToastTools.showToast("请设置金额");
            } else if (Double.valueOf(existedText) > 50000) {
                ToastTools.showToast("单笔收款最高金额为50000");
            } else {
                payInfoBean.setPayMoney(existedText);
                payInfoBean.setTitle("收款");
                Bundle bundle = new Bundle();
                // The bundle passed to the route uses the same extra key that onStart reads,
                // carrying the bean with its amount and title set.
                bundle.putSerializable("numdle_pay_money", payInfoBean);
                ARouter.getInstance().build("/erp/QrCodeRechargeActivity").with(bundle).navigation(RefactorGathering.this);
            }
        }
    }

    // 删除
    private void setDeleteOnclick() {
        // Turns the division marker returned by getResult back into a zero.
        if (("error").equals(existedText)) {
            existedText = "0";
        } else if (existedText.length() > 0) {
            // A single remaining character becomes "0" rather than an empty text, and an already
            // empty text is left alone.
            if (existedText.length() == 1) {
                existedText = "0";
            } else {
                existedText = existedText.substring(0, existedText.length() - 1);
            }
        }
    }

    // 运算加减
    private void setAddOnclick(String param1, String param2, String param3) {
        // An "e" marks a scientific-notation result from getResult, and such a value is dropped to
        // "0" instead of being extended with a sign.
        if (!existedText.contains("e")) {
            // 如果不成立，继续输入运算符或者数字
            if (judgeExpression()) {// 如果为true,则需要等待结果展示
                String result = getResult();//如果输入的是负数,直接不予显示
                if (Double.parseDouble(result) < 0) {
                    ToastTools.showToast(Utils.getString(R.string.result_minus));
                    existedText = "0";
                    setShowText();
                    return;
                }
                existedText = result;
                if (!"error".equals(existedText)) {
                    existedText = existedText + param1;
                }
            } else {
                // Adding a sign continues from the shown result, so the text no longer counts as
                // finished.
                if (isCounted)
                    isCounted = false;
                // A trailing competing sign is swapped for the tapped one through String.replace,
                // which changes every occurrence of that sign. With "12+", a tap on × gives "12×".
                if (existedText.substring(existedText.length() - 1).equals(param2)) {
                    existedText = existedText.replace(param2, param1);
                } else if (existedText.substring(existedText.length() - 1).equals(param3)) {
                    existedText = existedText.replace(param3, param1);
                } else if ("÷".equals(existedText.substring(existedText.length() - 1))) {
                    existedText = existedText.replace("÷", param1);
                } else if (!existedText.substring(existedText.length() - 1).equals(param1)) {
                    existedText = existedText + param1;
                }
            }
        } else {
            existedText = "0";
        }
    }

    private void setShowText() {
        mResultText.setText(existedText);
        // The confirm button's label follows the text. It shows the settle label while a sign is
        // present, and the confirm label with an updated amount line otherwise.
        if (existedText.contains("+") || existedText.contains("×") || existedText.contains("-")) {// 计算中
            butSureScanLayout.setText(Utils.getString(R.string.close_an_account));
        } else {
            butSureScanLayout.setText(Utils.getString(R.string.sure_proceeds));
            tvGatheringMoney.setText("收款金额 : " + existedText);
        }
    }

    // 设置小数点
    private void setBotOnclick() {
        // Before any result has been shown, a dot is added only to an operand that has no dot and
        // fewer than nine characters.
        if (!isCounted) {// 未运算过时输入.
            // (无论## .##.还是.###是不允许的)
            // 表达式不存在
            String expressionOperator;
            if (!existedText.contains("+") && !existedText.contains("-") && !existedText.contains("×") && !existedText.contains("÷")) {
                expressionOperator = existedText;
                boolean contains = expressionOperator.contains(".");
                // For a plain number, "12" becomes "12.", while "12.5" or a nine-character number
                // ignores the tap.
                if (expressionOperator.length() < 9) {
                    if (contains) {
                        return;// 当前已经包含小数点,直接拦截
                    }

                    existedText = existedText + ".";
                } else {
                    return;
                }
            } else {// 输入的是表达式
                // The operand checked is the text after the first sign found, tried in the order
                // +, -, ×, ÷.
                if (existedText.contains("+")) {
                    expressionOperator = existedText.substring(existedText.indexOf("+") + 1);
                } else if (existedText.contains("-")) {
                    expressionOperator = existedText.substring(existedText.indexOf("-") + 1);
                } else if (existedText.contains("×")) {
                    expressionOperator = existedText.substring(existedText.indexOf("×") + 1);
                } else if (existedText.contains("÷")) {
                    expressionOperator = existedText.substring(existedText.indexOf("÷") + 1);
                } else {
                    expressionOperator = null;
                }
                boolean containsBot = expressionOperator.contains(".");
                if (expressionOperator.length() < 9) {
                    if (containsBot) {// 当前已经包含小数点,直接拦截
                        return;
                    }
                    // A dot right after a sign gets a leading zero, so "12+" becomes "12+0.".
                    if ("".equals(expressionOperator)) {
                        existedText = existedText + "0" + ".";
                    } else {
                        existedText = existedText + ".";
                    }
                } else {
                    return;
                }
            }
            isCounted = false;
        } else { // 计算完成后输入小数点
            // After a settled result, a dot starts a new number "0." rather than extending the
            // result.
            existedText = "0" + ".";
            isCounted = false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each start, not only the first, so the bean and cashier label are re-read from
        // the intent that launched this screen.
        Bundle extras = getIntent().getExtras();
        payInfoBean = (PayInfoBean) extras.getSerializable("numdle_pay_money");
        codeCashierDesk.setText(payInfoBean.getCodeCashierDesk());
        // Re-reads the shown text, which setShowText keeps equal to the expression, so existedText
        // and the view stay in step when the screen returns to the front.
        existedText = mResultText.getText().toString();
        tvGatheringMoney.setText("收款金额 : " + existedText);
    }

    // 获取计算结果
    private String getResult() {
        // Refreshes the three sign flags from the current text. When none of them is set, the text
        // holds no operation and is returned as it is.
        getCondition();
        if (startWithOperator || noStartWithOperator || startWithSubtract) {
            String firstNumber;
            String lastNumber;
            // Only the first sign found in the order +, ×, ÷, - is evaluated, with the operands
            // taken as the text before and after it.
            if (existedText.contains("+")) {
                firstNumber = existedText.substring(0, existedText.indexOf("+"));
                lastNumber = existedText.substring(existedText.indexOf("+") + 1);
                // An empty second operand, as in "12+", leaves the first operand as the result,
                // here "12".
                if (!"".equals(lastNumber)) {
                    // %f always yields six decimals, so 12.5+0.25 gives "12.750000", which
                    // subZeroAndDot trims to "12.75". Locale.US keeps the dot as the separator.
                    firstNumber = String.format(Locale.US, "%f", Double.parseDouble(firstNumber) + Double.parseDouble(lastNumber));
                    firstNumber = subZeroAndDot(firstNumber);
                }
            } else if (existedText.contains("×")) {
                firstNumber = existedText.substring(0, existedText.indexOf("×"));
                lastNumber = existedText.substring(existedText.indexOf("×") + 1);
                if (!"".equals(lastNumber)) {
                    firstNumber = String.format(Locale.US, "%f", Double.parseDouble(firstNumber) * Double.parseDouble(lastNumber));
                    firstNumber = subZeroAndDot(firstNumber);
                }
            } else if (existedText.contains("÷")) {
                firstNumber = existedText.substring(0, existedText.indexOf("÷"));
                lastNumber = existedText.substring(existedText.indexOf("÷") + 1);
                // A literal "0" divisor yields "error", which the delete key turns back into "0".
                if ("0".equals(lastNumber)) {// 如果除0，返回非法字符串
                    return "error";
                }
                if (!"".equals(lastNumber)) { // 被除数和除数不为0
                    firstNumber = String.format(Locale.US, "%f", Double.parseDouble(firstNumber) / Double.parseDouble(lastNumber));
                    firstNumber = subZeroAndDot(firstNumber);
                }
            } else if (existedText.contains("-")) {
                // 注意是分为第一次-和第二次-
                firstNumber = existedText.substring(0, existedText.lastIndexOf("-"));// 第一个数：这个-负号的情况，这个-减号的情况
                lastNumber = existedText.substring(existedText.lastIndexOf("-") + 1);// 第二个数
                if (!"".equals(lastNumber)) {
                    firstNumber = String.format(Locale.US, "%f", Double.parseDouble(firstNumber) - Double.parseDouble(lastNumber));
                    firstNumber = subZeroAndDot(firstNumber);
                }
            } else {
                firstNumber = null;
            }
            // Results of ten or more characters switch to scientific form with its plus removed.
            // For example, 999999999+1 gives "1000000000" and then "1.000000e09", whose "e" later
            // makes digit and sign taps reset the text.
            if (firstNumber.length() >= 10)
                firstNumber = String.format(Locale.US, "%e", Double.parseDouble(firstNumber)).replace("+", "");
            else if (firstNumber.contains(".")) {
                if (firstNumber.substring(0, firstNumber.indexOf(".")).length() >= 10)
                    firstNumber = String.format(Locale.US, "%e", Double.parseDouble(firstNumber)).replace("+", "");
            }
            return firstNumber;
        } else {
            return existedText;
        }
    }

    // 判断是否超过范围
    private String isOverRange(String existedText, String newInputNumber) {
        // When the text is a settled result, the new digit replaces it entirely.
        if (!isCounted) {// 没运算过就继续进行运算
            if (existedText.contains("e"))
                existedText = "0";
            // A lone "0" is cleared so the first digit replaces it instead of giving "05".
            if ("0".equals(existedText))
                existedText = "";
            if (existedText.contains("+") || existedText.contains("-") || existedText.contains("×") || existedText.contains("÷")) {// 更新运算表达式
                if (existedText.contains("+"))
                    newInputNumber = getSplitString(newInputNumber, existedText.split("[+]"));//小数的限值,位数的限制
                else if (existedText.contains("-"))
                    newInputNumber = getSplitString(newInputNumber, existedText.split("-"));
                else if (existedText.contains("×"))
                    newInputNumber = getSplitString(newInputNumber, existedText.split("×"));
                String currentNumber;//获取当前的操作数
                if (existedText.contains("+"))
                    currentNumber = existedText.substring(existedText.indexOf("+") + 1);
                else if (existedText.contains("-"))
                    currentNumber = existedText.substring(existedText.indexOf("-") + 1);
                else if (existedText.contains("×"))
                    currentNumber = existedText.substring(existedText.indexOf("×") + 1);
                else
                    currentNumber = null;
                // True only when the whole text is one sign, such as "-", so the first digit after
                // it is accepted without the length checks.
                if (("+").endsWith(existedText) || ("-").endsWith(existedText) || ("×").endsWith(existedText)) {// 如果运算符号在第一位,无论如何数字都要继续输入
                    existedText = existedText + newInputNumber;
                } else {
                    // Digits are appended while the second operand is under ten characters with a
                    // dot, or under nine without. "12+12345678" takes one more digit, while
                    // "12+123456789" takes none.
                    if (currentNumber.contains(".")) {// 小数
                        if (currentNumber.length() < 10) {
                            existedText = existedText + newInputNumber;
                        }
                    } else {
                        if (currentNumber.length() < 9) {
                            existedText = existedText + newInputNumber;
                        }
                    }
                }
            } else {
                if (existedText.contains(".")) {
                    // The slice includes the dot, so ".5" of length 2 still accepts a digit, while
                    // ".55" of length 3 triggers the two-decimal toast.
                    String substring = existedText.substring(existedText.indexOf("."), existedText.length());
                    if (substring.length() <= 2) {//小数的两位以内
                        if (existedText.length() < 10) {//总长度小于10
                            existedText = existedText + newInputNumber;
                        }
                    } else {
                        ToastTools.showToast("只能输入两位小数");
                    }
                } else {
                    // A whole number takes digits while it is shorter than nine characters.
                    if (existedText.length() < 9) {
                        existedText = existedText + newInputNumber;
                    }
                }
            }
            isCounted = false;
        } else {// 输入框内容已经运算过了就从头开始
            existedText = newInputNumber;
            isCounted = false;
        }
        return existedText;
    }

    private String getSplitString(String newInputNumber, String[] split) {
        // The check needs exactly two parts, so a text ending in its sign, like "5+", which splits
        // into one part, passes the digit through unchanged.
        if (split.length == 2) {
            String secondNumber = split[1];
            if (secondNumber.contains(".")) {//第二个数字包含小数点
                String substring2 = secondNumber.substring(secondNumber.indexOf("."), secondNumber.length());
                // A slice of at most two characters, such as ".2", means fewer than two decimals,
                // so the digit is kept. "1.25" gives ".25", and the digit is dropped with a toast.
                // The log calls do not affect the result.
                if (substring2.length() <= 2) {//两位以内
                    LogUtils.d("-----------------------------------");
                } else {
                    //超过两位小数
                    LogUtils.d("------===========--------");
                    ToastTools.showToast("只能输入两位小数");
                    newInputNumber = "";
                }
            }
        }

        return newInputNumber;
    }

    /**
     * 去掉newNumber小数点后面多余的0 或 ·
     * 如:2.000000->2;0.000000->0
     * 10.->10;
     * 10.0000->10
     */
    public static String subZeroAndDot(String newNumber) {
        // The dot test keeps whole numbers like "100" from losing their zeros. Requiring an index
        // above 0 also skips a text that starts with the dot.
        if (newNumber.indexOf(".") > 0) {
            // Anchoring to the end makes the lazy pattern still remove every trailing zero.
            // "10.500000" becomes "10.5", and "2.000000" becomes "2." before the next line drops
            // the dot.
            newNumber = newNumber.replaceAll("0+?$", "");// 去掉多余的0
            newNumber = newNumber.replaceAll("[.]$", "");// 如最后一位是.则去掉
        }
        return newNumber;
    }

    /**
     * 判断表达式是否成立（都是有运算符号开头）
     */
    private boolean judgeExpression() {
        getCondition();
        // With no flag set, the text holds no operation, as in "12" or "-5", so nothing is
        // pending.
        if (startWithOperator || noStartWithOperator || startWithSubtract) {// 运算符是否在首位
            String currentOperator;
            // Each branch returns true only when an operand follows the sign, so "12+3" is
            // complete and "12+" is not. For minus the last sign is used, so "-5-3" counts as
            // complete.
            if (existedText.contains("+")) {
                currentOperator = existedText.substring(existedText.indexOf("+") + 1);
                return !"".equals(currentOperator);
            } else if (existedText.contains("×")) {
                currentOperator = existedText.substring(existedText.indexOf("×") + 1);
                return !"".equals(currentOperator);
            } else if (existedText.contains("÷")) {
                currentOperator = existedText.substring(existedText.indexOf("÷") + 1);
                return !"".equals(currentOperator);
            } else if (existedText.contains("-")) {
                // 应该判断的是后一个-号的二位数
                currentOperator = existedText.substring(existedText.lastIndexOf("-") + 1);
                return !"".equals(currentOperator);
            }
            return false;
        }
        return false;
    }


    /**
     * 检测表达式的开头与运算符状态
     */
    private void getCondition() {
        // 以负号(-)开头
        startWithOperator = existedText.startsWith("-") && (existedText.contains("+") || existedText.contains("×") || existedText.contains("÷"));
        // 以负数开头
        startWithSubtract = existedText.startsWith("-") && existedText.lastIndexOf("-") != 0;
        // 不是以负号开头
        noStartWithOperator = !existedText.startsWith("-") && (existedText.contains("+") || existedText.contains("-") || existedText.contains("×") || existedText.contains("÷"));
    }
}
