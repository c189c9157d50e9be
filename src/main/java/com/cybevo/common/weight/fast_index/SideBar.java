/*
 * Index bar that exposes letter selection through its own listener interface, adapting it onto
 * QuickIndexBar's word-change listener.
 */
package com.cybevo.common.weight.fast_index;

import android.content.Context;
import android.util.AttributeSet;

import com.cybevo.common.weight.QuickIndexBar;

/**
 * Vertical A–Z and "#" index bar (the QuickIndexBar) reporting the touched letter to an
 * OnSelectIndexItemListener.
 */
public class SideBar extends QuickIndexBar {

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        // A null listener is passed through as null rather than wrapped, so clearing works.
        setOnWordChangeListener(listener == null ? null : listener::onSelectIndexItem);
    }

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String word);
    }
}
