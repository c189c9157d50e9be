/*
 * Draws the key's text through the superclass first and then two grey one-pixel lines over it. In
 * a grid, each key's right and bottom lines border the next key's left and top.
 */
package com.belrato.ui.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A calculator key: its text with thin separator lines along its right and bottom edges.
 */
public class LineTextView extends AppCompatTextView {

    private final Paint linePaint = new Paint();

    public LineTextView(Context context) {
        this(context, null);
    }

    public LineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // The lines sit at w - 1 and h - 1 because x = w or y = h lies just outside the view. For
        // a 100 by 60 key they run along x 99 and y 59.
        canvas.drawLine(w - 1, 0, w - 1, h, linePaint);
        canvas.drawLine(0, h - 1, w, h - 1, linePaint);
    }
}
