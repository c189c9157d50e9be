/*
 * On every global layout of the activity's first content child, this checks the bottom of the
 * visible window. When that bottom changes, the child's height is set to the visible part or back
 * to MATCH_PARENT. assistActivity must run after setContentView, so that the child exists.
 */
package com.cybevo.common.utils.common;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * adjustResize does not shrink full-screen (translucent status bar) windows when the keyboard
 * opens; this resizes the content view to the visible area instead.
 */
public class AndroidBug5497Workaround {

    private final View childOfContent;
    private final FrameLayout.LayoutParams params;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        // No reference is kept; the registered layout listener holds the instance for as long as
        // the view tree does.
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        params = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect visible = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(visible);
        int usableHeightNow = visible.bottom;
        // Only a changed bottom edge triggers a new layout, so the requestLayout below does not
        // repeat on its own layout pass.
        if (usableHeightNow != usableHeightPrevious) {
            int fullHeight = childOfContent.getRootView().getHeight();
            int keyboardHeight = fullHeight - usableHeightNow;
            // A gap larger than a quarter of the root height counts as a keyboard, e.g. root 2000
            // and visible bottom 1200 give a gap of 800 > 500, so the height becomes 1200; a
            // smaller gap keeps MATCH_PARENT.
            if (keyboardHeight > fullHeight / 4) {
                params.height = fullHeight - keyboardHeight;
            } else {
                params.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
