/*
 * Binds each string in the list, treated as an image source, into the row's ResizableImageView
 * through GlideUtil.
 */
package com.belrato.ui.adapter.activity;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belrato.R;
import com.belrato.ui.weight.ResizableImageView;
import com.cybevo.common.utils.common.GlideUtil;

import java.util.List;

public class APPRunSettingAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public APPRunSettingAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ResizableImageView iv_item_APPRunSetting = helper.getView(R.id.iv_item_APPRunSetting);
        // Concatenating with "" turns a null item into the text "null" instead of passing null on
        // to the loader.
        GlideUtil.loadImageView(getContext(), item + "", iv_item_APPRunSetting, R.mipmap.default_jds);
    }
}
