/*
 * Creates a loading dialog that the user cannot cancel, with its message stored in the arguments
 * Bundle; convertView puts that message into the layout's text view.
 */
package com.cybevo.common.ui.dialog;

import android.os.Bundle;
import android.widget.TextView;

import com.cybevo.common.R;
import com.cybevo.common.base.dialog.BaseDialog;
import com.cybevo.common.base.dialog.ViewHolder;

/**
 * Loading dialog: an animated indicator above the message. It cannot be cancelled by the user.
 */
public class CustomLoading extends BaseDialog {
    private static final String KEY_MSG = "loading_msg";

    public static CustomLoading newInstance(String msg) {
        CustomLoading dialog = new CustomLoading();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MSG, msg);
        dialog.setArguments(bundle);
        // setCancelable(false) stops the Back key from closing it, so the code that showed it has
        // to dismiss it.
        dialog.setCancelable(false);
        dialog.setOutCancel(false);
        return dialog;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.common_dialog_loading;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        TextView tvMsg = holder.getView(R.id.tvLoadingMsg);
        // The null check lets a dialog made without newInstance show an empty message instead of
        // failing.
        tvMsg.setText(getArguments() == null ? null : getArguments().getString(KEY_MSG));
    }
}
