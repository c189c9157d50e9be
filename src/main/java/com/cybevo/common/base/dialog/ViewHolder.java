/*
 * getView searches the root view once per id and then answers from the cache. setOnClickListener
 * builds on it and returns the holder for chaining.
 */
package com.cybevo.common.base.dialog;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;

/**
 * Wraps a dialog's root view and caches the child views looked up by id.
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder(View view) {
        convertView = view;
    }

    public static ViewHolder create(View view) {
        return new ViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            // An id missing from the layout stores null, which reads as a miss, so it is searched
            // again on each call.
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
