/*
 * Each of the two animators turns a looping 0 to 1 value into a point on a three-corner path,
 * stores it per ball and invalidates; draw then paints one circle at each stored point with the
 * shared paint.
 */
package com.cybevo.common.ui.dialog.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

/**
 * Two balls travelling a zigzag path around the centre, half a cycle apart.
 */
public class BallZigZagIndicator extends Indicator {
    /**
     * Per-ball positions written by the update listeners and read by draw; they stay 0,0 until the
     * first update.
     */
    private final float[] translateX = new float[2];
    private final float[] translateY = new float[2];

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The radius is a tenth of the bounds width, e.g. 8 for a width of 80.
        float radius = getWidth() / 10f;
        for (int i = 0; i < 2; i++) {
            canvas.save();
            canvas.translate(translateX[i], translateY[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public ArrayList<ValueAnimator> onCreateAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            final int index = i;
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            // One lap of the path takes 1000 ms at constant speed, and INFINITE repeat keeps it
            // looping until Indicator.stop ends it.
            animator.setDuration(1000);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setCurrentPlayTime(index * 500L);
            animator.addUpdateListener(animation -> {
                float t = ((float) animation.getAnimatedValue() + index * 0.5f) % 1f;
                float w = getWidth();
                float h = getHeight();
                // Corner coordinates in bounds units: for 60 by 60 bounds, left is 10, right 50,
                // top 10, and the centre is at 30,30.
                float left = w / 6f;
                float right = w * 5f / 6f;
                float top = h / 6f;
                float mid = w / 2f;
                // Corners of the path: left-top, right-top, centre, back to left-top.
                if (t < 1f / 3f) {
                    // First third: p goes from 0 to 1 along the top edge, e.g. t = 1/6 gives p =
                    // 0.5, which is halfway between left and right.
                    float p = t * 3f;
                    translateX[index] = left + (right - left) * p;
                    translateY[index] = top;
                } else if (t < 2f / 3f) {
                    // Second third: a straight line from the right-top corner down to the centre
                    // (mid, h/2).
                    float p = (t - 1f / 3f) * 3f;
                    translateX[index] = right + (mid - right) * p;
                    translateY[index] = top + (h / 2f - top) * p;
                } else {
                    // Last third: from the centre back to left-top, so the position at t = 1 meets
                    // the one at t = 0 and the loop has no jump.
                    float p = (t - 2f / 3f) * 3f;
                    translateX[index] = mid + (left - mid) * p;
                    translateY[index] = h / 2f + (top - h / 2f) * p;
                }
                // Goes through the drawable callback that AVLoadingIndicatorView sets, which
                // redraws that view.
                invalidateSelf();
            });
            animators.add(animator);
        }
        return animators;
    }
}
