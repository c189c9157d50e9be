/*
 * Callback pair for a permission request, where handling a refusal is optional.
 */
package com.cybevo.common.utils.permission;

/**
 * 权限申请结果: agreePermission when every permission is granted, refusePermission otherwise.
 */
public interface PermissionAgreeListener {

    void agreePermission();

    default void refusePermission() {
    }
}
