/*
 * Gives an Activity a presenter built by reflection from the subclass's generic type arguments and
 * binds the Activity to it as its view. createPresenter is shared with the fragment base, so both
 * choose the presenter type the same way. The presenter is created before the superclass onCreate
 * runs, so anything that method calls can already use mPresenter.
 */
package com.cybevo.common.base.mvp.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.cybevo.common.base.activity.BasicActivity;
import com.cybevo.common.base.mvp.base.BasePresenterImpl;
import com.cybevo.common.base.mvp.base.BaseView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * MVP Activity base: the presenter class is the second type argument of the subclass's generic
 * superclass. It is created and attached before BasicActivity.onCreate runs initView/initData,
 * and detached on destroy.
 */
public abstract class MVPBaseActivity<V extends BaseView, T extends BasePresenterImpl<V>> extends BasicActivity implements BaseView {

    /**
     * Null when no Class type argument is found at index 1, so every use must allow for null.
     */
    protected T mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Index 1 selects T. For example, with LoginActivity extends MVPBaseActivity<LoginView,
        // LoginPresenter>, the arguments are [LoginView, LoginPresenter], so LoginPresenter is
        // instantiated.
        mPresenter = MVPBaseActivity.createPresenter(getClass(), 1);
        if (mPresenter != null) {
            // The cast is unchecked and holds only if the subclass really implements the V it
            // declares.
            mPresenter.attachView((V) this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public <X> AutoDisposeConverter<X> bindAutoDispose() {
        // Streams bound through this converter are disposed when the Activity reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    /**
     * Walks up from cls to the first parameterized superclass and instantiates its type argument
     * at index, or returns null when there is none.
     */
    @SuppressWarnings("unchecked")
    public static <P> P createPresenter(Class<?> cls, int index) {
        Class<?> c = cls;
        while (c != null && c != Object.class) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                if (args.length > index && args[index] instanceof Class) {
                    try {
                        // This needs a no-argument constructor that reflection can reach; if it
                        // fails, the error surfaces as a RuntimeException out of onCreate.
                        return (P) ((Class<?>) args[index]).newInstance();
                    } catch (InstantiationException | IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            c = c.getSuperclass();
        }
        return null;
    }
}
