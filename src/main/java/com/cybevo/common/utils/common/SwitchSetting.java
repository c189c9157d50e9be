/*
 * Draws a rounded track in the on or off colour with a white knob at the right or left end. The
 * state changes only through setSwitchState or changeSwitchState, and each of them redraws.
 */
package com.cybevo.common.utils.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关: a drawn on/off switch. Clicks go to the OnClickListener, which decides whether to call
 * changeSwitchState().
 */
public class SwitchSetting extends View {

    private static final int ON_COLOR = Color.parseColor("#258FFA");
    private static final int OFF_COLOR = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean switchState;

    public SwitchSetting(Context context) {
        this(context, null);
    }

    public SwitchSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable, so taps reach the OnClickListener even though the view overrides no touch
        // handling.
        setClickable(true);
    }

    public void setSwitchState(boolean state) {
        switchState = state;
        invalidate();
    }

    public boolean getSwitchState() {
        return switchState;
    }

    public void changeSwitchState() {
        setSwitchState(!switchState);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 44 by 24 dp, converted to pixels, e.g. 88 by 48 px at density 2;
        // resolveSize lets an exact or smaller size from the parent take precedence.
        setMeasuredDimension(resolveSize((int) (44 * density), widthMeasureSpec),
                resolveSize((int) (24 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // Half the height gives fully round track ends and is also the knob's centre offset from
        // either end.
        float radius = height / 2f;
        paint.setColor(switchState ? ON_COLOR : OFF_COLOR);
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float knobX = switchState ? width - radius : radius;
        // The knob is 2 dp smaller in radius than the track ends, which leaves a ring of track
        // colour, e.g. 48 px high at density 2 gives a track radius of 24 and a knob radius of 20.
        canvas.drawCircle(knobX, radius, radius - 2 * getResources().getDisplayMetrics().density, paint);
    }
}
