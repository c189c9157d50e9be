/*
 * Runs the sign-in screen. It prefills the last user name, lets the user edit the server address,
 * toggle password visibility and tick the agreement box, then sends the credentials to
 * LoginPresenter and handles its LoginSuccess or LoginFail callback. Login is blocked until
 * isAgreePrivacy is true; either the checkbox row or accepting the dialog sets it. A successful
 * login stores the token and user in SConstant, preferences and the user database, sets the push
 * alias and opens MainActivity. The getui_alias and out_app_time preferences are shared with the
 * logout screen.
 */
package com.belrato.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.igexin.sdk.PushManager;
import com.belrato.R;
import com.belrato.bean.activity.LoginBean;
import com.belrato.ui.activity.MainActivity;
import com.belrato.ui.activity.activity_common.MyWebViewActivity;
import com.belrato.ui.dialog.CustomPrivacyAgreement;
import com.belrato.ui.mvp.impl.LoginImpl;
import com.belrato.ui.mvp.module.LoginPresenter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.cybevo.common.base.mvp.activity.MVPBaseActivity;
import com.cybevo.common.base.mvp.base.NetStateEnum;
import com.cybevo.common.bean.db.DBLoginPermissionInfo;
import com.cybevo.common.bean.db.DBUserInfo;
import com.cybevo.common.constant.Constant;
import com.cybevo.common.constant.SConstant;
import com.cybevo.common.dao.search.GetUserInfo;
import com.cybevo.common.utils.common.ActivitysManager;
import com.cybevo.common.utils.common.LogUtils;
import com.cybevo.common.utils.common.StringUtils;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.database.SPUtils;
import com.cybevo.common.utils.shap.SelectorFactory;
import com.cybevo.common.utils.toast.ToastTools;

import java.util.List;

/**
 * 用户登陆
 */

public class LoginActivity extends MVPBaseActivity<LoginImpl.LoginView, LoginPresenter> implements LoginImpl.LoginView, View.OnClickListener {

    /**
     * Current password-visibility state; each tap passes it to Utils.eyeState and replaces it with
     * the result.
     */
    private boolean eye;
    private EditText etUserName;
    private EditText etUserPassword;
    private ImageView ivPasswordEye;
    private ImageView ivSelectAgreement;
    /**
     * Must stay in step with the checkbox icon; every place that changes one also changes the
     * other.
     */
    private boolean isAgreePrivacy = false;
    private String deviceInfo;
    /**
     * Set when the consent dialog is shown and read by its callbacks to dismiss it.
     */
    private BasePopupView AgreePrivacyPopupView; // 隐私协议弹窗

    /**
     * Read from preferences in userGoLogin and used by startLogin, so startLogin depends on that
     * earlier call.
     */
    private String geTuiAlias;

    /**
     * Starts the screen from any context; OutAppActivity uses it after logging out.
     */
    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_layout;
    }

    @Override
    protected boolean isGetUserInfo() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 销毁其它界面
        ActivitysManager.getInstance().clearOther();
        etUserName = findViewById(R.id.et_user_name);
        etUserPassword = findViewById(R.id.et_user_password);
        ivPasswordEye = findViewById(R.id.iv_password_eye);
        ivSelectAgreement = findViewById(R.id.iv_select_agreement);
        TextView tvUserAgreement = findViewById(R.id.tv_user_agreement);
        TextView tvUserPrivacy = findViewById(R.id.tv_user_privacy);
        LinearLayout llUserAgreement = findViewById(R.id.ll_user_agreement);
        TextView butUserLogin = findViewById(R.id.but_user_login);
        TextView tvForgetPasswordLogin = findViewById(R.id.tv_forget_password_login);

        tvUserAgreement.setOnClickListener(this);
        tvUserPrivacy.setOnClickListener(this);
        llUserAgreement.setOnClickListener(this);
        // 如果登录后注销的情况
        String userName = SConstant.getUserName();
        etUserName.setBackground(SelectorFactory.newShapeSelector().setDefaultBgColor(Utils.getColor(R.color.color_F5F5F5)).setCornerRadius(50).create());
        etUserPassword.setBackground(SelectorFactory.newShapeSelector().setDefaultBgColor(Utils.getColor(R.color.color_F5F5F5)).setCornerRadius(50).create());
        etUserName.setText(userName);
        // Places the cursor after the prefilled name.
        etUserName.setSelection(userName.length());
        deviceInfo = Utils.getSystemModel();
        butUserLogin.setOnClickListener(this);
        tvForgetPasswordLogin.setOnClickListener(this);
        ivPasswordEye.setOnClickListener(this);

        // 自定义erp 地址
        EditText etErpUserNo = findViewById(R.id.etErpUserNo);
        // The server address falls back to the built-in URL when ERP_HOME_URL has never been
        // saved.
        String erpUrl = SPUtils.getString(Utils.getContext(), "ERP_HOME_URL", "http://erp-api.example/");
        etErpUserNo.setText(erpUrl);
        etErpUserNo.setSelection(erpUrl.length());
        findViewById(R.id.butSure).setOnClickListener(view -> {
            String newErpUrl = etErpUserNo.getText().toString().trim();
            // After trimming, an empty address is rejected. Otherwise it is saved and the process
            // is ended with System.exit one second later, so the saved value is what this screen
            // shows on the next start.
            if ("".equals(newErpUrl)) {
                ToastTools.showToast("请输入地址");
            } else {
                SPUtils.putString(LoginActivity.this, "ERP_HOME_URL", newErpUrl);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        System.exit(0);
                    }
                }, 1000);
            }

        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_user_agreement:
                // 用户协议
                MyWebViewActivity.startActivity(LoginActivity.this,"用户协议","https://docs.qq.com/doc/DY2ViVVVtRmp1dFBV");
                break;
            case R.id.tv_user_privacy:
                // 隐私协议
                MyWebViewActivity.startActivity(LoginActivity.this,"隐私政策","https://docs.qq.com/doc/DY0NWcEpWTExEWG5E");
                break;
            case R.id.ll_user_agreement:
                // Tapping the row flips the flag and swaps the icon between checkbox_n_icon and
                // checkbox_y_icon.
                if (isAgreePrivacy) {
                    ivSelectAgreement.setBackgroundResource(R.mipmap.checkbox_n_icon);
                    isAgreePrivacy = false;
                } else {
                    ivSelectAgreement.setBackgroundResource(R.mipmap.checkbox_y_icon);
                    isAgreePrivacy = true;
                }
                break;
            case R.id.tv_forget_password_login:// 忘记密码
                ForgetPasswordActivity.newIntent(this, 1);
                break;
            case R.id.iv_password_eye:
                eye = Utils.eyeState(etUserPassword, ivPasswordEye, eye);
                break;
            case R.id.but_user_login: // 登陆
                // Without agreement the dialog is shown instead. Accepting it only ticks the box,
                // so the user must tap login again.
                if (!isAgreePrivacy) {
                    goAgreePrivacy();
                } else {
                    userGoLogin();
                }
                break;
            default:
                break;
        }
    }

    // 弹出隐私协议
    private void goAgreePrivacy() {
        CustomPrivacyAgreement xCustomPrivacyAgreement = new CustomPrivacyAgreement(this);
        xCustomPrivacyAgreement.setOnPrivacyClickListener(new CustomPrivacyAgreement.OnPrivacyClickListener() {
            @Override
            public void clickSure() {
                // show() below assigns the popup field before any click can reach these callbacks.
                AgreePrivacyPopupView.dismiss();
                ivSelectAgreement.setBackgroundResource(R.mipmap.checkbox_y_icon);
                isAgreePrivacy = true;
            }

            @Override
            public void clickCancel() {
                AgreePrivacyPopupView.dismiss();
            }
        });
        AgreePrivacyPopupView = new XPopup.Builder(LoginActivity.this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(xCustomPrivacyAgreement)
                .show();
    }

    // 用户去登陆
    private void userGoLogin() {
        String userName = etUserName.getText().toString().trim();
        String password = etUserPassword.getText().toString().trim();
        // Input is trimmed first, so a name or password made only of spaces counts as empty and
        // stops here with a toast.
        if ("".equals(userName)) {
            ToastTools.showToast(R.string.place_input_user_name);
            return;
        }
        if ("".equals(password)) {
            ToastTools.showToast(R.string.place_input_password);
            return;
        }
        // The default 0 is used when no push alias was stored.
        geTuiAlias = SPUtils.getString(this, "getui_alias", "0");
        // 刚退出登录时延迟登录，最多 5 秒
        Long outTime = SPUtils.getLong(LoginActivity.this, "out_app_time", 0L);
        long diffTime = Utils.getCurTimeLong() - outTime;
        // diffTime is the time since the last logout, and any value outside 0 to 5000 ms becomes
        // 0. Example: a logout 2000 ms ago waits 2000 ms. A logout 8000 ms ago, or none at all
        // (stored 0), waits nothing. A clock set back gives a negative value, which also becomes
        // 0.
        if (diffTime < 0 || diffTime > 5000) {
            diffTime = 0L;
        }
        // The loading dialog is shown before the delay; LoginSuccess or LoginFail hides it.
        showBasicLoading(Utils.getString(R.string.login_load));
        new Handler().postDelayed(() -> {
            startLogin(userName, password);
        }, diffTime);
    }

    // 开始登陆
    private void startLogin(String userName, String password) {
        // 绑定别名
        boolean isBindSuccess = PushManager.getInstance().bindAlias(this, geTuiAlias);
        // The Getui bind result is only logged; login goes ahead either way.
        LogUtils.d(isBindSuccess ? "别名绑定成功" : "别名绑定失败");
        mPresenter.userLogin(userName, password, deviceInfo, geTuiAlias, user);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void LoginSuccess(String userName, LoginBean loginBean) {
        LogUtils.e("==============UniqueID=================" + loginBean.getInfo().getUniqueID());
        hideBaseLoadingDialog();
        // Any stored erpToken is reset to an empty string on each login.
        SPUtils.putString(Utils.getContext(), "erpToken", "");
        DBUserInfo info = loginBean.getInfo();
        info.setUserLoginName(userName);
        info.setToken(loginBean.getToken());
        // The token is kept both on the database row and in SConstant.
        SConstant.putToken(loginBean.getToken());
        SConstant.putUserId(info.getUserID());
        // The JPush alias set next uses sequence 1001, the same number OutAppActivity passes when
        // deleting it.
        SConstant.putUserName(userName);
        // 初始化别名
        JPushInterface.setAlias(LoginActivity.this, 1001, userName);
        // 保存 UniqueID
        SPUtils.putString(LoginActivity.this, "UniqueID", StringUtils.null2Length0(info.getUniqueID()));
        // 保存 用户信息
        GetUserInfo getUserInfo = GetUserInfo.getInstance();
        // Only this result decides whether MainActivity opens; the permission inserts below do not
        // affect it.
        boolean insertUserInfo = getUserInfo.insertUserInfo(info);
        // 保存 用户权限
        List<DBLoginPermissionInfo> userPermissions = info.getUserPermissions();
        // A null or empty permission list is skipped.
        if (userPermissions != null && userPermissions.size() > 0) {
            for (DBLoginPermissionInfo userPermission : userPermissions) {
                getUserInfo.insertPermission(userPermission);
            }
        }
        // If the user row fails to insert, the user stays on this screen and sees a toast.
        if (insertUserInfo) {
            Constant.isOutAPp = true;
            startActivity(MainActivity.class, true);
            LogUtils.d("用户登录信息储存成功");
        } else {
            ToastTools.showToast("登录出错,请联系示例科技帮助解决");
        }
    }

    @Override
    public void LoginFail(String err, String devices, NetStateEnum netStateEnum) {
        // On failure only the loading dialog is closed and the server message shown; the typed
        // fields are kept.
        hideBaseLoadingDialog();
        ToastTools.showToast(err);
    }

}
