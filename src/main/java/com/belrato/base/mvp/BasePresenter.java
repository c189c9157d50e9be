/*
 * Presenter base that holds its view only through a weak reference, so the presenter does not keep
 * a destroyed activity or fragment alive.
 */
package com.belrato.base.mvp;

import java.lang.ref.WeakReference;

/**
 * Description: MVP base 的 Presenter实现
 */
public abstract class BasePresenter<V> implements Presenter<V> {

    protected WeakReference<V> mMvpView;

    /**
     * 在Activity关联时调用
     */
    @Override
    public void attachView(V view) {
        mMvpView = new WeakReference<V>(view);
    }

    /**
     * 获取关联的视图
     */
    protected V getView() {
        // Returns null before attachView, after detachView, or once the view has been
        // garbage-collected, so callers must check the result.
        if (mMvpView != null) {
            return mMvpView.get();
        }
        return null;
    }

    /**
     * Activity 销毁的时候 对应调用
     * <pre>
     *     #onDestroy()
     * </pre>
     */
    @Override
    public void detachView() {
        if (mMvpView != null) {
            mMvpView.clear();
            mMvpView = null;
        }
    }
}
