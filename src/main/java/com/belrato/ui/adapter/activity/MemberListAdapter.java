/*
 * Lists filtered members, each row showing the avatar, the true name and a NO.-prefixed card
 * number. It binds the same fields as MaintainBaseDetailAdapter, but hides the selection icon.
 */
package com.belrato.ui.adapter.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belrato.R;
import com.cybevo.common.bean.activity.UserInfoBean;
import com.cybevo.common.utils.common.GlideUtil;

import java.util.List;

/**
 * 会员筛选列表
 */
public class MemberListAdapter extends BaseQuickAdapter<UserInfoBean, BaseViewHolder> {



    @Override
    protected void convert(BaseViewHolder helper, UserInfoBean item) {
        ImageView ivSelect = helper.getView(R.id.iv_select_item);
        // The icon background still follows isChange, checked when true and normal when false.
        if (item.isChange()){
            ivSelect.setBackgroundResource(R.mipmap.ticket_select);
        }else {
            ivSelect.setBackgroundResource(R.mipmap.ticket_normal);
        }

        // The icon is hidden after its background is set, so no row in this list shows the select
        // mark, whatever isChange holds.
        ivSelect.setVisibility(View.GONE);

        ImageView ivUserHead = helper.getView(R.id.civ_user_head);
        GlideUtil.loadImageViewCrop(getContext(), item.getUserAvator() + "", ivUserHead, R.mipmap.default_head);
        helper.setText(R.id.tv_user_name, item.getTrueName());
        // The card number is prefixed as text, so 1024 shows as NO.1024.
        helper.setText(R.id.tv_user_code, "NO." + item.getErpCardNo());
    }

    public MemberListAdapter(int layoutResId, @Nullable List<UserInfoBean> data) {
        super(layoutResId, data);
    }
}
