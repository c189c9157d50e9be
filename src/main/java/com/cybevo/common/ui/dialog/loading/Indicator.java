/*
 * Drawable that owns the paint and the animators for a loading figure. draw(Canvas) passes the
 * paint to the subclass draw, start builds the animators once through onCreateAnimators and starts
 * them, and stop ends them. getWidth and getHeight report the bounds that the host view sets.
 */
package com.cybevo.common.ui.dialog.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * Animated drawable drawn by AVLoadingIndicatorView: a subclass makes its animators (which
 * update its drawing state and invalidate) and draws with the shared paint.
 */
public abstract class Indicator extends Drawable implements Animatable {
    /**
     * One paint for every shape, so setAlpha and setColorFilter change all of them at once.
     */
    private final Paint paint = new Paint();
    private ArrayList<ValueAnimator> animators;
    private boolean started;

    public Indicator() {
        // Shapes are filled and antialiased, in a fixed default colour.
        paint.setColor(0xFF258FFA);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract ArrayList<ValueAnimator> onCreateAnimators();

    @Override
    public void draw(Canvas canvas) {
        draw(canvas, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because only the shapes are painted and everything around them stays
        // see-through.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        // The animators are made lazily on the first start and reused afterwards, so
        // onCreateAnimators runs once per drawable.
        if (animators == null) {
            animators = onCreateAnimators();
        }
        // Calling start again while running leaves the animators untouched.
        if (started) {
            return;
        }
        started = true;
        for (ValueAnimator animator : animators) {
            animator.start();
        }
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (animators != null) {
            for (ValueAnimator animator : animators) {
                // end() assigns each animator its end value before it stops.
                animator.end();
            }
        }
        started = false;
    }

    @Override
    public boolean isRunning() {
        return started;
    }

    /**
     * Size of the bounds set by the host view; it is 0 before the view is sized.
     */
    public int getWidth() {
        return getBounds().width();
    }

    public int getHeight() {
        return getBounds().height();
    }
}
