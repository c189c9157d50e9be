/*
 * Callback contract for showing a permission, or hiding or alerting about one named by a string.
 */
package com.cybevo.common.weight.listener;

public interface HidePermissionListener {
    void showPermission();

    void hidePermission(String permission);

    void alertPermission(String permission);
}
