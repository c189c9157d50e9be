/*
 * Base activity that subclasses extend by supplying a layout id and overriding initView and
 * initData. onCreate inflates the layout, binds ButterKnife views and makes the status bar
 * transparent. It then loads the logged-in user, runs the subclass hooks, closes the keyboard and
 * registers with ActivitysManager, and onDestroy unregisters. It also blocks repeated launches of
 * the same target within 500 ms, handles an orientation case on Android 8.0, and offers
 * loading-dialog, keyboard and permission helpers.
 */
package com.cybevo.common.base.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.cybevo.common.R;
import com.cybevo.common.bean.db.DBUserInfo;
import com.cybevo.common.constant.Constant;
import com.cybevo.common.constant.SConstant;
import com.cybevo.common.dao.search.GetUserInfo;
import com.cybevo.common.ui.dialog.CustomLoading;
import com.cybevo.common.utils.common.ActivitysManager;
import com.cybevo.common.utils.common.KeyboardUtils;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.database.SPUtils;
import com.cybevo.common.weight.listener.HidePermissionListener;
import com.cybevo.common.weight.listener.JDSPermissionListener;
import com.cybevo.common.weight.listener.OnHidePermissionListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 1.Activity的功能为：初始化界面，处理逻辑的方法。
 */

public abstract class BasicActivity extends AppCompatActivity {
    /**
     * Set by either setContentView overload and cleared in onDestroy.
     */
    protected Activity mContent;
    protected DBUserInfo user; //当前登录用户
    /**
     * Replaced by a new instance on each showBasicLoading call. hideBaseLoadingDialog dismisses
     * only the latest one.
     */
    private CustomLoading customLoading; //加载中

    /**
     * Activity 管理
     */
    private ActivitysManager activitysManager;

    /**
     * Cached by setFitSystemWindow on first use.
     */
    private View contentViewGroup;  //获取根目录

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding has to follow super.setContentView, because the annotated views must already
        // exist in the hierarchy.
        ButterKnife.bind(this);
        mContent = this;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
        mContent = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置最大屏幕宽高比
        setMaxAspect();
        //获取布局
        LayoutInflater inflater = this.getLayoutInflater();
        // With no parent passed, the root view's layout_ attributes have nothing to build
        // parameters from and are not applied.
        View view = inflater.inflate(getLayoutId(), null);
        setContentView(view);
        //沉浸标题栏
        if (setStatusBarLucency()) {
            setStatusBarFullTransparent();
            // Turning fit-system-windows off lets the content draw under the now transparent
            // status bar.
            setFitSystemWindow(false);
        }
        // 是否查询当前用户
        if (isGetUserInfo()) {
            // Subclasses that return false from isGetUserInfo leave user null, and getEntid and
            // getZgh then receive null.
            user = GetUserInfo.getInstance().selectUserInfo(SConstant.getUserName());
        }
        //初始化控件
        initView();
        //初始化数据
        initData();

        //创建时关闭软键盘
        KeyboardUtils.closeWhenOncreate(this);

        //Activity 管理
        activitysManager = ActivitysManager.getInstance();
        // Registration happens after initView and initData, and onDestroy removes the same entry.
        activitysManager.addActivity(this);
    }

    protected boolean isGetUserInfo() {
        return true;
    }

    /**
     * 如果需要状态栏透明，可重写并设置true
     *
     * @return boolean
     */
    public boolean setStatusBarLucency() {
        return true;
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Every subclass resets this shared static to -2 whenever it starts.
        Constant.service_custom_id = -2;
    }

    @Override
    protected void onResume() {
        // Only Android 8.0 with a translucent or floating window takes this path. The orientation
        // is cleared before super.onResume.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation();
        }
        super.onResume();
    }

    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            // Any reflection failure is caught and leaves the result false, so fixOrientation is
            // then skipped.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            // The method is static, so it is invoked with a null receiver.
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            // -1 is ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, which drops the fixed orientation
            // from the manifest.
            o.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The resource id that onCreate inflates before calling initView.
     */
    protected abstract int getLayoutId();

    protected void initView() {

    }

    protected void initData() {

    }

    protected View getView() {
        return null;
    }

    /**
     * Set the flag of fitSystemWindow in the contentView
     */
    protected void setFitSystemWindow(boolean fitSystemWindow) {
        // Needs setContentView to have run first. Otherwise the content frame has no child at
        // index 0.
        if (contentViewGroup == null) {
            contentViewGroup = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        }
        contentViewGroup.setFitsSystemWindows(fitSystemWindow);
    }


    /**
     * 设置状态栏为透明
     */
    protected void setStatusBarFullTransparent() {
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // These flags let the layout extend under the status bar while keeping insets stable.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(option);// 内容延伸到状态栏下

        // Without this flag the transparent colour passed to setStatusBarColor is not drawn.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }


    //全局加载图
    protected void showBasicLoading(String text) {
        // The previous dialog is dismissed first, so at most one loading dialog shows at a time.
        hideBaseLoadingDialog();
        // Only an empty string falls back to the default loading text. Any other string, null
        // included, is passed through unchanged.
        customLoading = CustomLoading.newInstance("".equals(text) ? Utils.getString(R.string.loading) : text);
        customLoading.showDialog(getSupportFragmentManager());
    }

    /**
     * 隐藏通用等待对话框
     */
    public void hideBaseLoadingDialog() {
        if (customLoading != null) {
            customLoading.dismissDialog();
        }
    }

    // 取消键盘
    public void KeyBoardCancle() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * When isFinish is true, the current activity closes right after the launch is requested.
     */
    public void startActivity(Class<?> cls, boolean isFinish) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        if (isFinish) {
            this.finish();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // Activity.startActivity also reaches this overload, so the duplicate-launch check covers
        // plain launches too.
        if (startActivitySelfCheck(intent)) {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    private String mActivityJumpTag;
    private long mActivityJumpTime;
    //启动Activity自检
    protected boolean startActivitySelfCheck(Intent intent) {
        ComponentName component = intent.getComponent();
        String tag = "";
        if (component != null) {
            tag = intent.getComponent().getClassName();
        } else if (intent.getAction() != null) {
            tag = intent.getAction();
        } else {
            // Intents with neither a component nor an action always pass, and they leave the
            // stored tag and time unchanged.
            return true;
        }
        boolean result = true;
        // The time is updated even when a launch is rejected, so repeated taps keep extending the
        // block. With taps at 1000, 1300 and 1700 ms, the tap at 1300 is rejected because 1000 is
        // within 500 ms. The tap at 1700 is also rejected because it is compared with 1300.
        if (tag.equals(mActivityJumpTag) && mActivityJumpTime >= (SystemClock.uptimeMillis() - 500)) {
            result = false;
        }
        mActivityJumpTag = tag;
        mActivityJumpTime = SystemClock.uptimeMillis();
        return result;
    }

    public void setMaxAspect() {
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (appInfo == null) {
            // Any failure to read the package's application info stops onCreate with this
            // exception.
            throw new IllegalArgumentException(" get application info = null, has no meta data! ");
        }
        final String maxKey = "android.max_aspect";
        float maxAspect = 2.3f;
        // Writes a 2.3 aspect ratio under the max_aspect key into the metaData of the returned
        // ApplicationInfo.
        appInfo.metaData.putString(maxKey, String.valueOf(maxAspect));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the reference before this activity is removed from ActivitysManager below.
        if (mContent != null) {
            mContent = null;
        }

        // Activity 管理
        activitysManager.removeActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    //获取erpToken
    protected String getErpToken() {
        // Read from shared preferences each time it is called. It is empty if no token was saved.
        return SPUtils.getString(this, "erpToken", "");
    }

    //获取集团id
    protected String getEntid() {
        // Uses the user loaded in onCreate, which is null when isGetUserInfo returns false.
        return Utils.getEntid(user);
    }

    //获取人员id
    protected String getZgh() {
        return Utils.getZgh(user);
    }


    /**
     * 设置模块权限
     */
    protected void setViewPermission(int viewId, JDSPermissionListener listener) {
        // This overload also passes the fragment manager to Utils.setViewPermission.
        Utils.setViewPermission(viewId, listener, getSupportFragmentManager());
    }

    protected void setViewPermission(int viewId, HidePermissionListener listener) {
        Utils.setViewPermission(viewId, listener);
    }

    protected void setPermission(int viewId, View view) {
        // The view is shown with VISIBLE when permitted. Otherwise it is hidden with GONE, which
        // also removes its space from the layout.
        setViewPermission(viewId, new OnHidePermissionListener() {
            @Override
            public void showPermission() {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void hidePermission(String power) {
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 查询类型 目前只有一种
     */
    protected String getDataid() {
        // Always returns the fixed value "execute" for every subclass that does not override it.
        return "execute";
    }
}
