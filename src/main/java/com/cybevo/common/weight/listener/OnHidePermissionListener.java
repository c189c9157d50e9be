/*
 * Gives all three permission callbacks empty default bodies, so any callback an implementer leaves
 * alone does nothing when invoked.
 */
package com.cybevo.common.weight.listener;

/**
 * <br>
 * <b>类的介绍：</b>
 * <br>1.实现HidePermissionListener接口的方法不是必须全部重写
 * <br>
 */
public interface OnHidePermissionListener extends HidePermissionListener {

    @Override
    default void showPermission() {

    }

    @Override
    default void hidePermission(String permission) {

    }

    @Override
    default void alertPermission(String permission) {

    }
}
