/*
 * Callback contract with a single method that shows a permission.
 */
package com.cybevo.common.weight.listener;

public interface JDSPermissionListener {

    /**
     * 显示权限
     */
    void showPermission();

}
