/*
 * FrameLayout that shows exactly one of its stacked pages at a time, chosen by an int state. The
 * XML children become the content page and the loading page is added after them. The empty and
 * error pages join only when their setters run. Every change of state or page goes through
 * updateState, which sets each page VISIBLE or GONE.
 */
package com.cybevo.common.weight.load_page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.cybevo.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Page that shows one state at a time: 0 loading (initial), 1 empty, 2 content (the children
 * given in XML), 3 error. The empty and error pages are made by setEmptyView / setErrorView; the
 * error page's retry button calls the page listener.
 */
public class LoadingPager extends FrameLayout {
    public static final int STATE_LOADING = 0;
    public static final int STATE_EMPTY = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_ERROR = 3;

    /**
     * Any int is accepted, and a value outside 0–3 hides every page.
     */
    private int state = STATE_LOADING;
    /**
     * Filled once from the XML children; views added later never count as content.
     */
    private final List<View> contentViews = new ArrayList<>();
    private View loadingView;
    private View emptyView;
    private View errorView;
    private onClickListener pageListener;

    public LoadingPager(Context context) {
        super(context);
    }

    public LoadingPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are captured before the loading view is added, so the loading page never counts
        // as content.
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.common_pager_loading, this, false);
        addView(loadingView);
        // A state set before inflation finished is applied here, because the pages did not exist
        // earlier.
        updateState();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        updateState();
    }

    public void setErrorView() {
        // Drops the previous error page so repeated calls do not stack pages.
        removeView(errorView);
        errorView = LayoutInflater.from(getContext()).inflate(R.layout.common_pager_error, this, false);
        // The listener is read at click time, so setOnPageListener may come before or after this.
        errorView.findViewById(R.id.butPagerRetry).setOnClickListener(v -> {
            if (pageListener != null) {
                pageListener.onPageErrorClick(v);
            }
        });
        addView(errorView);
        // The new page stays hidden unless the state is already STATE_ERROR.
        updateState();
    }

    public void setEmptyView(@StringRes int text, @DrawableRes int img) {
        setEmptyView(getContext().getString(text), img);
    }

    public void setEmptyView(String text, @DrawableRes int img) {
        // This replaces any earlier empty page, and the new one shows only if the state is
        // STATE_EMPTY.
        removeView(emptyView);
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.common_pager_empty, this, false);
        ((TextView) emptyView.findViewById(R.id.tvPagerEmpty)).setText(text);
        ((ImageView) emptyView.findViewById(R.id.ivPagerEmpty)).setImageResource(img);
        addView(emptyView);
        updateState();
    }

    public void setOnPageListener(onClickListener listener) {
        pageListener = listener;
    }

    /**
     * Null checks cover pages not made yet: loading before onFinishInflate, and empty and error
     * until their setters run.
     */
    private void updateState() {
        for (View view : contentViews) {
            view.setVisibility(state == STATE_SUCCESS ? VISIBLE : GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(state == STATE_EMPTY ? VISIBLE : GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(state == STATE_ERROR ? VISIBLE : GONE);
        }
    }

    /**
     * 错误页重试点击
     */
    public interface onClickListener {
        void onPageErrorClick(View view);
    }
}
