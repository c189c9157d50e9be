/*
 * Spaces grid cells across and down, and paints the gaps. getItemOffsets splits each row's column
 * spacing across its cells, and onDraw fills strips left of and above every child.
 */
package com.cybevo.common.weight.recycle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing of the given size (px) and colour between the cells of a GridLayoutManager.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final Paint paint;

    public GridDividerItemDecoration(int space, int color) {
        this.space = space;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any other layout manager counts as one column.
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spanCount = spanCount(parent);
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position, such as ones being removed, keep zero offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Working out the column from the position assumes every item spans one column.
        int column = position % spanCount;
        // Spacing shared evenly so every cell keeps the same width.
        outRect.left = column * space / spanCount;
        // For space 30 and 3 columns, column 0 gets 0/20, column 1 gets 10/10 and column 2 gets
        // 20/0, so every cell gives up 20 px.
        outRect.right = space - (column + 1) * space / spanCount;
        // The first row gets no top gap, and later rows get the full space.
        outRect.top = position < spanCount ? 0 : space;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Draws a left strip and then a top strip, each space wide, beneath the items.
            c.drawRect(child.getLeft() - space, child.getTop() - space, child.getLeft(), child.getBottom(), paint);
            c.drawRect(child.getLeft() - space, child.getTop() - space, child.getRight() + space, child.getTop(), paint);
        }
    }
}
