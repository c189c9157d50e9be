/*
 * Runs the launch screen: it shows a full-screen image, asks once for privacy consent, then starts
 * the push, location, share, pinyin and crash-report libraries and fades the image in. When the
 * 500 ms fade ends, goLogin picks the next screen from a guide flag and the stored user, then
 * closes this screen. The flag privacy_agreement in the GUIDE_SP preferences is shared state:
 * initPush writes it, so later launches skip the dialog. Third-party setup happens only after
 * consent, on either path.
 */
package com.belrato.ui.activity.mine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocationClient;
import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.igexin.sdk.PushManager;
import com.belrato.R;
import com.belrato.ui.dialog.CustomPrivacyAgreement;
import com.lxj.xpopup.XPopup;
import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.cybevo.common.bean.db.DBUserInfo;
import com.cybevo.common.constant.Constant;
import com.cybevo.common.constant.SConstant;
import com.cybevo.common.dao.search.GetUserInfo;
import com.cybevo.common.utils.common.LogUtils;
import com.cybevo.common.utils.common.Utils;

/**
 * 启动页
 */
public class LaunchActivity extends AppCompatActivity {

    private ImageView iv_launch_image;
    private SharedPreferences pref;

    /**
     * The screen is left only when the fade ends, not when it starts.
     */
    private final AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {
        @Override

        public void onAnimationEnd(Animator animation) {
            goLogin();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, otherwise the framework throws;
        // the full-screen flag is also set before the layout is shown.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置 全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_launch_layout);
        iv_launch_image = findViewById(R.id.iv_launch_image);
        pref = getSharedPreferences("GUIDE_SP", MODE_PRIVATE);

        // 初始化推送 渠道
        initNotificationChannel();
        // 初始化三方
        boolean privacy_agreement = pref.getBoolean("privacy_agreement", false);
        // With consent stored from an earlier launch, setup and the fade start at once. Otherwise
        // a modal dialog decides; neither an outside tap nor back can close it.
        if (privacy_agreement) {
            initPush();
            alpha();
        } else {
            CustomPrivacyAgreement xCustomPrivacyAgreement = new CustomPrivacyAgreement(this);
            xCustomPrivacyAgreement.setOnPrivacyClickListener(new CustomPrivacyAgreement.OnPrivacyClickListener() {
                @Override
                public void clickSure() {
                    initPush();
                    alpha();
                }

                @Override
                public void clickCancel() {
                    // Declining closes the launch screen without saving the flag, so the dialog
                    // appears again on the next launch.
                    finish();
                }
            });
            new XPopup.Builder(LaunchActivity.this)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(xCustomPrivacyAgreement)
                    .show();
        }

    }

    /**
     * 初始化推送
     */
    private void initPush() {
        // 初始化个推
        PushManager.getInstance().initialize(LaunchActivity.this);
        PushManager.getInstance().setDebugLogger(LaunchActivity.this, LogUtils::e);
        // 初始化三方
        initDeploy();
        // The consent flag is saved only after the push libraries and initDeploy have been called.
        pref.edit().putBoolean("privacy_agreement", true).apply();
    }

    /**
     * 初始化三方配置
     */
    private void initDeploy() {
        // 设置里获取 权限
        JCollectionAuth.setAuth(this, true);
        JPushInterface.setSmartPushEnable(this, false);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // Both privacy calls report the dialog as shown and accepted, matching the consent just
        // given.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        MobSDK.init(this);
        // 初始化 拼音库
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(this)));
        // 奔溃日志
        initBugly();
    }

    /**
     * 配置bugly 日志
     */
    private void initBugly() {
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        Context context = getApplication();
        // 获取当前包名
        String packageName = context.getApplicationInfo().packageName;
        // 获取当前进程名
        String processName = Utils.getProcessName(android.os.Process.myPid());

        //创建CrashReport.UserStrategy对象,可以通过该对象对上报进行相关配置
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        CrashReport.setUserId(SConstant.getUserName());    //用户名作为用户id
        //如果能拿到渠道号，设置Channel
        strategy.setAppChannel("default_channel");    //设置渠道
        strategy.setAppReportDelay(20000);   //改为20s
        //只在主进程上报
        strategy.setUploadProcess(processName != null && processName.equals(packageName));
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true, strategy);

    }

    /**
     * 渐进动画
     */
    private void alpha() {
        // Fades the launch image from fully transparent to opaque over 500 ms. The listener is
        // attached right after start, well before the animation can finish.
        ObjectAnimator animatorAlphaHalf = ObjectAnimator.ofFloat(iv_launch_image, "alpha", 0f, 1f).setDuration(500);
        animatorAlphaHalf.start();
        animatorAlphaHalf.addListener(animatorListenerAdapter);
    }

    /**
     * 去 判断是否登录
     */
    private void goLogin() {
        // Routing depends on two values: key GuideActivity in GUIDE_SP (false by default) and
        // whether a user row exists for the saved user name. Example: flag false gives
        // /erp/GuideActivity whatever the user; flag true with no row gives /erp/LoginActivity;
        // flag true with a row gives /erp/MainActivity.
        boolean guide_sp = pref.getBoolean("GuideActivity", false);
        DBUserInfo dbUserInfo = GetUserInfo.getInstance().selectUserInfo(SConstant.getUserName());
        String openActivity = "/erp/";
        if (guide_sp) {
            if (dbUserInfo == null) {
                openActivity = openActivity + "LoginActivity";
            } else {
                openActivity = openActivity + "MainActivity";
            }
        } else {
            openActivity = openActivity + "GuideActivity";
        }
        ARouter.getInstance().build(openActivity).navigation(this);
        // The launch screen finishes after navigating, so back does not return to it.
        finish();
    }

    // 初始化通知渠道
    private void initNotificationChannel() {
        // 如果手机为 8.0 及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 通知渠道 群名，级别
            NotificationChannel chatChannel = new NotificationChannel(Constant.feedBackchannelId, Constant.feedBackchannelName, NotificationManager.IMPORTANCE_HIGH);
            // 红色
            chatChannel.setLightColor(0xffff0000);
            // Both channels are created on every launch. Creating a channel with an id that
            // already exists keeps the settings the user changed.
            NotificationManager feedBackNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            feedBackNotificationManager.createNotificationChannel(chatChannel);

            // A second high-importance channel, with id chatServiceId, is registered next to the
            // feedback channel.
            NotificationChannel serviceChannel = new NotificationChannel("chatServiceId", "客服聊天", NotificationManager.IMPORTANCE_HIGH);
            // 红色
            serviceChannel.setLightColor(0xffff0000);
            NotificationManager serviceNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            serviceNotificationManager.createNotificationChannel(serviceChannel);
        }
    }


}
