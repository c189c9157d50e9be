/*
 * Fragment base that attaches a presenter in onCreateView and runs onLazyLoad at most once per
 * created view: the first time the view exists while the fragment is visible to the user.
 * isFirstLoad is the shared flag. onCreateView arms it, and whichever of onViewCreated or
 * setUserVisibleHint first sees both a view and visibility fires the load and clears the flag.
 */
package com.belrato.base.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybevo.common.base.fragment.BasicFragment;

/**
 * Description:Fragment基类 有懒加载和Mvp
 */
public abstract class LazyLoadFragment<V, P extends BasePresenter<V>> extends BasicFragment {

    private boolean isFirstLoad = false;

    protected P mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        mPresenter = createPresenter();
        mPresenter.attachView((V) this);
        isFirstLoad = true;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a fragment that is already visible when its view is made; otherwise the load
        // waits for setUserVisibleHint(true).
        if (getUserVisibleHint()) {
            onLazyLoad();
            isFirstLoad = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag here stops a visibility change between view destruction and recreation
        // from loading with no view.
        isFirstLoad = false;
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFirstLoad && isVisibleToUser) {
            onLazyLoad();
            isFirstLoad = false;
        }
    }

    /**
     * 在这里加载页面首次进入时必须调用的方法
     */
    protected abstract void onLazyLoad();

    /**
     * 创建Presenter对象，在onCreateView中调用并关联当前View
     *
     * @return Presenter对象
     */
    protected abstract P createPresenter();

    /**
     * 启动Activity的方法
     */
    public void startActivity(Class<?> clzz) {
        Intent intent = new Intent(context, clzz);
        context.startActivity(intent);
    }
}
