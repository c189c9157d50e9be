/*
 * Stand-in for XPopup 2.x (com.lxj.xpopup.core.BasePopupView), which no registry serves. Written
 * from the app's callers, not from the library's source.
 *
 * show() puts the popup over the activity's content (a full-size layer added to the activity's
 * content FrameLayout, android.R.id.content); on the first show it inflates getImplLayoutId() and
 * calls onCreate(). A tap on the dimmed area outside the content, or the back key, dismisses it
 * unless the builder turned that off. dismiss() removes the layer. The callback hears onShow and
 * onDismiss. No animations.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.XPopupCallback;

public abstract class BasePopupView extends FrameLayout {

    private View content;
    private boolean created;
    private boolean showing;
    protected View atView;
    private boolean autoOpenSoftInput;
    private boolean dismissOnBackPressed = true;
    private boolean dismissOnTouchOutside = true;
    private XPopupCallback callback;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(Color.argb(0x7f, 0, 0, 0));
        setClickable(true);
        setFocusableInTouchMode(true);
        setOnClickListener(v -> {
            if (this.dismissOnTouchOutside) {
                dismiss();
            }
        });
        setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP && this.dismissOnBackPressed) {
                dismiss();
            }
            return true;
        });
    }

    /** The popup's own layout. */
    protected abstract int getImplLayoutId();

    /** Called once, after the layout is inflated, on the first show. */
    protected void onCreate() {
    }

    /** Where the content goes inside the full-size layer. */
    protected abstract LayoutParams contentLayoutParams(ViewGroup parent);

    /** Options from XPopup.Builder. */
    public void setOptions(View atView, boolean autoOpenSoftInput, boolean dismissOnBackPressed,
                           boolean dismissOnTouchOutside, XPopupCallback callback) {
        this.atView = atView;
        this.autoOpenSoftInput = autoOpenSoftInput;
        this.dismissOnBackPressed = dismissOnBackPressed;
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        this.callback = callback;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("a popup needs an Activity context");
    }

    /**
     * Showing is synchronous in this stub, so onShow runs before this returns; the library calls
     * onShow only after its enter animation ends.
     */
    public BasePopupView show() {
        if (showing) {
            return this;
        }
        ViewGroup parent = activityOf(getContext()).findViewById(android.R.id.content);
        if (!created) {
            content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            content.setClickable(true);
            addView(content);
            created = true;
            onCreate();
        }
        content.setLayoutParams(contentLayoutParams(parent));
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        requestFocus();
        if (autoOpenSoftInput) {
            EditText input = firstEditText(content);
            if (input != null && input.requestFocus()) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            }
        }
        if (callback != null) {
            callback.onShow(this);
        }
        return this;
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * In this stub the layer is removed at once and onDismiss follows immediately; the library
     * calls onDismiss after its exit animation.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (callback != null) {
            callback.onDismiss(this);
        }
    }
}
