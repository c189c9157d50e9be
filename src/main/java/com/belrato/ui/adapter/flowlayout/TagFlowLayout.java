/*
 * Rebuilds its children from a BaseTagAdapter. setAdapter registers changeAdapter as the adapter's
 * change callback and runs it once. Each run removes all views, then wraps every item's view in a
 * TagView that carries the click listener. The listener receives the inner tag view and its
 * position, not the wrapper.
 */
package com.belrato.ui.adapter.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A FlowLayout filled from a BaseTagAdapter; a tap anywhere on a tag reports its position.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private BaseTagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(BaseTagAdapter adapter) {
        mTagAdapter = adapter;
        // From here on, notifyDataChanged on the adapter rebuilds this layout.
        mTagAdapter.setOnDataChanged(this::changeAdapter);
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            // A final copy of the index for the lambda, so each wrapper reports its own position.
            final int position = i;
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            TagView wrapper = new TagView(getContext());
            wrapper.addView(tagView);
            wrapper.setOnClickListener(v -> {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                }
            });
            addView(wrapper);
        }
    }

    /**
     * Holds one tag; it takes the touches itself, so a clickable view inside a tag does not swallow the tap.
     */
    private static class TagView extends FrameLayout {
        TagView(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Returning true for every event sends all touches to the wrapper's own click
            // handling, and the inner view receives none.
            return true;
        }
    }
}
