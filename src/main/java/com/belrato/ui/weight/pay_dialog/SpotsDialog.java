/*
 * Builder is the only way in: it gathers the context, message and cancel flag for the private
 * constructor, and build returns the dialog typed as AlertDialog. The content is assembled in code
 * in onCreate as one horizontal row holding a spinner and then the message. The message field is
 * read at that point, when the dialog is first shown.
 */
package com.belrato.ui.weight.pay_dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A waiting dialog: a spinner with a message, shown while the customer pays.
 */
public class SpotsDialog extends AlertDialog {

    private final String message;

    private SpotsDialog(Context context, String message, boolean cancelable) {
        super(context);
        this.message = message;
        setCancelable(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // Converts 16 dp to pixels by screen density, e.g. 32 px at density 2; the cast drops any
        // fraction.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(getContext()));
        TextView textView = new TextView(getContext());
        textView.setText(message);
        textView.setPadding(padding, 0, 0, 0);
        layout.addView(textView);
        setContentView(layout);
    }


    public static class Builder {
        private Context context;
        private String message;
        /**
         * Dialogs stay cancellable unless setCancelable(false) is called on the builder.
         */
        private boolean cancelable = true;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialog build() {
            // No field is checked here. The context goes straight to the dialog, and a message
            // that was never set shows as empty text.
            return new SpotsDialog(context, message, cancelable);
        }
    }
}
