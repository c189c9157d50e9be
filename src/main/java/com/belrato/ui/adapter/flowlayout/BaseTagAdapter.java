/*
 * Holds a tag list for TagFlowLayout and hands out one view per item. setAdapter stores the
 * layout's rebuild callback here, so notifyDataChanged redraws every tag from the current list.
 */
package com.belrato.ui.adapter.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Adapter of a TagFlowLayout: one view per item; notifyDataChanged rebuilds the tags.
 */
public abstract class BaseTagAdapter<T> {

    /**
     * The list is kept by reference, so edits to the caller's list show after notifyDataChanged. A
     * null list counts as empty in getCount.
     */
    private final List<T> mTagDatas;
    private Runnable onDataChanged;

    public BaseTagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    /**
     * Package-private, so only the layout classes set it. Before setAdapter, notifyDataChanged
     * does nothing.
     */
    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
