package com.cybevo.common.weight.custom_view.search;

/**
 * 搜索框回调接口
 */

public interface CusEditTextListener {

    /**
     * 有价值改变
     *
     * @param text 文本
     */
    void edidValueText(String text);


    /**
     * 空文本时候
     */
    void emptyEditText();

    /**
     * 图片点击事件
     */
    void searchImageClick();
}
