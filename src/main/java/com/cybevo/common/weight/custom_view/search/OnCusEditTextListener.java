package com.cybevo.common.weight.custom_view.search;

/**
 * 搜索框回调的空实现，按需重写
 */

public interface OnCusEditTextListener extends CusEditTextListener {
    /**
     * 有价值改变
     *
     * @param text 文本
     */
    @Override
    default void edidValueText(String text) {

    }

    /**
     * 空文本时候
     */
    @Override
    default void emptyEditText() {

    }

    /**
     * 图片点击事件
     */
    @Override
    default void searchImageClick() {

    }
}
