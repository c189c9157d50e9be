/*
 * Passes both touch entry points to the pager superclass and turns an IllegalArgumentException
 * from it into false.
 */
package com.belrato.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager holding zoomable images: a multi-touch gesture that the pager cannot follow
 * (pointer index out of range) is ignored instead of crashing.
 */
public class MutipleTouchViewPager extends ViewPager {

    public MutipleTouchViewPager(Context context) {
        super(context);
    }

    public MutipleTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False lets the touch stream continue to the child view, such as a zoomable image.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False marks the event as not consumed. Other exception types still propagate.
            return false;
        }
    }
}
