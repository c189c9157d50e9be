/*
 * Arms a flag when the view is created and calls onLazyLoad from whichever comes second. That is
 * either onViewCreated while the page is already visible, or setUserVisibleHint(true) once the
 * view exists. Destroying the view disarms the flag until the next onCreateView.
 */
package com.cybevo.common.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment with lazy loading: onLazyLoad runs once per created view, as soon as the view exists
 * and the fragment is visible to the user (never from inside onCreateView).
 */
public abstract class LazyLoadFragment extends BasicFragment {

    private boolean isFirstLoad = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        isFirstLoad = true;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getUserVisibleHint()) {
            isFirstLoad = false;
            onLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isFirstLoad = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: a hidden tab's onViewCreated sees false and keeps the flag. Swiping to the tab
        // sends true and loads once, and later swipes find the flag already cleared.
        if (isFirstLoad && isVisibleToUser && getView() != null) {
            isFirstLoad = false;
            onLazyLoad();
        }
    }

    /**
     * 在这里加载页面首次进入时必须调用的方法
     */
    protected abstract void onLazyLoad();
}
