/*
 * Activity base that creates its presenter in onCreate and attaches itself as the presenter's view
 * before subclass setup runs, so mInitData can use mPresenter; the presenter is detached on
 * destroy.
 */
package com.belrato.base.mvp;

import android.os.Bundle;

import com.cybevo.common.base.activity.BasicActivity;

/**
 * Description: mvp基类Activity
 *
 */
public abstract class BaseActivity<V, P extends BasePresenter<V>> extends BasicActivity {
    public P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        // The cast is unchecked, so a subclass that does not implement V fails only later, where
        // the view is used as V.
        mPresenter.attachView((V) this );
        mInitData();
    }

    /**
     * 在这里加载页面首次进入时必须调用的方法
     */
    protected abstract void mInitData();

    /**
     * 创建Presenter对象，在onCreate中调用并关联当前View
     *
     * @return Presenter对象
     */
    protected abstract P createPresenter();

    @Override
    protected void onDestroy( ) {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
