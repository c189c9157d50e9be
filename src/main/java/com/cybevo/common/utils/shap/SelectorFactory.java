/*
 * Builds a StateListDrawable of rounded, filled rectangles in code. Colours and corner radius are
 * set on a fluent ShapeSelector, and create() turns the current settings into a new drawable each
 * time it is called.
 */
package com.cybevo.common.utils.shap;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * 代码生成的 selector
 */
public class SelectorFactory {

    public static ShapeSelector newShapeSelector() {
        return new ShapeSelector();
    }

    /**
     * Rounded rectangle; the focused state uses the focused colour (default: the default colour).
     */
    public static class ShapeSelector {
        private int defaultBgColor = Color.TRANSPARENT;
        /**
         * Kept as an Integer so that null can mean no focused state was requested. No focused
         * entry is added in that case.
         */
        private Integer focusedBgColor;
        /**
         * The same radius is used for every state's shape. It defaults to 0, which gives square
         * corners.
         */
        private int cornerRadius;

        public ShapeSelector setDefaultBgColor(int color) {
            defaultBgColor = color;
            return this;
        }

        public ShapeSelector setFocusedBgColor(int color) {
            focusedBgColor = color;
            return this;
        }

        public ShapeSelector setCornerRadius(int radius) {
            cornerRadius = radius;
            return this;
        }

        public Drawable create() {
            StateListDrawable selector = new StateListDrawable();
            if (focusedBgColor != null) {
                // The focused entry must be added before the empty state set. StateListDrawable
                // takes the first matching entry, and an empty set matches every state, so it has
                // to come last.
                selector.addState(new int[]{android.R.attr.state_focused}, shape(focusedBgColor));
            }
            selector.addState(new int[]{}, shape(defaultBgColor));
            return selector;
        }

        private GradientDrawable shape(int color) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(color);
            drawable.setCornerRadius(cornerRadius);
            return drawable;
        }
    }
}
