/*
 * Checks the lifecycle that `MVPBaseActivity` gives its presenter, using a test activity and
 * presenter. The presenter class is taken from the activity's generic parameters, created and
 * attached to the view before `initView` runs. In `initView`, the activity starts a request that
 * never ends, bound with the view's `bindAutoDispose`. When the activity is destroyed, the
 * presenter's view becomes null and the bound request is disposed, which the presenter records in
 * a flag.
 */
package com.cybevo.common.base.mvp.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cybevo.common.R;
import com.cybevo.common.base.mvp.base.BasePresenterImpl;
import com.cybevo.common.base.mvp.base.BaseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.Observable;

/**
 * An MVP screen gets its presenter from its generic declaration, attached before initView runs;
 * on destroy the presenter loses the view and requests bound to the view are disposed.
 */
@RunWith(RobolectricTestRunner.class)
public class MVPBaseActivityTest {

    public interface PageView extends BaseView {
    }

    public static class PagePresenter extends BasePresenterImpl<PageView> {
        /**
         * Set only by the dispose callback, so it tells whether destroying the activity ended the
         * request.
         */
        boolean requestDisposed;

        PageView view() {
            return mView;
        }

        void load() {
            // `Observable.never()` never completes, so the dispose callback can run only through
            // the auto-dispose binding, when the view goes away.
            Observable.never().doOnDispose(() -> requestDisposed = true).as(mView.bindAutoDispose()).subscribe();
        }
    }

    public static class PageActivity extends MVPBaseActivity<PageView, PagePresenter> implements PageView {
        boolean attachedInInitView;

        @Override
        protected int getLayoutId() {
            return R.layout.common_pager_empty;
        }

        @Override
        protected boolean isGetUserInfo() {
            return false;
        }

        @Override
        protected void initView() {
            // Read from inside `initView`, so the flag tells whether the presenter was created and
            // attached before this point.
            attachedInInitView = mPresenter != null && mPresenter.view() == this;
            mPresenter.load();
        }

        PagePresenter presenter() {
            return mPresenter;
        }
    }

    @Test
    public void presenterAttachedOnCreateAndDetachedOnDestroy() {
        // `setup()` runs create, start and resume, which includes `initView`.
        ActivityController<PageActivity> controller = Robolectric.buildActivity(PageActivity.class).setup();
        PageActivity activity = controller.get();
        PagePresenter presenter = activity.presenter();

        assertTrue(activity.attachedInInitView);
        assertSame(activity, presenter.view());
        // The request is still alive while the activity is resumed.
        assertFalse(presenter.requestDisposed);

        // The full teardown order is followed, so disposal is tested on destroy as in a real
        // close.
        controller.pause().stop().destroy();

        assertNull(presenter.view());
        assertTrue(presenter.requestDisposed);
    }
}
