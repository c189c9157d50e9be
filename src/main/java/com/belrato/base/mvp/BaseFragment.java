package com.belrato.base.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybevo.common.base.fragment.BasicFragment;

/**
 * Description: mvp基类Fragment (loads at once; LazyLoadFragment is the lazy sibling)
 */
public abstract class BaseFragment<V, P extends BasePresenter<V>> extends BasicFragment {

    protected P mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mPresenter = createPresenter();
        mPresenter.attachView((V) this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * 创建Presenter对象，在onCreateView中调用并关联当前View
     */
    protected abstract P createPresenter();
}
