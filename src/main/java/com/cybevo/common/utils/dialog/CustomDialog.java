/*
 * Builds a Dialog from a layout id or a ready view, with an optional theme, window animation,
 * gravity, full-width bottom placement, cancel rules and removal of the dim behind it. Builder
 * only stores window settings in fields and applies them in build. The content helpers (text,
 * HTML, visibility, clicks) act on the held view at once, so setView must be called before them.
 * build creates the dialog with the chosen theme, sets the view and then adjusts the window's
 * layout attributes.
 */
package com.cybevo.common.utils.dialog;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;


/**
 * 自定义弹窗: a Dialog around a layout or view, set up through {@link Builder}.
 */
public class CustomDialog extends android.app.Dialog {

    /**
     * Private, so dialogs are made only through Builder.build, which passes the style field as the
     * theme; a style of 0 lets Dialog use the default dialog theme.
     */
    private CustomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int style;
        private int animation;
        /**
         * Used only while showBottom is false; setShowBottom(true) overrides it with BOTTOM.
         */
        private int gravity = Gravity.CENTER;
        private boolean showBottom;
        private boolean cancelable = true;
        private boolean cancelTouchOut = true;
        private boolean clearShade;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutId) {
            // Inflated without a parent, so the root's layout_ attributes are not applied; calling
            // setView again replaces the view and drops whatever the helpers set on the earlier
            // one.
            this.view = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder setAnimation(int animation) {
            this.animation = animation;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * Full width at the bottom of the screen.
         */
        public Builder setShowBottom(boolean showBottom) {
            this.showBottom = showBottom;
            return this;
        }

        public Builder setCancelAble(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelTouchOut(boolean cancelTouchOut) {
            this.cancelTouchOut = cancelTouchOut;
            return this;
        }

        /**
         * No dimming behind the dialog.
         */
        public Builder setClearShade(boolean clearShade) {
            this.clearShade = clearShade;
            return this;
        }

        /**
         * Each content helper fails fast through find, so a wrong id or a missing setView throws
         * here instead of at show time; a view that is not a TextView throws ClassCastException at
         * the cast.
         */
        public Builder setText(int viewId, CharSequence text) {
            ((TextView) find(viewId)).setText(text);
            return this;
        }

        public Builder setIntText(int viewId, int stringId) {
            ((TextView) find(viewId)).setText(stringId);
            return this;
        }

        /**
         * HTML into a TextView, or into a WebView.
         */
        public Builder setHtmlText(int viewId, String html) {
            View target = find(viewId);
            // A null html shows as empty content instead of failing.
            String text = html == null ? "" : html;
            // A WebView gets the markup as a page; a TextView gets a Spanned, using the flag form
            // from API 24 and the one-argument call on older systems.
            if (target instanceof WebView) {
                ((WebView) target).loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
            } else if (Build.VERSION.SDK_INT >= 24) {
                ((TextView) target).setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
            } else {
                ((TextView) target).setText(Html.fromHtml(text));
            }
            return this;
        }

        public Builder setViewVisibility(int viewId, int visibility) {
            find(viewId).setVisibility(visibility);
            return this;
        }

        public Builder setViewOnClick(int viewId, View.OnClickListener listener) {
            find(viewId).setOnClickListener(listener);
            return this;
        }

        /**
         * The two exceptions separate a call-order error (no view yet) from an id that is not in
         * the layout.
         */
        private View find(int viewId) {
            if (view == null) {
                throw new IllegalStateException("CustomDialog.Builder: setView must come first");
            }
            View target = view.findViewById(viewId);
            if (target == null) {
                throw new IllegalArgumentException("CustomDialog.Builder: no view " + viewId + " in the dialog layout");
            }
            return target;
        }

        public CustomDialog build() {
            CustomDialog dialog = new CustomDialog(context, style);
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelTouchOut);
            // Window settings are skipped if the dialog has no window.
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // Example: setGravity(Gravity.TOP) together with setShowBottom(true) still ends up
                // BOTTOM with MATCH_PARENT width; with showBottom false, the width keeps the
                // theme's value.
                params.gravity = showBottom ? Gravity.BOTTOM : gravity;
                if (showBottom) {
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                }
                if (clearShade) {
                    // Sets the dim to zero and also clears the dim flag so nothing is dimmed
                    // behind the dialog.
                    params.dimAmount = 0f;
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
                // Writing the attributes back makes the window apply the changed gravity, width
                // and dim.
                window.setAttributes(params);
                // 0 means no animation was chosen, so the theme's window animations stay.
                if (animation != 0) {
                    window.setWindowAnimations(animation);
                }
            }
            return dialog;
        }
    }
}
