/*
 * Resets a password through SMS verification with SMSSDK, then a presenter call. The get-code
 * button starts the countdown and requests a code. The confirm button validates the fields with
 * jumpCode and submits the code. The eventHandler receives the SMS results: a verified code leads
 * to vsubmitCodeSuccess, which asks the presenter to update the salted password. code_password
 * records which request was last made, so a failure can be reported correctly. The handler is
 * registered in initData and unregistered in onDestroy.
 */
package com.belrato.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.belrato.R;
import com.belrato.base.mvp.BaseActivity;
import com.belrato.ui.mvp.impl.ForgetPasswordImpl;
import com.belrato.ui.mvp.presenter.ForgetPasswordPresenter;
import com.cybevo.common.bean.db.DBUserInfo;
import com.cybevo.common.constant.SConstant;
import com.cybevo.common.dao.search.GetUserInfo;
import com.cybevo.common.utils.common.CountDomeTime;
import com.cybevo.common.utils.common.LogUtils;
import com.cybevo.common.utils.common.StringUtils;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.net.ThreadUtils;
import com.cybevo.common.utils.toast.ToastTools;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordImpl.ForgetPasswordView, ForgetPasswordPresenter<ForgetPasswordImpl.ForgetPasswordView>>
        implements ForgetPasswordImpl.ForgetPasswordView, View.OnClickListener {
    /**
     * Value of code_password for a code request; afterEvent compares against it to tell a failed
     * send from a failed submit.
     */
    private final int SEND_CODE = 0;
    private String phoneCode;//手机
    private TextView butGetCode;//验证码
    private EditText etPhoneCode;//电话号码
    private EditText et_login_name;//登录名称
    private EditText etVerificationCode;//验证码
    private TextView loginSecondForgetPsw;//获取验证码
    private EditText etNewPassword;//新的密码
    private EditText etAgainPassword;//再次输入
    private CountDownTimer countDownTimer;//计时器
    private int code_password = 0;//是否是点击重置按钮发送的验证码,如果是,则为1,否则为0
    /**
     * Read from the "pageState" extra set by newIntent; 0, which is also the default, locks the
     * phone and login name to the stored user's values.
     */
    private int pageState;

    @Override
    protected ForgetPasswordPresenter<ForgetPasswordImpl.ForgetPasswordView> createPresenter() {
        return new ForgetPasswordPresenter<>(this);
    }

    public static void newIntent(Context context, int i) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        intent.putExtra("pageState", i);
        context.startActivity(intent);
    }

    @Override
    protected void mInitData() {
        initView();
        initData();
    }

    @Override
    protected void initView() {
        pageState = getIntent().getIntExtra("pageState", 0);
        //电话号码
        etPhoneCode = (EditText) findViewById(R.id.et_phone_code);
        //登录名
        et_login_name = (EditText) findViewById(R.id.et_login_name);
        //验证码
        etVerificationCode = (EditText) findViewById(R.id.et_verification_code);
        //获取验证码
        loginSecondForgetPsw = (TextView) findViewById(R.id.login_second_forgetPsw);
        //点击获取验证码
        butGetCode = (TextView) findViewById(R.id.but_get_code);
        //新密码
        etNewPassword = (EditText) findViewById(R.id.et_new_password);
        //再次输入的密码
        etAgainPassword = (EditText) findViewById(R.id.et_again_password);

        Button butSure = (Button) findViewById(R.id.but_forget_sure);

        //监听事件
        butGetCode.setOnClickListener(this);
        butSure.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The timer is built over the countdown text view and the get-code button, so clicks can
        // start it and sendCodeError can cancel it.
        countDownTimer = CountDomeTime.createTime(this).countDomeTimer(loginSecondForgetPsw,
                butGetCode, loginSecondForgetPsw);

        // For page state 0, the phone comes from the local user record for
        // SConstant.getUserName(), with null turned into an empty string, and both fields are made
        // read-only.
        if (pageState == 0) {
            DBUserInfo dbUserInfo = GetUserInfo.getInstance().selectUserInfo(SConstant.getUserName());
            etPhoneCode.setText(StringUtils.null2Length0(dbUserInfo.getTel()));
            etPhoneCode.setEnabled(false);
            String userName = SConstant.getUserName();
            et_login_name.setText(userName);
            et_login_name.setEnabled(false);
        }

        //注册短信回调
        SMSSDK.registerEventHandler(eventHandler);
    }

    @Override
    public void onClick(View v) {
        // phoneCode is refreshed on every click, and later callbacks compare against the number
        // captured here.
        phoneCode = etPhoneCode.getText().toString().trim();
        switch (v.getId()) {
            //重置密码
            case R.id.but_forget_sure:
                String phoneVerificationCode = etVerificationCode.getText().toString().trim();
                String newPassword = etNewPassword.getText().toString().trim();
                String againPassword = etAgainPassword.getText().toString().trim();
                String loginName = et_login_name.getText().toString().trim();
                //判断，是否能进行重置密码
                String state = jumpCode(phoneCode, phoneVerificationCode, newPassword, againPassword, loginName);
                // Only the exact "SUCCESS" string lets the submit go ahead; any other return value
                // is a message shown to the user. code_password is set to 1 first, so a failed
                // submit reports the server's description.
                if ("SUCCESS".equals(state)) {
                    /*---已经确定判断好了,准备重置密码------------*/
                    code_password = 1;
                    //提交用户输入的验证码
                    SMSSDK.submitVerificationCode("86", phoneCode, phoneVerificationCode);
                } else {
                    ToastTools.showToast(state);
                }
                break;
            //获取验证码
            case R.id.but_get_code:
                // An empty number and an invalid number give the same toast; a valid one swaps the
                // button for the countdown view and marks the request as a send.
                if (!TextUtils.isEmpty(phoneCode)) {
                    if (Utils.isPhoneLegal(phoneCode)) {
                        loginSecondForgetPsw.setVisibility(View.VISIBLE);
                        butGetCode.setVisibility(View.GONE);
                        countDownTimer.start();
                        code_password = 0;
                        SMSSDK.getVerificationCode("86", phoneCode);
                    } else {
                        ToastTools.showToast("请输入正确的手机号");
                    }
                } else {
                    ToastTools.showToast("请输入正确的手机号");
                }
                break;
        }
    }

    @Override
    public void pUpdatePswSuccess() {
        ToastTools.showToast(R.string.psw_update_success);
        finish();
    }

    /**
     * 判断，是否能跳转页面
     */
    public String jumpCode(String phoneCode, String phoneVerificationCode, String newPassword, String againPassword, String loginName) {
        // Checks the fields in a fixed order and returns the first problem found. Example: all
        // fields filled, new password "abc" and confirmation "abd", gives "两次输入的密码不同".
        if (TextUtils.isEmpty(loginName)) {
            return "请输入登录名";
        } else {
            if (TextUtils.isEmpty(phoneCode)) {
                return "请输入手机号";
            } else {
                if (!Utils.isPhoneLegal(phoneCode)) {
                    return "请输入正确的手机号";
                } else {
                    if (TextUtils.isEmpty(phoneVerificationCode))
                        return "请输入验证码";
                    else if (TextUtils.isEmpty(newPassword))
                        return "请输入新密码";
                    else if (TextUtils.isEmpty(againPassword))
                        return "请再次输入密码";
                    else {
                        if (!newPassword.equals(againPassword))
                            return "两次输入的密码不同";
                        else {
                            return "SUCCESS";
                        }
                    }
                }
            }
        }
    }

    //提交验证码成功
    public void vsubmitCodeSuccess() {
        String newPassword = etNewPassword.getText().toString().trim();
        String phoneCodeLat = etPhoneCode.getText().toString().trim();
        String loginName = et_login_name.getText().toString().trim();
        // If the phone field changed after the code was submitted, the update is refused.
        // Otherwise the new password is passed through Utils.encodeSalt before it goes to the
        // presenter.
        if (phoneCode.equals(phoneCodeLat)) {
            mPresenter.updatePassWord(this, "", phoneCodeLat, Utils.encodeSalt(newPassword), loginName);
        } else
            ToastTools.showToast("验证码已过期,请重新获取");
    }


    /**
     * Static and initialized before the eventHandler field, so the failure branch can always strip
     * this prefix.
     */
    private static String throwablePrefix = "java.lang.Throwable: ";

    //短信回调
    private EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            // All UI work below goes through ThreadUtils.runOnMainThread. A completed submit goes
            // on only when the returned "phone" matches the number that was last clicked.
            if (result == SMSSDK.RESULT_COMPLETE) {//验证成功
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {//提交短信验证
                    ThreadUtils.runOnMainThread(() -> {
                        HashMap<String, Object> phoneMap = (HashMap<String, Object>) data;
                        String phone = (String) phoneMap.get("phone");
                        if (phoneCode.equals(phone)) vsubmitCodeSuccess();
                        else ToastTools.showToast("验证码验证失败");
                    });
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    ThreadUtils.runOnMainThread(() -> ToastTools.showToast("验证码发送成功"));

                }
            } else {//验证失败
                // code_password is still 0 after a code request and is 1 after a submit, which
                // selects the message shown here.
                if (code_password == SEND_CODE) {//获取验证码失败
                    ThreadUtils.runOnMainThread(() -> ToastTools.showToast("验证码发送失败"));
                } else {//提交验证码失败
                    ThreadUtils.runOnMainThread(() -> {
                        String s = data.toString();
                        // The failure text has the throwable prefix removed and is parsed as JSON;
                        // its "description" field is shown, and a parse error is only printed.
                        String substring = s.substring(throwablePrefix.length(), s.length());
                        try {
                            LogUtils.d("------------获取到的信息" + s);
                            JSONObject object = new JSONObject(substring);
                            ToastTools.showToast(object.getString("description"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    });
                }
                ((Throwable) data).printStackTrace();
            }
        }
    };

    /**
     * Puts back the get-code button with its retry text, hides the countdown view and stops the
     * timer, undoing what the get-code click set up.
     */
    public void sendCodeError() {
        butGetCode.setVisibility(View.VISIBLE);
        loginSecondForgetPsw.setVisibility(View.GONE);
        butGetCode.setText(Utils.getString(R.string.again_get_code));
        countDownTimer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in initData, so SMS results stop reaching
        // this destroyed activity.
        SMSSDK.unregisterEventHandler(eventHandler);
        countDownTimer.onFinish();
    }

    @Override
    public void showLoadingDialog() {
        showBasicLoading("修改中...");
    }

    @Override
    public void hintLoadingDialog() {
        hideBaseLoadingDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.forget_password_layout;
    }

}
