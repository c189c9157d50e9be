/*
 * Stand-in for XPopup 2.x (com.lxj.xpopup.impl.PartShadowPopupView), which no registry serves: a
 * full-width popup that opens just below the builder's atView, with the dimmed part under it.
 * See BasePopupView.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.lxj.xpopup.core.BasePopupView;

public abstract class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected LayoutParams contentLayoutParams(ViewGroup parent) {
        // This stub always places the content below atView, or at the top when there is no atView;
        // the library may open it above atView when more room lies there.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
        if (atView != null) {
            int[] at = new int[2];
            int[] origin = new int[2];
            atView.getLocationInWindow(at);
            parent.getLocationInWindow(origin);
            params.topMargin = Math.max(0, at[1] + atView.getHeight() - origin[1]);
        }
        return params;
    }
}
