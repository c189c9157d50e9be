package com.belrato.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Empty text watcher; extend it and override only the callbacks that are needed.
 */
public class TextWatcherListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
