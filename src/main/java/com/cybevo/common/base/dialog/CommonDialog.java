/*
 * Takes a layout id and a listener in place of subclassing; both are read only when the view is
 * created.
 */
package com.cybevo.common.base.dialog;

import androidx.annotation.LayoutRes;

/**
 * Dialog built from any layout; the convert listener fills its views.
 */
public class CommonDialog extends BaseDialog {
    @LayoutRes
    private int layoutId;
    private ViewConvertListener convertListener;

    public static CommonDialog newInstance() {
        return new CommonDialog();
    }

    public CommonDialog setLayoutId(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public CommonDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    @Override
    public int setUpLayoutId() {
        // This is 0 if setLayoutId was never called, so it must be set before the dialog shows.
        return layoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // Without a listener, the layout shows exactly as inflated.
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }
}
