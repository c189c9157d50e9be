/*
 * A wheel that draws data items stacked around the view centre, with size and opacity falling off
 * away from the middle. Dragging adds to moveLen, and each half-item of drift steps the selection
 * by one and moves the offset back by a whole item, wrapping at the ends when loop is on. Lifting
 * snaps to the selected item and reports it through the listener.
 */
package com.cybevo.common.weight.custom_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of text items: the selected item sits in the middle, dragging scrolls by whole items
 * (wrapping around when looping) and the item left in the middle is reported to the listener.
 */
public class DatePickerView extends View {
    /**
     * The view's height is split into this many rows, so each item gets one fifth of the height.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final List<String> data = new ArrayList<>();
    private int selected;
    /**
     * Vertical drift of the drawn items from their resting rows, in pixels. It stays within about
     * half an item during a drag and is reset to 0 on release or new data.
     */
    private float moveLen;
    private float lastY;
    private boolean loop = true;
    private boolean canScroll = true;
    private onSelectListener selectListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#333333"));
    }

    public void setData(List<String> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // The previous index is kept when it still fits, otherwise it is clamped to the last item.
        // An empty list gives 0, which getSelectedText treats as no selection.
        selected = data.isEmpty() ? 0 : Math.min(selected, data.size() - 1);
        moveLen = 0;
        invalidate();
    }

    public void setSelected(int index) {
        // Out-of-range indexes are ignored, so setSelected(String) with text not in the list
        // (indexOf -1) leaves the selection unchanged.
        if (index >= 0 && index < data.size()) {
            selected = index;
            moveLen = 0;
            invalidate();
        }
    }

    public void setSelected(String text) {
        setSelected(data.indexOf(text));
    }

    public String getSelectedText() {
        return data.isEmpty() ? null : data.get(selected);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setIsLoop(boolean isLoop) {
        loop = isLoop;
    }

    public void setOnSelectListener(onSelectListener listener) {
        selectListener = listener;
    }

    private float itemHeight() {
        return getHeight() / (float) VISIBLE_ITEMS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        // One extra row on each side, so 7 items for 5 rows, keeps items visible while they slide
        // in during a drag.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = selected + i;
            if (loop) {
                // Double modulo keeps negative indexes positive. With 12 items, index -1 becomes
                // ((-1 % 12) + 12) % 12 = 11.
                index = ((index % data.size()) + data.size()) % data.size();
            } else if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = centerY + i * itemHeight + moveLen;
            // The scale is 1 at the centre and falls to 0 at half the view height. This moves the
            // text size between 0.55 and 0.35 of the item height, and the alpha between 255 and
            // 80.
            float scale = Math.max(0f, 1f - Math.abs(y - centerY) / (getHeight() / 2f));
            paint.setTextSize(itemHeight * (0.35f + 0.2f * scale));
            paint.setAlpha((int) (80 + 175 * scale));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Shifting by half of ascent plus descent centres the glyph on y instead of setting
            // the baseline there.
            canvas.drawText(data.get(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll || data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // This stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveLen += event.getY() - lastY;
                lastY = event.getY();
                float itemHeight = itemHeight();
                // Dragging down selects earlier items. With 40 px items, a 30 px drag goes past
                // 20, so selected goes back by one and moveLen becomes -10. Without looping, the
                // first item stops the drag and moveLen is reset.
                while (moveLen > itemHeight / 2) {
                    if (!loop && selected == 0) {
                        moveLen = 0;
                        break;
                    }
                    selected = (selected - 1 + data.size()) % data.size();
                    moveLen -= itemHeight;
                }
                // The same stepping upward selects later items, stopping at the last item when not
                // looping.
                while (moveLen < -itemHeight / 2) {
                    if (!loop && selected == data.size() - 1) {
                        moveLen = 0;
                        break;
                    }
                    selected = (selected + 1) % data.size();
                    moveLen += itemHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveLen = 0;
                invalidate();
                if (selectListener != null) {
                    // Reported on every release or cancel, even when the selection did not change.
                    selectListener.onSelect(data.get(selected));
                }
                break;
            default:
                break;
        }
        return true;
    }

    public interface onSelectListener {
        void onSelect(String text);
    }
}
