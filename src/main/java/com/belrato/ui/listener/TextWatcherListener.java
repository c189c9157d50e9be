package com.belrato.ui.listener;

/**
 * Empty text watcher; extend it and override only the callbacks that are needed.
 */
public class TextWatcherListener extends com.cybevo.common.weight.listener.TextWatcherListener {
}
