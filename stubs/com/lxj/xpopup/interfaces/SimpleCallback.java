/*
 * Stand-in for XPopup 2.x (com.lxj.xpopup.interfaces.SimpleCallback), which no registry serves:
 * an XPopupCallback that does nothing, for the app to override what it needs.
 */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback implements XPopupCallback {

    @Override
    public void onShow(BasePopupView popupView) {
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
    }
}
