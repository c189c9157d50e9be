/*
 * Stand-in for XPopup 2.x (com.lxj.xpopup.core.CenterPopupView), which no registry serves: a popup
 * whose content sits in the middle of the screen. See BasePopupView.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

public abstract class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected LayoutParams contentLayoutParams(ViewGroup parent) {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }
}
