/*
 * Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting), which no registry serves.
 * Written from the app's callers, not from the library's source.
 * Holds the chart's zoom and scroll matrix; the app sets a horizontal zoom with refresh(..).
 */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

public class ViewPortHandler {

    private final Matrix matrixTouch = new Matrix();

    /** Takes over the given zoom/scroll matrix and redraws the chart if asked to. */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        // Taken unclamped; the library first limits zoom and scroll to the content bounds.
        matrixTouch.set(newMatrix);
        if (invalidate) {
            chart.invalidate();
        }
        return matrixTouch;
    }

    /** Horizontal zoom factor (1 = whole x range fits the view). */
    public float getScaleX() {
        float[] values = new float[9];
        matrixTouch.getValues(values);
        return values[Matrix.MSCALE_X];
    }
}
