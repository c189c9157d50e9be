/*
 * Holds a presenter's view reference from attachView until detachView, which the MVP base screens
 * call on create and on destroy.
 */
package com.cybevo.common.base.mvp.base;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Presenter base: keeps the attached view in the plain field mView, which is null before attach
 * and after detach.
 */
public abstract class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {

    protected V mView;

    @Override
    public void attachView(V v) {
        mView = v;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    /**
     * FragmentManager of the screen hosting the attached view (for loading dialogs).
     */
    protected FragmentManager getFragmentManager() {
        // Call this only while a view is attached and only when that view's context is a
        // FragmentActivity; otherwise it throws.
        return ((FragmentActivity) mView.getContext()).getSupportFragmentManager();
    }
}
