package com.belrato.base.mvp;

/**
 * Description: Base View 口
 */

public interface BaseViewImpl {
    /*显示加载对话框*/
    void showLoadingDialog();
    /*隐藏加载对话框*/
    void hintLoadingDialog();
}
