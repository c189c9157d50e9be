/*
 * Stand-in for SuperTextView 2.x (com.allen.library.SuperButton), which no registry serves.
 * Written from the app's callers, not from the library's source.
 *
 * A Button whose shape background is set in code: setShapeSolidColor / setShapeStrokeColor choose
 * the colours and setUseShape() applies them as a rectangle (1dp stroke when a stroke colour is
 * set). Layout attributes of the library are not read.
 */
package com.allen.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public class SuperButton extends Button {

    private int solidColor = Color.TRANSPARENT;
    private Integer strokeColor;

    public SuperButton(Context context) {
        super(context);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SuperButton setShapeSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public SuperButton setShapeStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    /** Applies the shape colours set so far as the background. */
    public SuperButton setUseShape() {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(solidColor);
        if (strokeColor != null) {
            shape.setStroke(Math.max(1, Math.round(getResources().getDisplayMetrics().density)), strokeColor);
        }
        setBackground(shape);
        return this;
    }
}
