/*
 * Contract for presenters that bind to a view of type V and later release it.
 */
package com.cybevo.common.base.mvp.base;

public interface BasePresenter<V extends BaseView> {
    void attachView(V v);

    void detachView();
}
