/*
 * Keeps its window settings in fields and applies them in onStart, each time the dialog starts,
 * once its window exists. onCreateView inflates the subclass's layout and hands it to convertView,
 * wrapped in a ViewHolder, together with the dialog itself.
 */
package com.cybevo.common.base.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * DialogFragment base: the subclass gives the layout (setUpLayoutId) and fills it (convertView).
 * Dim amount, bottom gravity, size (0 = wrap content), animation and outside-cancel are set by
 * the chained setters before showDialog.
 */
public abstract class BaseDialog extends DialogFragment {
    /**
     * Darkening behind the window, from 0 (none) to 1 (fully dark).
     */
    private float dimAmount = 0.5f;
    private boolean showBottom;
    private int width;
    private int height;
    private boolean outCancel = true;
    @StyleRes
    private int animStyle;

    public abstract int setUpLayoutId();

    public abstract void convertView(ViewHolder holder, BaseDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; only the title bar is removed.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setUpLayoutId(), container, false);
        // Runs on every view creation, so a recreated view is filled again.
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // There is no dialog when the fragment is shown as a plain embedded view, so there is no
        // window to set up.
        if (getDialog() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(outCancel);
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window leaves the layout's own background as the only visible frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = dimAmount;
            if (showBottom) {
                lp.gravity = Gravity.BOTTOM;
            }
            // Example: setSize(600, 0) gives a window 600 px wide and as high as its content.
            // MATCH_PARENT, being -1, passes through unchanged.
            lp.width = width == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : width;
            lp.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
            if (animStyle != 0) {
                window.setWindowAnimations(animStyle);
            }
            // The attributes edited above take effect only once they are set back on the window.
            window.setAttributes(lp);
        }
    }

    /**
     * Setters only store values, so one called after the dialog has started applies at its next
     * onStart.
     */
    public BaseDialog setDimAmout(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    /**
     * @param width  px or a LayoutParams constant, 0 = wrap content
     * @param height px or a LayoutParams constant, 0 = wrap content
     */
    public BaseDialog setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public BaseDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseDialog setAnimStyle(@StyleRes int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    public BaseDialog showDialog(FragmentManager manager) {
        // The time-based tag gives dialogs shown at different moments different tags, so one
        // manager can hold several.
        show(manager, String.valueOf(System.currentTimeMillis()));
        return this;
    }

    /**
     * Safe to call more than once, and before the dialog was shown.
     */
    public void dismissDialog() {
        // dismissAllowingStateLoss does not throw after the host has saved its state.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }
}
