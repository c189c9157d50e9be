/*
 * Builds a message dialog whose texts and button mode live in the arguments Bundle, which the
 * fragment framework keeps when it recreates the dialog, while the two click listeners are plain
 * fields that are not kept. newInstance stores the values, the two setters chain the listeners
 * onto the instance, and convertView reads the Bundle back into the three TextViews and wires both
 * clicks.
 */
package com.cybevo.common.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cybevo.common.R;
import com.cybevo.common.base.dialog.BaseDialog;
import com.cybevo.common.base.dialog.ViewHolder;

/**
 * Message dialog with a left and a right button (only the right one when singleButton is true).
 * A button closes the dialog, then runs its listener.
 */
public class AlertCommonDialog extends BaseDialog {
    private OnDialogClickListener leftClickListener;
    private OnDialogClickListener rightClickListener;

    /**
     * Null texts are stored as given and end up as empty text in the TextViews.
     */
    public static AlertCommonDialog newInstance(String message, String leftText, String rightText, boolean singleButton) {
        AlertCommonDialog dialog = new AlertCommonDialog();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putString("leftText", leftText);
        bundle.putString("rightText", rightText);
        bundle.putBoolean("singleButton", singleButton);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Returns this so both setters can chain after newInstance; a button whose listener is never
     * set only closes the dialog.
     */
    public AlertCommonDialog setOnDialogLeftClickListener(OnDialogClickListener listener) {
        leftClickListener = listener;
        return this;
    }

    public AlertCommonDialog setOnDialogRightClickListener(OnDialogClickListener listener) {
        rightClickListener = listener;
        return this;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.common_dialog_alert;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // The dialog must come from newInstance, because the reads below assume the arguments are
        // present.
        Bundle args = getArguments();
        TextView tvMessage = holder.getView(R.id.tvAlertMessage);
        TextView tvLeft = holder.getView(R.id.tvAlertLeft);
        TextView tvRight = holder.getView(R.id.tvAlertRight);
        tvMessage.setText(args.getString("message"));
        tvLeft.setText(args.getString("leftText"));
        tvRight.setText(args.getString("rightText"));
        // With singleButton the left view is GONE and only the right button remains, though the
        // left text is still set.
        tvLeft.setVisibility(args.getBoolean("singleButton") ? View.GONE : View.VISIBLE);
        tvLeft.setOnClickListener(v -> {
            dismissDialog();
            if (leftClickListener != null) {
                leftClickListener.onClick();
            }
        });
        tvRight.setOnClickListener(v -> {
            dismissDialog();
            if (rightClickListener != null) {
                rightClickListener.onClick();
            }
        });
    }

    public interface OnDialogClickListener {
        void onClick();
    }
}
