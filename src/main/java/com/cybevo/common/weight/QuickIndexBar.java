/*
 * A vertical index bar that splits its height into 27 equal cells, A to Z and "#". The cell under
 * the finger is drawn bold, and its letter is passed to the listener each time the touched cell
 * changes. Lifting or cancelling the touch clears the highlight.
 */
package com.cybevo.common.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A–Z and "#" index bar; touching or dragging over a letter reports it once per change.
 */
public class QuickIndexBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the highlighted cell, or -1 when none is touched. Both onDraw and onTouchEvent read
     * it.
     */
    private int touchIndex = -1;
    private OnWordChangeListener listener;

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnWordChangeListener(OnWordChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellHeight = getHeight() / (float) LETTERS.length;
        // The text size takes 80% of the cell height or of the view width, whichever is smaller,
        // so letters fit both ways in tall or narrow bars.
        paint.setTextSize(Math.min(cellHeight * 0.8f, getWidth() * 0.8f));
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setFakeBoldText(i == touchIndex);
            // Subtracting half of ascent plus descent moves the baseline so the glyph is
            // vertically centred in its cell. A height of 540 gives 20 px cells, and the centre of
            // cell i is at 20*i + 10.
            float y = cellHeight * i + cellHeight / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The cell under the finger. With a 540 px height, y=250 gives 250/20 = 12, which
                // is "M". The clamp keeps drags above or below the view on "A" or "#".
                int index = (int) (event.getY() / (getHeight() / (float) LETTERS.length));
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // The listener is called only when the cell changes, so dragging within one letter
                // reports it once.
                if (index != touchIndex) {
                    touchIndex = index;
                    if (listener != null) {
                        listener.onWordChange(LETTERS[index]);
                    }
                    invalidate();
                }
                break;
            default:
                // Any other action, including up and cancel, resets the highlight without calling
                // the listener. The next down therefore reports its letter again, even if it is
                // the same one.
                touchIndex = -1;
                invalidate();
                break;
        }
        // Always consumes the event, so the bar keeps receiving the move events of the gesture.
        return true;
    }

    public interface OnWordChangeListener {
        void onWordChange(String word);
    }
}
