/*
 * Gives a lazy-loading fragment the same presenter wiring as the Activity base, reusing
 * MVPBaseActivity.createPresenter with argument index 1.
 */
package com.cybevo.common.base.mvp.fragment;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.cybevo.common.base.fragment.LazyLoadFragment;
import com.cybevo.common.base.mvp.activity.MVPBaseActivity;
import com.cybevo.common.base.mvp.base.BasePresenterImpl;
import com.cybevo.common.base.mvp.base.BaseView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * Lazy-loading MVP fragment: the presenter (second type argument of the subclass's generic
 * superclass) is created and attached in onCreate and detached in onDestroy.
 */
public abstract class MVPLazyLoadFragment<V extends BaseView, P extends BasePresenterImpl<V>> extends LazyLoadFragment implements BaseView {

    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the Activity base, the presenter is created after the superclass onCreate, so
        // code running inside super.onCreate still sees mPresenter as null.
        mPresenter = MVPBaseActivity.createPresenter(getClass(), 1);
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
    }

    @Override
    public void onDestroy() {
        // Detaching only after super.onDestroy keeps mView set while the superclass tears down.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public <X> AutoDisposeConverter<X> bindAutoDispose() {
        // Disposal follows the fragment's own ON_DESTROY, not the destruction of its view.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }
}
