/*
 * Spaces the cells of a RecyclerView grid so the column gaps are shared evenly across columns, and
 * fills those gaps with a solid colour. getItemOffsets works out a cell's column from its adapter
 * position and the span count. onDraw paints the four bands between each child and its decorated
 * bounds with the single Paint. A layout manager that is not a GridLayoutManager is treated as one
 * span.
 */
package com.belrato.ui.weight;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between the cells of a grid: horizontalSpace between columns, verticalSpace between rows,
 * painted in color; includeEdge also puts the spacing around the outer edge.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;
    private final boolean includeEdge;
    private final Paint paint = new Paint();

    public GridItemDecoration(int horizontalSpace, int verticalSpace, @ColorInt int color, boolean includeEdge) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.includeEdge = includeEdge;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items being removed report a negative position and keep zero offsets.
        if (position < 0) {
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int spanCount = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        // The column comes from the position alone, which holds when every item takes one span.
        int column = position % spanCount;
        if (includeEdge) {
            // With spanCount 3 and space 30, the columns get left/right of 30/10, 20/20 and 10/30,
            // so each inner gap is 30 and both outer edges get 30. The first row gets top spacing,
            // and every row gets bottom spacing.
            outRect.left = horizontalSpace - column * horizontalSpace / spanCount;
            outRect.right = (column + 1) * horizontalSpace / spanCount;
            if (position < spanCount) {
                outRect.top = verticalSpace;
            }
            outRect.bottom = verticalSpace;
        } else {
            // In the same example without edges, the columns get 0/20, 10/10 and 20/0, so the
            // inner gaps stay 30 and the outer edges get 0. Only rows after the first get top
            // spacing.
            outRect.left = column * horizontalSpace / spanCount;
            outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount;
            if (position >= spanCount) {
                outRect.top = verticalSpace;
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Rect offsets = new Rect();
            // The decorated bounds include the offsets set in getItemOffsets plus margins, so the
            // four rectangles cover exactly the band around the child.
            parent.getDecoratedBoundsWithMargins(child, offsets);
            c.drawRect(offsets.left, offsets.top, offsets.right, child.getTop(), paint);
            c.drawRect(offsets.left, child.getBottom(), offsets.right, offsets.bottom, paint);
            c.drawRect(offsets.left, child.getTop(), child.getLeft(), child.getBottom(), paint);
            c.drawRect(child.getRight(), child.getTop(), offsets.right, child.getBottom(), paint);
        }
    }
}
