/*
 * Implements a keypad screen for entering a payment amount, with simple one-step arithmetic. Every
 * registered button goes to onClick. Each key handler rewrites the shared expression string
 * existedText, and onClick then calls setShowText to copy it to the result view and relabel the
 * confirm button. judgeExpression and getResult both refresh the sign flags through getCondition
 * before reading them. The confirm button either collapses a pending expression into its value or,
 * for a plain number, fills the PayInfoBean read in onStart with amount, pay type and remark and
 * routes onward with ARouter.
 */
package com.belrato.ui.activity.home_pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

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

/**
 * Single click listener for every keypad, pay-type, remark and confirm view registered in
 * setListener.
 */
public class CalculatorActivity extends BasicActivity implements View.OnClickListener {

    /**
     * 这里示范一般的计算器，不加小括号
     */
    private TextView mResultText;
    private ImageButton delete_btn;
    /**
     * Expression being typed; operators are stored as the literal characters +, -, × and ÷.
     * Besides numbers it can hold scientific notation from getResult or the sentinel "error", and
     * the handlers that check for "e" catch both and reset to "0".
     */
    private String existedText = "";
    private LineTextView dot_btn, multiply_btn;
    private LineTextView num0, num00, num1, num2, num3, num4, num5, num6, num7, num8, num9, plus_btn, subtract_btn;
    /**
     * Set after the confirm button collapses an expression into a result, so the next digit or dot
     * starts a new number instead of extending the result. isOverRange, setBotOnclick and
     * setAddOnclick clear it.
     */
    private boolean isCounted = false;
    /**
     * These three flags are recomputed by getCondition right before each use, so their values
     * between calls carry no meaning.
     */
    private boolean startWithOperator = false;
    private boolean startWithSubtract = false;
    private boolean noStartWithOperator = false;
    //收款控件
    private TextView tvGatheringMoney, butSureScanLayout, tv_input_record_layout;
    /**
     * Holds the last non-empty remark confirmed in the dialog; confirming a blank remark only
     * resets the label, so this value is kept.
     */
    private String submitRemark = "";
    /**
     * Dialog currently shown. The button listeners set in customView reach it through this field,
     * which showRemarkDialog assigns before the dialog can be tapped.
     */
    private CustomDialog build;
    /**
     * Read from the launching intent in onStart and filled in by butSureOnclick just before
     * navigation.
     */
    private PayInfoBean payInfoBean;
    private TextView cashierDesk;
    //支付方式---wx,ali,qpass
    private ImageView tv_calculator_zfb, tv_qp_ass, tv_calculator_wx;
    /**
     * Pay-type code sent with the payment; starts as "WX" and is replaced when one of the three
     * pay icons is tapped.
     */
    private String selectType = "WX";

    @Override
    protected void initView() {
        mResultText = (TextView) findViewById(R.id.tv_result);
        //删除
        delete_btn = (ImageButton) findViewById(R.id.tv_calculator_delete);
        //加号
        plus_btn = (LineTextView) findViewById(R.id.tv_calculator_add);
        //减号
        subtract_btn = (LineTextView) findViewById(R.id.tv_calculator_subtract);
        //乘号
        multiply_btn = (LineTextView) findViewById(R.id.tv_calculator_multiply);

        //数字0 - 9
        num0 = (LineTextView) findViewById(R.id.tv_calculator_zero);
        num1 = (LineTextView) findViewById(R.id.tv_calculator_one);
        num2 = (LineTextView) findViewById(R.id.tv_calculator_two);
        num3 = (LineTextView) findViewById(R.id.tv_calculator_three);
        num4 = (LineTextView) findViewById(R.id.tv_calculator_four);
        num5 = (LineTextView) findViewById(R.id.tv_calculator_five);
        num6 = (LineTextView) findViewById(R.id.tv_calculator_six);
        num7 = (LineTextView) findViewById(R.id.tv_calculator_seven);
        num8 = (LineTextView) findViewById(R.id.tv_calculator_eight);
        num9 = (LineTextView) findViewById(R.id.tv_calculator_nine);
        num00 = findViewById(R.id.tv_calculator_both_add);

        dot_btn = (LineTextView) findViewById(R.id.tv_calculator_dot);
        tvGatheringMoney = findViewById(R.id.tv_gathering_money);
        butSureScanLayout = findViewById(R.id.tv_sure_send);
        //支付方式的图标
        tv_calculator_zfb = findViewById(R.id.tv_calculator_zfb);
        tv_qp_ass = findViewById(R.id.tv_qp_ass);
        tv_calculator_wx = findViewById(R.id.tv_calculator_Wx);

        //出单备注文案
        tv_input_record_layout = findViewById(R.id.tv_input_record_layout);

        cashierDesk = findViewById(R.id.TvCashierDesk);
        // Seeds the expression from the text the layout initially shows, so the first key press
        // edits what is on screen.
        existedText = mResultText.getText().toString();
        // Must run after every view above has been found, because it attaches listeners to each
        // one.
        setListener();
    }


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

        tv_calculator_zfb.setOnClickListener(this);
        tv_qp_ass.setOnClickListener(this);
        tv_calculator_wx.setOnClickListener(this);
        num00.setOnClickListener(this);
        butSureScanLayout.setOnClickListener(this);

        tv_input_record_layout.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receipt_layout;
    }

    @Override
    public void onClick(View v) {
        // Every branch only changes existedText or side state; the shared setShowText call after
        // the switch refreshes the screen.
        switch (v.getId()) {
            case R.id.tv_input_record_layout: //出单备注
                showRemarkDialog();
                break;
            case R.id.tv_calculator_zero: //数字0
                // Digits go through isOverRange, which may refuse the key or start a new number
                // after a result.
                existedText = isOverRange(existedText, "0");
                break;
            case R.id.tv_calculator_one: //数字1
                existedText = isOverRange(existedText, "1");
                break;
            case R.id.tv_calculator_two: //数字2
                existedText = isOverRange(existedText, "2");
                break;
            case R.id.tv_calculator_three: //数字3
                existedText = isOverRange(existedText, "3");
                break;
            case R.id.tv_calculator_four: //数字4
                existedText = isOverRange(existedText, "4");
                break;
            case R.id.tv_calculator_five: //数字5
                existedText = isOverRange(existedText, "5");
                break;
            case R.id.tv_calculator_six: //数字6
                existedText = isOverRange(existedText, "6");
                break;
            case R.id.tv_calculator_seven: //数字7
                existedText = isOverRange(existedText, "7");
                break;
            case R.id.tv_calculator_eight: //数字8
                existedText = isOverRange(existedText, "8");
                break;
            case R.id.tv_calculator_nine: //数字9
                existedText = isOverRange(existedText, "9");
                break;
            case R.id.tv_calculator_both_add: //数字00
                existedText = isOverRange(existedText, "00");
                break;
            case R.id.tv_calculator_dot:
                //判断当前数的状态
                setBotOnclick();
                break;
            /**
             * 加号
             */
            case R.id.tv_calculator_add:
                // The first argument is the operator to insert; the other two are operators that
                // it replaces when one of them ends the text.
                setAddOnclick("+", "-", "×");
                break;
            /**
             * 减号
             */
            case R.id.tv_calculator_subtract:
                setAddOnclick("-", "+", "×");
                break;
            /**
             * 乘号
             */
            case R.id.tv_calculator_multiply:
                setAddOnclick("×", "+", "-");
                break;
            /**
             * 删除
             */
            case R.id.tv_calculator_delete:
                setDeleteOnclick();
                break;
            // Each pay-type case records the code sent with the payment and swaps the images of
            // all three pay icons.
            case R.id.tv_calculator_zfb: //支付宝
                selectType = "ALI";
                tv_calculator_zfb.setImageResource(R.mipmap.zfb_pay_normal);
                tv_calculator_wx.setImageResource(R.mipmap.wx_pay_normal);
                tv_qp_ass.setImageResource(R.mipmap.ass_pay_normal);
                break;
            case R.id.tv_qp_ass: //ASS
                selectType = "QPASS";
                tv_qp_ass.setImageResource(R.mipmap.ass_pay_select);
                tv_calculator_wx.setImageResource(R.mipmap.wx_pay_normal);
                tv_calculator_zfb.setImageResource(R.mipmap.zfb_pay_select);
                break;
            case R.id.tv_calculator_Wx: //微信
                selectType = "WX";
                tv_calculator_zfb.setImageResource(R.mipmap.zfb_pay_select);
                tv_calculator_wx.setImageResource(R.mipmap.wx_pay_select);
                tv_qp_ass.setImageResource(R.mipmap.ass_pay_normal);
                break;
            case R.id.tv_sure_send:
                butSureOnclick();
                break;
        }
        // Runs after every tap, including remark and pay-type taps, so the display always matches
        // existedText.
        setShowText();
    }


    /**
     * 弹框--出单备注弹框
     */
    private void showRemarkDialog() {
        // customView is called before build is assigned, which is fine because its listeners only
        // read build when tapped.
        View viewID = Utils.getLayoutID(R.layout.dialog_remark_money_layout);
        customView(viewID);
        build = new CustomDialog.Builder(this)
                .setStyle(R.style.MyDialogStyle)
                .setView(viewID)
                .setAnimation(R.style.popupAnimation)
                .build();
        build.show();
        //取消软键盘弹出
        build.setOnDismissListener(dialog -> {
            KeyboardUtils.closeWhenOncreate(this);
        });
    }

    private void customView(View view) {
        EditText editText = view.findViewById(R.id.et_add_gathering_record);
        // The label shows the add_record placeholder while no remark is set; only a real remark is
        // copied into the edit box, with the cursor at its end.
        String str = tv_input_record_layout.getText().toString().trim();
        if (!Utils.getString(R.string.add_record).equals(str)) {
            editText.setText(str);
            editText.setSelection(str.length());
        }
        TextView but_sure = view.findViewById(R.id.but_sure_remark);
        TextView but_cancel = view.findViewById(R.id.but_cancel_remark);
        but_cancel.setOnClickListener(v -> {
            build.dismiss();
            KeyboardUtils.closeWhenOncreate(this);
        });
        but_sure.setOnClickListener(v -> {
            String content = editText.getText().toString().trim();
            build.dismiss();
            KeyboardUtils.closeWhenOncreate(this);
            // An empty remark restores the placeholder label but leaves submitRemark unchanged.
            if (!TextUtils.isEmpty(content)) {
                submitRemark = content;
                tv_input_record_layout.setText(content);
            } else {
                tv_input_record_layout.setText(Utils.getString(R.string.add_record));
            }
        });
    }

    private void butSureOnclick() {
        // With +, × or - in the text, the button acts as "equals": it shows the evaluated value
        // instead of paying.
        if (existedText.contains("+") || existedText.contains("×") || existedText.contains("-")) {
            String result = getResult();
            if (result.contains(".")) {
                // Takes the text from the dot up to, but not including, the last character. For
                // "12.345" this is ".34", length 3, so the toast shows; "12.34" gives ".3" and
                // passes.
                String decimals = result.substring(result.indexOf("."), result.length() - 1);
                if (decimals.length() > 2) {
                    ToastTools.showToast(Utils.getString(R.string.place_examine_money));
                    return;
                }
            }
            double v = Double.parseDouble(result);
            // Negative results are refused and the expression is reset to "0".
            if (v < 0) {
                ToastTools.showToast(Utils.getString(R.string.result_minus));
                existedText = "0";
                setShowText();
                return;
            }
            existedText = result;
            // Marks the shown value as a finished result so the next digit replaces it.
            isCounted = true;
            // Scientific results from getResult, such as 9.999800e+09, contain + or -; this branch
            // drops their final character.
            if (result.contains("+") || existedText.contains("-") || existedText.contains("×") || existedText.contains("÷")) {
                existedText = existedText.substring(0, existedText.length() - 1);
            }
            tvGatheringMoney.setText("收款金额 : " + existedText);
        } else {
            //收款
            if (TextUtils.isEmpty(existedText) || Double.parseDouble(existedText) == 0) {
                ToastTools.showToast("请设置金额");
                return;
            }
            // Amounts up to and including 50000 are accepted.
            if(Double.valueOf(existedText) > 50000) {
                ToastTools.showToast("单笔收款最高金额为50000");
                return;
            }
            payInfoBean.setPayMoney(existedText);
            payInfoBean.setPayWay(selectType);
            payInfoBean.setPayRemark(submitRemark);
            payInfoBean.setIsShowClick(false);
            Bundle bundle = new Bundle();
            // Uses the same key that onStart reads, so the receiving screen gets the bean under
            // the name this screen was given it.
            bundle.putSerializable("numdle_pay_money", payInfoBean);
            ARouter.getInstance().build("/erp/CodeMoneyActivity").with(bundle).navigation(this);
        }
    }

    private void setDeleteOnclick() {
        // "error" is the sentinel getResult returns for division by "0"; deleting clears it in one
        // step.
        if ("error".equals(existedText)) {
            existedText = "0";
        } else if (existedText.length() > 0) {
            // Deleting the last remaining character leaves "0" rather than an empty display; "12+"
            // becomes "12". An empty text is left as it is.
            if (existedText.length() == 1) {
                existedText = "0";
            } else {
                existedText = existedText.substring(0, existedText.length() - 1);
            }

        }
    }

    private void setAddOnclick(String isTrue, String isFalse, String isError) {
        // contains("e") matches both scientific notation and "error", so an operator tapped on
        // either only resets the text to "0".
        if (existedText.contains("e")) {
            existedText = "0";
        } else {
            // A complete expression is evaluated first and the new operator is appended to the
            // result: "3+4" followed by × gives "7×".
            if (judgeExpression()) {
                String result = getResult();
                if (Double.valueOf(result) < 0) {
                    ToastTools.showToast(Utils.getString(R.string.result_minus));
                    existedText = "0";
                    setShowText();
                    return;
                }
                existedText = result;
                // No operator is added after "error", so the next operator tap takes the reset
                // branch above.
                if (!("error").equals(existedText)) {
                    existedText = existedText + isTrue;
                }
            } else {
                if (isCounted) {
                    isCounted = false;
                }
                // Replaces a trailing operator instead of stacking a second one: "5-" followed by
                // + gives "5+". String.replace changes every occurrence of that character, not
                // only the last. Each branch returns early so nothing is appended.
                if (existedText.substring(existedText.length() - 1).equals(isFalse)) {
                    existedText = existedText.replace(isFalse, isTrue);
                    return;
                } else if (existedText.substring(existedText.length() - 1).equals(isError)) {
                    existedText = existedText.replace(isError, isTrue);
                    return;
                } else if ("÷".equals(existedText.substring(existedText.length() - 1))) {
                    existedText = existedText.replace("÷", isTrue);
                    return;
                } else if (existedText.substring(existedText.length() - 1).equals(isTrue)) {
                    return;
                }
                existedText += isTrue;
            }
        }
    }

    private void setShowText() {
        mResultText.setText(existedText);
        // Only +, × and - switch the button to its close_an_account label. While one is present
        // the amount label keeps the last plain value.
        if (existedText.contains("+") || existedText.contains("×") || existedText.contains("-")) {
            butSureScanLayout.setText(Utils.getString(R.string.close_an_account));
        } else {
            butSureScanLayout.setText(Utils.getString(R.string.sure_proceeds));
            //收款金额
            tvGatheringMoney.setText("收款金额 : " + existedText);
        }
    }


    private void setBotOnclick() {
        if (!isCounted) {
            // With an operator present, only the operand after it is checked. The operator is
            // looked up in the order +, -, ×, ÷, and indexOf takes the first occurrence.
            if (existedText.contains("+") || existedText.contains("-") || existedText.contains("×") || existedText.contains("÷")) {
                String str = null;
                if (existedText.contains("+")) {
                    String substring = existedText.substring(0, existedText.indexOf("+"));
                    str = existedText.substring(existedText.indexOf("+") + 1);
                } else if (existedText.contains("-")) {
                    String substring = existedText.substring(0, existedText.indexOf("-"));
                    str = existedText.substring(existedText.indexOf("-") + 1);
                } else if (existedText.contains("×")) {
                    String substring = existedText.substring(0, existedText.indexOf("×"));
                    str = existedText.substring(existedText.indexOf("×") + 1);
                } else if (existedText.contains("÷")) {
                    String substring = existedText.substring(0, existedText.indexOf("÷"));
                    str = existedText.substring(existedText.indexOf("÷") + 1);
                }
                boolean contains = str.contains(".");
                // Operands of nine or more characters get no dot. An operand that already has a
                // dot is left alone. An empty operand gets "0.", so "12+" becomes "12+0.".
                if (str.length() < 9) {
                    if (contains) {
                        return;
                    }
                    if ("".equals(str)) {
                        existedText += "0.";
                    } else {
                        existedText += ".";
                    }
                }
            } else {
                boolean contains = existedText.contains(".");
                // Same rule for a plain number: "12" becomes "12.", while "12.5" and any text of
                // nine or more characters stay unchanged.
                if (existedText.length() < 9) {
                    if (contains) {
                        return;
                    }
                    existedText += ".";
                }
            }
            isCounted = false;
        } else {
            // After a collapsed result, a dot starts a fresh number "0.".
            existedText = "0.";
            isCounted = false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from the next screen. Without extras, both
        // payInfoBean and the expression are left unchanged.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        payInfoBean = (PayInfoBean) bundle.getSerializable("numdle_pay_money");
        cashierDesk.setText(payInfoBean.getCodeCashierDesk());
        // Copies back the text already shown in the result view, which setShowText keeps equal to
        // existedText.
        existedText = mResultText.getText().toString();
        tvGatheringMoney.setText("收款金额 : " + existedText);
    }


    /**
     * 获取运算结果
     */
    private String getResult() {
        String result = null;
        // The flags must be fresh, because they decide whether the text is an expression at all. A
        // lone negative number such as "-5" sets none of them and is returned unchanged.
        getCondition();
        if (startWithOperator || noStartWithOperator || startWithSubtract) {
            // Operators are tried in the order +, ×, ÷, -, the same order judgeExpression uses.
            // Minus splits at its last occurrence so that a leading sign stays with the left
            // operand: "-3-2" gives -5. An empty right operand returns just the left part, so
            // "12+" gives "12".
            if (existedText.contains("+")) {
                result = existedText.substring(0, existedText.indexOf("+"));
                String str = existedText.substring(existedText.indexOf("+") + 1);
                if (!"".equals(str)) {
                    // Locale.US forces a dot as the decimal separator. %f yields six decimals,
                    // which subZeroAndDot trims: 12+3.5 gives "15.500000" and then "15.5".
                    result = String.format(Locale.US, "%f", Double.parseDouble(result) + Double.parseDouble(str));
                    result = subZeroAndDot(result);
                }
            } else if (existedText.contains("×")) {
                result = existedText.substring(0, existedText.indexOf("×"));
                String str = existedText.substring(existedText.indexOf("×") + 1);
                if (!"".equals(str)) {
                    result = String.format(Locale.US, "%f", Double.parseDouble(result) * Double.parseDouble(str));
                    result = subZeroAndDot(result);
                }
            } else if (existedText.contains("÷")) {
                result = existedText.substring(0, existedText.indexOf("÷"));
                String str = existedText.substring(existedText.indexOf("÷") + 1);
                // Only the literal operand "0" gives "error"; an operand such as "0.0" still goes
                // through the division.
                if ("0".equals(str)) {
                    result = "error";
                } else if (!"".equals(str)) {
                    result = String.format(Locale.US, "%f", Double.parseDouble(result) / Double.parseDouble(str));
                    result = subZeroAndDot(result);
                }
            } else if (existedText.contains("-")) {
                result = existedText.substring(0, existedText.lastIndexOf("-"));
                String str = existedText.substring(existedText.lastIndexOf("-") + 1);
                if (!"".equals(str)) {
                    result = String.format(Locale.US, "%f", Double.parseDouble(result) - Double.parseDouble(str));
                    result = subZeroAndDot(result);
                }
            }
            // Results of ten or more characters switch to %e: 99999×99999 gives "9999800001",
            // length 10, which becomes "9.999800e+09".
            if (result.length() >= 10) {
                result = String.format(Locale.US, "%e", Double.parseDouble(result));
            } else if (result.contains(".")) {
                String substring = result.substring(0, result.indexOf("."));
                if (substring.length() >= 10) {
                    result = String.format(Locale.US, "%e", Double.parseDouble(result));
                }
            }
        } else {
            result = existedText;
        }
        return result;
    }

    /**
     * 判断输入框是否超出范围
     */
    private String isOverRange(String isOverStr, String isOverKey) {
        String strIng;
        // When isCounted is set, the key replaces the whole text, so tapping 3 after the result
        // "15.5" gives "3".
        if (!isCounted) {
            if (isOverStr.contains("e")) {
                isOverStr = "0";
            }
            // A lone "0" is cleared so that typing 5 gives "5" and not "05".
            if ("0".equals(isOverStr)) {
                isOverStr = "";
            }
            // getSplitString blanks the key when the right operand already has two decimals.
            // "3+1.25" splits into "1.25", whose fraction ".25" is too long, so nothing is
            // appended. The ÷ operator is not split here.
            if (isOverStr.contains("+") || isOverStr.contains("-") || isOverStr.contains("×") || isOverStr.contains("÷")) {
                if (isOverStr.contains("+")) {
                    isOverKey = getSplitString(isOverKey, isOverStr.split("[+]"));
                } else if (isOverStr.contains("-")) {
                    isOverKey = getSplitString(isOverKey, isOverStr.split("-"));
                } else if (isOverStr.contains("×")) {
                    isOverKey = getSplitString(isOverKey, isOverStr.split("×"));
                }
                String ss = null;
                if (isOverStr.contains("+")) {
                    ss = isOverStr.substring(isOverStr.indexOf("+") + 1);
                } else if (isOverStr.contains("-")) {
                    ss = isOverStr.substring(isOverStr.indexOf("-") + 1);
                } else if (isOverStr.contains("×")) {
                    ss = isOverStr.substring(isOverStr.indexOf("×") + 1);
                } else if (isOverStr.contains("÷")) {
                    ss = isOverStr.substring(isOverStr.indexOf("÷") + 1);
                }
                // Right after an operator any key is appended, so "3+" with 00 gives "3+00".
                if ("+".equals(isOverStr.substring(isOverStr.length() - 1))) {
                    isOverStr += isOverKey;
                } else if ("-".equals(isOverStr.substring(isOverStr.length() - 1))) {
                    isOverStr += isOverKey;
                } else if ("×".equals(isOverStr.substring(isOverStr.length() - 1))) {
                    isOverStr += isOverKey;
                } else if ("÷".equals(isOverStr.substring(isOverStr.length() - 1))) {
                    isOverStr += isOverKey;
                } else {
                    // Limits on the right operand: with a dot it must be under 10 characters
                    // before appending, without one under 9.
                    if (ss.contains(".")) {
                        if (ss.length() < 10) {
                            isOverStr += isOverKey;
                        }
                    } else {
                        if (ss.length() < 9) {
                            isOverStr += isOverKey;
                        }
                    }
                }
            } else if (isOverStr.contains(".")) {
                // The fraction here includes the dot, so a length of 2 or less means at most one
                // decimal digit is typed: "12.3" accepts 4, while "12.34" shows the toast.
                String substring = isOverStr.substring(isOverStr.indexOf("."), isOverStr.length());
                if (substring.length() <= 2) {
                    if (isOverStr.length() < 10) {
                        isOverStr += isOverKey;
                    }
                } else {
                    ToastTools.showToast("只能输入两位小数");
                }
            } else {
                // A plain integer accepts keys only while it is under 9 characters; the "00" key
                // can still take it to 10.
                if (isOverStr.length() < 9) {
                    isOverStr += isOverKey;
                }
            }
            strIng = isOverStr;
            isCounted = false;
        } else {
            isCounted = false;
            strIng = isOverKey;
        }
        return strIng;
    }


    private String getSplitString(String s, String[] strings) {
        // Checks only when the split gives exactly two parts. A leading minus such as "-3-2" gives
        // three parts, so that text skips the decimal check.
        if (strings.length == 2) {
            String substring = strings[1];
            if (substring.contains(".")) {
                String s1 = substring.substring(substring.indexOf("."), substring.length());
                // The fraction includes the dot; more than 2 characters means two decimals are
                // already present, and the key is blanked so the caller appends nothing. Both
                // branches only write debug logs besides this.
                if (s1.length() <= 2) {
                    LogUtils.d("-----------------------------------");
                } else {

                    LogUtils.d("------===========--------");
                    s = "";
                    ToastTools.showToast("只能输入两位小数");
                    //----已经输入了两位小数
                }
            }
        }

        return s;
    }


    public static String subZeroAndDot(String s) {
        // Trims only when a dot appears after the first character. The anchored pattern removes
        // the whole trailing run of zeros, then a dangling dot: "7.000000" becomes "7." and then
        // "7"; "100.5000" becomes "100.5".
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    /**
     * 判断是否是运算等式
     */
    private boolean judgeExpression() {
        getCondition();
        // True only for an expression whose right operand is non-empty: "3+4" is true; "3+" and
        // "-5" are false.
        if (startWithOperator || noStartWithOperator || startWithSubtract) {
            if (existedText.contains("+")) {
                String str = existedText.substring(existedText.indexOf("+") + 1);
                if (!"".equals(str)) {
                    return true;
                }
            } else if (existedText.contains("×")) {
                String str = existedText.substring(existedText.indexOf("×") + 1);
                if (!"".equals(str)) {
                    return true;
                }
            } else if (existedText.contains("÷")) {
                String str = existedText.substring(existedText.indexOf("÷") + 1);
                if (!"".equals(str)) {
                    return true;
                }
            } else if (existedText.contains("-")) {
                String str = existedText.substring(existedText.lastIndexOf("-") + 1);
                if (!"".equals(str)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void getCondition() {
        // Examples: "-3+2" sets startWithOperator, "-3-2" sets startWithSubtract, "3-2" sets
        // noStartWithOperator, and "-3" sets none, so it counts as a plain number.
        startWithOperator = existedText.startsWith("-") && (existedText.contains("+") || existedText.contains("×") || existedText.contains("÷"));
        startWithSubtract = existedText.startsWith("-") && (existedText.lastIndexOf("-") != 0);
        noStartWithOperator = !existedText.startsWith("-") && (existedText.contains("+") || existedText.contains("-") || existedText.contains("×") || existedText.contains("÷"));
    }

}
