/*
 * Stand-in for XPopup 2.x (com.lxj.xpopup.XPopup), which no registry serves. Written from the
 * app's callers, not from the library's source: the Builder collects the options and hands them to
 * the popup given to asCustom(..).
 */
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {

    public static class Builder {

        private final Context context;
        private View atView;
        private boolean autoOpenSoftInput;
        private boolean dismissOnBackPressed = true;
        private boolean dismissOnTouchOutside = true;
        private XPopupCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        /** The view a part-shadow popup opens below. */
        public Builder atView(View view) {
            atView = view;
            return this;
        }

        public Builder autoOpenSoftInput(boolean open) {
            autoOpenSoftInput = open;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            this.callback = callback;
            return this;
        }

        /** The given popup with this builder's options; show() it to open it. */
        public BasePopupView asCustom(BasePopupView popupView) {
            // Only these five options reach the popup in this stub; the library's Builder has many
            // more.
            popupView.setOptions(atView, autoOpenSoftInput, dismissOnBackPressed, dismissOnTouchOutside, callback);
            return popupView;
        }
    }
}
