/*
 * Runs the logout screen. Its single button deletes the stored user and default cashier desk,
 * clears preferences, removes push aliases and notifications, closes every activity and opens
 * LoginActivity. Every key press is swallowed, so the button is the only way to leave the screen.
 * onResume also sets the orientation to portrait unless landscape was requested.
 */
package com.belrato.ui.activity.mine;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.KeyEvent;

import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.igexin.sdk.PushManager;
import com.belrato.R;
import com.cybevo.common.base.activity.BasicActivity;
import com.cybevo.common.constant.Constant;
import com.cybevo.common.dao.search.DefaultCashierDeskDao;
import com.cybevo.common.dao.search.GetUserInfo;
import com.cybevo.common.utils.common.ActivitysManager;
import com.cybevo.common.utils.common.NotificationUtils;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.database.SPUtils;
import com.cybevo.common.utils.toast.ToastTools;

/**
 * 退出app
 */
public class OutAppActivity extends BasicActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_out_app;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for every key, back included, marks it as handled, so the default finish
        // never runs.
        return true;
    }

    @Override
    protected void onResume() {
        Constant.isOutAPp = true;
        // 强制竖屏，8.0 上不设置方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {

        } else {
            int requestedOrientation = getRequestedOrientation();
            // Example: a requested landscape orientation is kept, while unspecified or any other
            // value becomes portrait. On API 26 exactly, nothing is changed.
            if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {// 非横屏
                //设置Activity显示方向,竖向
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        super.onResume();
    }

    @OnClick(R.id.but_out_app)
    public void onViewClicked() {
        GetUserInfo getUserInfo = GetUserInfo.getInstance();
        // Both deletions run before the check, so a failure in the first does not skip the second.
        boolean deleteAllUserInfo = getUserInfo.deleteAllUserInfo();
        DefaultCashierDeskDao defaultCashierDeskDao = new DefaultCashierDeskDao();
        boolean deleteDeskBean = defaultCashierDeskDao.deleteDeskBean();
        // SPUtils.clearSp() runs before "out_app_time" is written, so the timestamp used by the
        // login delay survives.
        // The push alias is read before the preferences are cleared.
        String geTuiAlias = SPUtils.getString(this, "getui_alias", "0");
        SPUtils.clearSp(this);
        if (deleteAllUserInfo && deleteDeskBean) {
            // The logout time is stored only when both deletions succeed; LoginActivity uses it to
            // delay the next login by up to 5 seconds.
            SPUtils.putLong(OutAppActivity.this, "out_app_time", Utils.getCurTimeLong());

            // 注销 别名
            JPushInterface.deleteAlias(Utils.getContext(), 1001);
            // 解绑个推别名
            PushManager.getInstance().unBindAlias(this, geTuiAlias, false);
            // 清空 所有推送
            NotificationUtils.clearAllNotification(this);
            // 清空所有
            ActivitysManager.getInstance().clearAll();
            // 跳转到登录
            LoginActivity.newInstance(this);
        } else {
            ToastTools.showToast("数据删除失败");
        }
    }
}
