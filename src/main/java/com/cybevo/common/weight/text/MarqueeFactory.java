/*
 * Holds a copy of the data and one view per element in the same order, so a view's index is its
 * element's index. The attached marquee view reads both lists and is told to rebuild whenever the
 * data changes.
 */
package com.cybevo.common.weight.text;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes one marquee item view per data element, for SimpleMarqueeView.
 */
public abstract class MarqueeFactory<E> {
    protected final Context mContext;
    private final List<E> datas = new ArrayList<>();
    private final List<View> views = new ArrayList<>();
    private SimpleMarqueeView<E> marqueeView;

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    protected abstract View generateMarqueeItemView(E data);

    /**
     * Null clears both lists, and every call rebuilds a view for each element.
     */
    public void setData(List<E> data) {
        datas.clear();
        views.clear();
        if (data != null) {
            datas.addAll(data);
            for (E e : data) {
                views.add(generateMarqueeItemView(e));
            }
        }
        if (marqueeView != null) {
            marqueeView.refreshViews();
        }
    }

    List<E> getData() {
        return datas;
    }

    List<View> getMarqueeViews() {
        return views;
    }

    /**
     * Called by SimpleMarqueeView.setMarqueeFactory, and only the last view attached is
     * remembered.
     */
    void attach(SimpleMarqueeView<E> view) {
        marqueeView = view;
    }
}
