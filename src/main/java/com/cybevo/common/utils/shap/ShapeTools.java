/*
 * Creates one rectangle drawable with the given fill, stroke colour and width, and a uniform
 * corner radius.
 */
package com.cybevo.common.utils.shap;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * 代码生成的背景
 */
public class ShapeTools {

    public static Drawable getBackgroundDrawable(int fillColor, int strokeColor, int strokeWidth, float cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }
}
