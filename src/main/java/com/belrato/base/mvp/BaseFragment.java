package com.belrato.base.mvp;

import com.cybevo.common.base.fragment.BasicFragment;

/**
 * Description: mvp基类Fragment, the non-lazy sibling of LazyLoadFragment: nothing extends it, it is
 * only a type BaseModule takes.
 */
public abstract class BaseFragment<V, P extends BasePresenter<V>> extends BasicFragment {
}
