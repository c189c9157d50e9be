/*
 * Model-layer base that holds the owning activity or fragment. Each constructor sets only one of
 * the two fields and leaves the other null. addASubscribe passes an Observable through
 * RxJavaUtlis's thread setup and then subscribes the observer.
 */
package com.belrato.base.mvp;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.cybevo.common.base.fragment.BasicFragment;
import com.cybevo.common.utils.net.RxJavaUtlis;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Description: mvp模块基类 Model层
 */
public class BaseModule {

    /**
     * Only this field, not the fragment, scopes subscriptions in addASubscribe.
     */
    protected BaseActivity mvpActivity;
    protected BasicFragment mvpFragment;

    public BaseModule(BaseActivity mvpActivity) {
        this.mvpActivity = mvpActivity;
    }

    public BaseModule(BasicFragment basicFragment) {
        this.mvpFragment = basicFragment;
    }

    public BaseModule(BaseFragment baseFragment) {
        this.mvpFragment = baseFragment;
    }

    public BaseModule(LazyLoadFragment LazyLoadFragment) {
        this.mvpFragment = LazyLoadFragment;
    }

    /**
     * 添加订阅，防止内存泄露 mvpActivity != null
     */
    protected <T> void addASubscribe(Observable<T> ob, Observer<T> observer) {
        // AutoDispose disposes the subscription when the activity reaches ON_DESTROY, so the
        // observer gets no further events after that.
        ob.compose(RxJavaUtlis.setThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mvpActivity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(observer);
    }
}
