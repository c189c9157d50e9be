/*
 * A PopupWindow that, just before it shows, adds a coloured overlay view to the anchor's root view
 * group and removes it again in dismiss(). When darkBelow has set a view, the overlay starts at
 * that view's bottom edge, so the area above it stays uncovered. The colour, an optional animation
 * and the offset are all read at show time, so they must be set before showing.
 */
package com.cybevo.common.weight.custom_view;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * PopupWindow that dims the activity behind it while shown: a view in the dark colour covers the
 * window, from the bottom of the darkBelow view downwards when one is set, and is removed again
 * on dismiss.
 */
public class BackgroundDarkPopupWindow extends PopupWindow {
    private int darkColor = Color.parseColor("#a0000000");
    /**
     * A value of -1 means the overlay is added without an animation.
     */
    private int darkStyle = -1;
    private View darkBelowView;
    /**
     * The overlay currently attached, or null when none is shown. showDark and removeDark keep
     * this field and the view hierarchy in step.
     */
    private View darkView;

    public BackgroundDarkPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /**
     * @param style window-animation style for the dark layer, -1 for none
     */
    public void setDarkStyle(int style) {
        darkStyle = style;
    }

    public void setDarkColor(int color) {
        darkColor = color;
    }

    /**
     * The dark layer covers the whole window again.
     */
    public void resetDarkPosition() {
        // Takes effect on the next show. An overlay that is already shown keeps its position.
        darkBelowView = null;
    }

    /**
     * 背景灰色在 view 之下
     */
    public void darkBelow(View view) {
        darkBelowView = view;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // The overlay is added before the popup itself is shown.
        showDark(anchor);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        showDark(parent);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // The overlay goes first, so it never outlives the popup through this method.
        removeDark();
        super.dismiss();
    }

    private void showDark(View anchor) {
        // Removing first means showing the popup again replaces the old overlay instead of
        // stacking a second one.
        removeDark();
        View root = anchor.getRootView();
        // When the root is not a ViewGroup, there is nowhere to add the overlay, and the popup
        // shows without dimming.
        if (!(root instanceof ViewGroup)) {
            return;
        }
        ViewGroup rootGroup = (ViewGroup) root;
        int top = 0;
        if (darkBelowView != null) {
            int[] below = new int[2];
            int[] rootLocation = new int[2];
            darkBelowView.getLocationInWindow(below);
            rootGroup.getLocationInWindow(rootLocation);
            // The bottom of darkBelowView measured from the root's top. A view at window y 200
            // with height 100, under a root at window y 0, gives a top margin of 300.
            top = below[1] - rootLocation[1] + darkBelowView.getHeight();
        }
        darkView = new View(anchor.getContext());
        darkView.setBackgroundColor(darkColor);
        if (darkStyle != -1) {
            // darkStyle is loaded as an animation resource and set on the overlay view.
            darkView.setAnimation(android.view.animation.AnimationUtils.loadAnimation(anchor.getContext(), darkStyle));
        }
        // Matching the root's size with a top margin leaves only the part above the margin
        // undimmed.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.topMargin = top;
        rootGroup.addView(darkView, lp);
    }

    private void removeDark() {
        // The overlay is detached from whichever parent now holds it, and the field is cleared
        // even when it had no parent.
        if (darkView != null && darkView.getParent() instanceof ViewGroup) {
            ((ViewGroup) darkView.getParent()).removeView(darkView);
        }
        darkView = null;
    }
}
