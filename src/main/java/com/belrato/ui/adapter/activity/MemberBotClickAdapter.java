/*
 * Shows module entries as icon-and-title tiles, loading each item's image URL into the icon with
 * GlideUtil.loadImageView and setting its title as the text.
 */
package com.belrato.ui.adapter.activity;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belrato.R;
import com.belrato.bean.activity.ModuleDetailInfoDTO;
import com.cybevo.common.utils.common.GlideUtil;

import java.util.List;

public class MemberBotClickAdapter extends BaseQuickAdapter<ModuleDetailInfoDTO, BaseViewHolder> {
    public MemberBotClickAdapter(@Nullable List<ModuleDetailInfoDTO> data) {
        // The row layout is fixed to item_member_bot_click here, so callers pass only the data
        // list.
        super(R.layout.item_member_bot_click, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModuleDetailInfoDTO item) {
        ImageView ivBotIcon = helper.getView(R.id.iv_bot_icon);
        GlideUtil.loadImageView(getContext(),item.getImgUrl(),ivBotIcon);
        helper.setText(R.id.tv_bot_text, item.getTitle());

    }
}
