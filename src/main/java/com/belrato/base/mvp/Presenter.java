/*
 * Contract that pairs a presenter with its view between attach and detach.
 */
package com.belrato.base.mvp;

public interface Presenter<V> {
    /**
     * 绑定View，一般在初始化中调用该方法
     */
    void attachView(V view);

    /**
     * 解除绑定，一般在View的销毁时解绑
     */
    void detachView();

}
