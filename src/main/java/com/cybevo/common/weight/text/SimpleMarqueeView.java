/*
 * ViewFlipper whose children come from a MarqueeFactory. setMarqueeFactory attaches this view to
 * the factory, and the factory calls refreshViews whenever its data changes, so the children
 * always mirror the factory's views. Taps go to one item-click listener.
 */
package com.cybevo.common.weight.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Vertical marquee: flips through the factory's item views every few seconds, sliding up. A tap
 * reports the shown item's view, element and position.
 */
public class SimpleMarqueeView<E> extends ViewFlipper {
    private MarqueeFactory<E> factory;
    private OnItemClickListener<E> itemClickListener;

    public SimpleMarqueeView(Context context) {
        this(context, null);
    }

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each item stays shown for 3000 ms between flips.
        setFlipInterval(3000);
        // The new item slides up over 500 ms from one of its own heights below into place, while
        // the old one slides up by its height.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(500);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(500);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setMarqueeFactory(MarqueeFactory<E> factory) {
        this.factory = factory;
        // The factory must be non-null; attaching it first lets later setData calls rebuild this
        // view.
        factory.attach(this);
        refreshViews();
    }

    void refreshViews() {
        // Clearing first keeps the children matching the factory's current list, with nothing left
        // from older data.
        removeAllViews();
        List<View> views = factory.getMarqueeViews();
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            final int position = i;
            view.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    // The element is looked up by position at tap time, and the listener is read
                    // then too, so it may be set after the views are built.
                    itemClickListener.onItemClickListener(v, factory.getData().get(position), position);
                }
            });
            // A view can have only one parent, and addView would throw for a view still held by
            // another.
            if (view.getParent() != null) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<E> listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener<E> {
        void onItemClickListener(View itemView, E item, int position);
    }
}
