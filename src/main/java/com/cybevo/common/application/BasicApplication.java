/*
 * Application entry point that sets up shared services once per process. Setup runs in a fixed
 * order: utilities, toasts, the greenDAO database session, the HTTP clients and the router. The
 * instance is exposed statically so other code can reach the DAO session and the raw database.
 */
package com.cybevo.common.application;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.toast.ToastUtils;
import com.cybevo.common.dao.greendao.DaoMaster;
import com.cybevo.common.dao.greendao.DaoSession;
import com.cybevo.common.https.http.YHttp;
import com.cybevo.common.https.tools.ServerSetting;
import com.cybevo.common.utils.common.Utils;
import com.lzy.okgo.OkGo;

import okhttp3.OkHttpClient;

/**
 * 启动Application
 */
public class BasicApplication extends Application{
    /**
     * Set at the start of onCreate. getApp returns null before that point.
     */
    private static BasicApplication application;
    private DaoSession mDaoSession;
    private SQLiteDatabase db;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any setup runs, so code called during setup can already use getApp.
        application = this;
        // 初始化工具类
        Utils.init(this.getApplicationContext());
        //初始化屏幕弹窗
        ToastUtils.init(this);
        // 需要在 Application 的 onCreate 中初始化
        initGreenDao();
        YHttp.initYHttp(this.getApplicationContext());
        // The OkHttp builder first passes through ServerSetting.redirect, and OkGo then uses the
        // client built from it.
        OkGo.getInstance().init(this).setOkHttpClient(ServerSetting.redirect(new OkHttpClient.Builder()).build());
        ARouter.init(this);
    }

    public static BasicApplication getApp(){
        return application;
    }

    /**
     * 创建或者初始化数据库
     */
    private void initGreenDao() {
        //创建连接对象
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(this, "jds_yun.db", null);
        //检测创建数据库
        db = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        // One session is created over the writable database and kept for the process's lifetime.
        // getDaoSession hands out this same instance.
        mDaoSession = daoMaster.newSession();
    }

     /**
     * DaoSession
     */
    public DaoSession getDaoSession(){
        // Null until initGreenDao has run from onCreate.
        return mDaoSession;
    }


    /**
     * Database
     */
    public SQLiteDatabase getDb(){
        return db;
    }

}
