/*
 * Receives the dialog too, so click handlers can dismiss it.
 */
package com.cybevo.common.base.dialog;

/**
 * Fills a CommonDialog's views once its layout is inflated.
 */
public interface ViewConvertListener {
    void convertView(ViewHolder holder, BaseDialog dialog);
}
