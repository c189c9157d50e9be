/*
 * Screen that guides auto-start and battery setup. initView fills two instruction texts chosen by
 * Build.MANUFACTURER. Three buttons open the maker's auto-start page, the system
 * battery-optimization list, or PushPowerActivity. Both settings launches fall back to the general
 * Settings screen when startActivity throws, so a missing settings page still leads somewhere.
 */
package com.belrato.ui.activity.mine.setting;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrato.R;
import com.cybevo.common.base.activity.BasicActivity;
import com.cybevo.common.utils.common.Utils;

/***
 * 添加推送设置
 *
 */
public class PushSettingActivity extends BasicActivity {
    @BindView(R.id.but_query_setting)
    TextView butQuerySetting;
    @BindView(R.id.but_query_sleep_setting)
    TextView butQuerySleepSetting;
    @BindView(R.id.but_find_course)
    TextView butFindCourse;
    @BindView(R.id.tv_push_textThree)
    TextView tvPushTextThree;
    @BindView(R.id.tv_push_textfive)
    TextView tvPushTextfive;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_setting;
    }

    @Override
    protected void initView() {
        // getMobileType returns the constant Build.MANUFACTURER on every call; matching is exact
        // and case-sensitive, and a maker not listed, e.g. "Google", gets noDiscernPhone in both
        // views.
        if ("Xiaomi".equals(getMobileType())) {
            tvPushTextThree.setText(Utils.getString(R.string.XmPushThree));
            tvPushTextfive.setText(Utils.getString(R.string.XmPushFive));
        } else if ("Letv".equals(getMobileType())) {
            tvPushTextThree.setText(Utils.getString(R.string.LsPushThree));
            tvPushTextfive.setText(Utils.getString(R.string.LsPushFive));
        } else if ("HUAWEI".equals(getMobileType())) {
            tvPushTextThree.setText(Utils.getString(R.string.HwPushThree));
            tvPushTextfive.setText(Utils.getString(R.string.HwPushFive));
        } else if ("OPPO".equals(getMobileType())) {
            tvPushTextThree.setText(Utils.getString(R.string.OppoPushThree));
            tvPushTextfive.setText(Utils.getString(R.string.OppoPushFive));
        } else if ("Meizu".equals(getMobileType())) {
            tvPushTextThree.setText(Utils.getString(R.string.MzPushThree));
            tvPushTextfive.setText(Utils.getString(R.string.MzPushFive));
        } else if ("samsung".equals(getMobileType())) {
            tvPushTextThree.setText(Utils.getString(R.string.SsPushThree));
            tvPushTextfive.setText(Utils.getString(R.string.SsPushFive));
        } else if ("lenovo".equals(getMobileType())) {
            tvPushTextThree.setText(Utils.getString(R.string.LxPushThree));
            tvPushTextfive.setText(Utils.getString(R.string.LxPushFive));
        } else if ("vivo".equals(getMobileType())) {
            tvPushTextThree.setText(Utils.getString(R.string.VvPushThree));
            tvPushTextfive.setText(Utils.getString(R.string.VvPushFive));
        } else {
            tvPushTextThree.setText(Utils.getString(R.string.noDiscernPhone));
            tvPushTextfive.setText(Utils.getString(R.string.noDiscernPhone));
        }
    }

    @OnClick({R.id.but_query_setting, R.id.but_query_sleep_setting, R.id.but_find_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.but_query_setting:
                jumpStartInterface(PushSettingActivity.this);
                break;
            case R.id.but_query_sleep_setting:
                // 打开系统的电池优化应用列表
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addCategory(Intent.CATEGORY_LAUNCHER);
                // The explicit settings component aims straight at the high-power apps list; if it
                // can't be started, the catch below opens the main Settings screen instead.
                ComponentName cn = ComponentName.unflattenFromString("com.android.settings/.Settings$HighPowerApplicationsActivity");
                i.setComponent(cn);
                try {
                    startActivity(i);
                } catch (Exception e) {
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                }
                break;
            case R.id.but_find_course:
                PushPowerActivity.newInstance(this);
                break;
        }
    }

    /**
     * 获取手机厂商
     */
    private static String getMobileType() {
        return Build.MANUFACTURER;
    }

    /**
     * Builds one intent per maker: most get an explicit component with no action, Letv gets only
     * an action, and unmatched makers get the app-details page for this package.
     * FLAG_ACTIVITY_NEW_TASK lets the start work from a non-Activity context.
     */
    public void jumpStartInterface(Context context) {
        Intent intent = new Intent();
        try {
            ComponentName componentName = null;
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if ("Xiaomi".equals(getMobileType())) {
                componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
            } else if ("Letv".equals(getMobileType())) {
                // componentName stays null here, so setComponent(null) below leaves this action to
                // resolve the intent.
                intent.setAction("com.letv.android.permissionautoboot");
            } else if ("samsung".equals(getMobileType())) {
                componentName = ComponentName.unflattenFromString("com.samsung.android.sm/.app.dashboard.SmartManagerDashBoardActivity");
            } else if ("HUAWEI".equals(getMobileType())) {
                componentName = ComponentName.unflattenFromString("com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity");
            } else if ("vivo".equals(getMobileType())) {
                componentName = ComponentName.unflattenFromString("com.iqoo.secure/.safeguard.PurviewTabActivity");
            } else if ("Meizu".equals(getMobileType())) {
                componentName = ComponentName.unflattenFromString("com.meizu.safe/.permission.SmartBGActivity");
            } else if ("OPPO".equals(getMobileType())) {
                componentName = ComponentName.unflattenFromString("com.oppo.safe/.permission.startup.StartupAppListActivity");
            } else if ("ulong".equals(getMobileType())) {
                componentName = new ComponentName("com.yulong.android.coolsafe", ".ui.activity.autorun.AutoRunListActivity");
            } else {
                // Fallback for unmatched makers, e.g. "Google": opens the system details page for
                // the app's own package URI.
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
            }
            // Runs for every branch; the null component from the Letv and fallback branches keeps
            // the intent implicit.
            intent.setComponent(componentName);
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure, such as no activity matching the intent, is logged and replaced by the
            // general Settings screen.
            Log.e("DevTag", e.getLocalizedMessage());
            context.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
