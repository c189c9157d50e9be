/*
 * Lists members for selection. Each row shows a checked or unchecked icon from the item's isChange
 * flag, along with the avatar, the true name and the card number with a NO. prefix.
 */
package com.belrato.ui.adapter.activity;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belrato.R;
import com.cybevo.common.bean.activity.UserInfoBean;
import com.cybevo.common.utils.common.GlideUtil;

import java.util.List;

public class MaintainBaseDetailAdapter extends BaseQuickAdapter<UserInfoBean, BaseViewHolder> {
    public MaintainBaseDetailAdapter(int layoutResId, @Nullable List<UserInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoBean item) {
        ImageView ivSelect = helper.getView(R.id.iv_select_item);
        // The icon reflects only isChange, so toggling a selection means flipping that flag and
        // rebinding the row; both branches set a background so recycled rows don't keep the old
        // icon.
        if (item.isChange()){
            ivSelect.setBackgroundResource(R.mipmap.ticket_select);
        }else {
            ivSelect.setBackgroundResource(R.mipmap.ticket_normal);
        }
        ImageView ivUserHead = helper.getView(R.id.civ_user_head);
        GlideUtil.loadImageViewCrop(getContext(), item.getUserAvator() + "", ivUserHead, R.mipmap.default_head);
        helper.setText(R.id.tv_user_name, item.getTrueName());
        // The card number is prefixed as text, so 1024 is shown as NO.1024.
        helper.setText(R.id.tv_user_code, "NO." + item.getErpCardNo());
    }
}
